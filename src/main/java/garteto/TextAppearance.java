/*
 * Reads a text appearance style into fields and applies it to a TextPaint: typeface, size, letter
 * spacing, colour and shadow. The typeface is settled in steps that share font and fontResolved. A
 * font resource already in the cache is loaded at once. Otherwise a fallback built from the family
 * name or generic family is applied first, the resource is fetched asynchronously, and the result
 * goes to a PaintFontCallback. Once fontResolved is set, loadTypeface returns the stored font
 * without loading again.
 */
package garteto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

import da.bangla.literature.R;

public class TextAppearance {

  public float textSize;
  public final float letterSpacing;
  public final boolean hasLetterSpacing;

  public final ColorStateList textColor;

  public final ColorStateList shadowColor;
  public final float shadowDy;
  public final float shadowDx;
  public final float shadowRadius;

  public final int fontResId;
  public final String fontFamilyName;

  public final int style;

  public final int genericFamily;

  public boolean fontResolved = false;
  public Typeface font;

  public TextAppearance(Context context, int id) {
    // Attributes are read by position in StyleableAttrs.TEXT_APPEARANCE, so these indexes must
    // follow that array's order.
    TypedArray a = context.obtainStyledAttributes(id, StyleableAttrs.TEXT_APPEARANCE);
    this.textSize = a.getDimension(0, 0.0F);
    textColor = MaterialResources.getColorStateList(context, a, 3);
    MaterialResources.getColorStateList(context, a, 4);
    MaterialResources.getColorStateList(context, a, 5);
    style = a.getInt(2, Typeface.NORMAL);
    // Defaults to 1 when absent, which ensureTypeface turns into sans serif.
    genericFamily = a.getInt(1, 1);

    // The font family is taken from fontFamily when it has a value, otherwise from android:fontFamily.
    int fontFamilyId = a.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
    // 0 when no font resource is set. fetchAsync then treats the font as settled, and
    // isFontAvailable answers false.
    fontResId = a.getResourceId(fontFamilyId, 0);
    fontFamilyName = a.getString(fontFamilyId);
    a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    shadowColor = MaterialResources.getColorStateList(context, a, 6);
    shadowDx = a.getFloat(7, 0.0F);
    shadowDy = a.getFloat(8, 0.0F);
    shadowRadius = a.getFloat(9, 0.0F);
    a.recycle();
    TypedArray aLetterSpacing = context.obtainStyledAttributes(id, StyleableAttrs.MATERIAL_TEXT_APPEARANCE);
    // Kept apart from the value so an explicit 0 is still applied, while an absent attribute
    // leaves the paint's spacing untouched.
    hasLetterSpacing = aLetterSpacing.hasValue(0);
    letterSpacing = aLetterSpacing.getFloat(0, 0.0F);
    aLetterSpacing.recycle();
  }

  /**
   * Fills font only while it is null: first from the family name, then from genericFamily, always
   * restyled with style. For example, no family name, genericFamily 3 and style BOLD give bold
   * monospace.
   */
  public final void ensureTypeface() {
    if (font == null && fontFamilyName != null) {
      font = Typeface.create(fontFamilyName, style);
    }
    if (font == null) {
      switch (genericFamily) {
        case 1:
          font = Typeface.SANS_SERIF;
          break;
        case 2:
          font = Typeface.SERIF;
          break;
        case 3:
          font = Typeface.MONOSPACE;
          break;
        case 0:
        default:
          font = Typeface.DEFAULT;
          break;
      }
      font = Typeface.create(font, style);
    }
  }

  /**
   * Tries the font resource unless the context is restricted; any exception, including a missing
   * resource, falls through to the fallback. Either way fontResolved is set, so a failed load is
   * not retried.
   */
  public Typeface loadTypeface(Context ctx) {
    if (fontResolved) {
      return font;
    }
    if (!ctx.isRestricted()) {
      try {
        Typeface f = ResourcesCompat.getFont(ctx, fontResId);
        font = f;
        if (font != null) {
          font = Typeface.create(font, style);
        }
      } catch (Exception e) {
        // ignore, just resolve the default font
      }
    }

    ensureTypeface();
    fontResolved = true;

    return font;
  }

  public void fetchAsync(final Context context, final TextAppearanceFontCallback fontCallback) {
    // If the font is available locally, load it synchronously.
    if (isFontAvailable(context)) {
      loadTypeface(context);
    } else {
      ensureTypeface();
    }
    // With no resource, the callback gets the fallback font at once, with true as its second
    // argument.
    if (fontResId == 0) {
      // No font resource to fetch.
      fontResolved = true;
    }
    if (fontResolved) {
      fontCallback.onFontRetrieved(font, true);
      return;
    }

    try {
      // Async lookup.
      ResourcesCompat.FontCallback callback =
          new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
              fontResolved = true;
              fontCallback.onFontRetrievalFailed(reason);
            }

            @Override
            public void onFontRetrieved(Typeface typeface) {
              font = Typeface.create(typeface, style);
              fontResolved = true;
              fontCallback.onFontRetrieved(font, false);
            }
          };

      // A restricted context is reported as a failure through callbackFailAsync. Otherwise the
      // result arrives later in the callback above, which restyles it and sets fontResolved.
      if (context.isRestricted()) {
        callback.callbackFailAsync(-4, null);
      } else {
        ResourcesCompat.getFont(context, fontResId, new TypedValue(), 0, callback);
      }
    } catch (Resources.NotFoundException e) {
      fontResolved = true;
      // Notify callback now.
      fontCallback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      fontResolved = true;
      // Notify callback now.
      fontCallback.onFontRetrievalFailed(-3);
    }
  }

  public final boolean isFontAvailable(Context context) {
    if (fontResId != 0 && !context.isRestricted()) {
      Typeface typeface = ResourcesCompat.getCachedFont(context, fontResId);
      return typeface != null;
    }
    return false;
  }

  public void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
    applyFont(context, textPaint, callback);

    // Colour is picked for the paint's drawable state, falling back to the list's default colour,
    // or to black when there is no text colour.
    textPaint.setColor(
        textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
            : Color.BLACK);

    textPaint.setShadowLayer(
        shadowRadius,
        shadowDx,
        shadowDy,
        shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
            : Color.TRANSPARENT);
  }
  public void applyFont(Context context, TextPaint tp, TextAppearanceFontCallback callback) {
    if (isFontAvailable(context)) {
      // If font is cached, set the font and return.
      applyTypeface(tp, loadTypeface(context));
    } else {
      ensureTypeface();
      // Set the default font till the actual font is fetched.
      applyTypeface(tp, font);
      // fetchAsync may answer before returning, for example when fontResId is 0, so the
      // PaintFontCallback can run during this call.
      fetchAsync(context, new PaintFontCallback(this, tp, callback));
    }
  }
  public void applyTypeface(TextPaint tp, Typeface typeface) {
    tp.setTypeface(typeface);
    // Style bits the typeface lacks are faked. Style BOLD_ITALIC (3) on a bold typeface (1) leaves
    // 2, so there is no fake bold but a skew of -0.25.
    int fake = style & ~typeface.getStyle();
    tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
    tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    tp.setTextSize(textSize);
    if (hasLetterSpacing) {
      tp.setLetterSpacing(letterSpacing);
    }
  }
}
