package garteto;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The names ResultAdapter calls the shared operations of AdHelper by. */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void appendAndSetText(StringBuilder label, String value, TextView view) { AdHelper.setHtmlText(label, value, view); }
    public static void applyBackground(AppSettings s, Resources r, View view) { AdHelper.applyBackgroundColor(s, r, view); }
    public static void applyTextStyle(AppSettings s, Resources r, TextView view) { AdHelper.applyTextColor(s, r, view); }
    public static View setCursorText(Cursor c, int column, TextView view, Dialog dialog, int nextViewId) { return AdHelper.setTextAndFind(c, column, view, dialog, nextViewId); }
    public static void setImage(Context context, int drawable, ImageView view) { AdHelper.setImage(context, drawable, view); }
    public static View prepareCallToActionView(NativeAdView v, int visibility) { return AdHelper.callToActionViewOf(v, visibility); }
    public static View preparePriceView(NativeAdView v, int visibility) { return AdHelper.priceViewOf(v, visibility); }
    public static View prepareStoreView(NativeAdView v, int visibility) { return AdHelper.storeViewOf(v, visibility); }
    public static void bindStarRating(NativeAd ad, RatingBar bar, NativeAdView v, int visibility) { AdHelper.bindStarRating(ad, bar, v, visibility); }
}
