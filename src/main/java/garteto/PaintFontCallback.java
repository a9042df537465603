/*
 * Wraps a caller's font callback. When a font arrives, it is first applied to the given paint
 * through the text appearance, and only then is the wrapped callback told, so that callback
 * already sees the updated paint.
 */
package garteto;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Puts a fetched font on the paint, then passes the outcome on to the caller's callback.
 */
public class PaintFontCallback extends TextAppearanceFontCallback {
  public final TextAppearance appearance;
  public final TextPaint paint;
  public final TextAppearanceFontCallback callback;

  public PaintFontCallback(TextAppearance appearance, TextPaint paint, TextAppearanceFontCallback callback) {
    this.appearance = appearance;
    this.paint = paint;
    this.callback = callback;
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    appearance.applyTypeface(paint, typeface);
    callback.onFontRetrieved(typeface, fontResolvedSynchronously);
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    // On failure the paint keeps its current typeface, and only the reason is passed on.
    callback.onFontRetrievalFailed(reason);
  }
}
