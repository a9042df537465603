package garteto;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

/** Small operations the screens and adapters share. */
public final class AdHelper {

    private AdHelper() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The prefix followed by the cursor's column, as a Uri (a store page). */
    public static Uri buildUri(Cursor cursor, int column, StringBuilder prefix) {
        // append changes prefix itself. A builder passed twice carries the first column's value
        // into the second Uri.
        return Uri.parse(prefix.append(cursor.getString(column)).toString());
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void appendDetails(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** Puts the cursor's column into the view and finds the next view of the dialog. */
    public static View setTextAndFind(Cursor cursor, int column, TextView view, Dialog dialog, int nextViewId) {
        view.setText(cursor.getString(column));
        // Returns null when the dialog has no view with nextViewId.
        return dialog.findViewById(nextViewId);
    }

    /** Sets up a WebView that shows an app's HTML description and returns an empty builder for it. */
    public static StringBuilder prepareWebView(WebView webView, boolean overview, boolean wideViewPort, boolean textZoom, int backgroundColor) {
        webView.getSettings().setLoadWithOverviewMode(overview);
        webView.getSettings().setUseWideViewPort(wideViewPort);
        webView.getSettings().setSupportZoom(textZoom);
        webView.setBackgroundColor(backgroundColor);
        return new StringBuilder();
    }

    public static void fillMoreAppHead(Cursor cursor, int nameColumn, MoreAppItem item, int titleColumn, int textColumn) {
        // Column indexes come from the caller's query. These three helpers together fill a
        // MoreAppItem.
        item.setApp_names_name(cursor.getString(nameColumn));
        item.setApp_names_popup_title(cursor.getString(titleColumn));
        item.setApp_names_popup_text(cursor.getString(textColumn));
    }

    public static void fillMoreAppMiddle(Cursor cursor, int urlColumn, MoreAppItem item, int imageColumn, int packageColumn) {
        item.setApp_names_app_url(cursor.getString(urlColumn));
        item.setApp_names_image(cursor.getString(imageColumn));
        item.setApp_names_app_package(cursor.getString(packageColumn));
    }

    public static void fillMoreAppTail(Cursor cursor, int descColumn, MoreAppItem item, int textColumn) {
        item.setApp_names_desc(cursor.getString(descColumn));
        item.setApp_names_custim_text(cursor.getString(textColumn));
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setImage(Context context, int drawable, ImageView view) {
        // Uses the theme-less getDrawable, so the drawable is not themed.
        view.setImageDrawable(context.getResources().getDrawable(drawable));
    }

    /** Colours a text with the text colour of the settings. */
    public static void applyTextColor(AppSettings settings, Resources resources, TextView view) {
        // The setting must hold a colour resource id as decimal text. Anything else throws
        // NumberFormatException.
        view.setTextColor(resources.getColor(Integer.parseInt(settings.getTextColor())));
    }

    /** Colours a divider or an ad footer with the text colour of the settings. */
    public static void applyBackgroundColor(AppSettings settings, Resources resources, View view) {
        view.setBackgroundColor(resources.getColor(Integer.parseInt(settings.getTextColor())));
    }

    /** Shows the label followed by the trimmed value, as HTML. */
    public static void setHtmlText(StringBuilder label, String value, TextView view) {
        // label is changed by the append, so each builder serves one call.
        view.setText(Html.fromHtml(label.append(value.trim()).toString()));
    }

    /** A row past the list's own items is one of the extra (more-apps) items. */
    public static Object getOffsetItem(List<?> items, int position, List<?> extraItems) {
        // position must be at least items.size(). With 10 items, position 12 reads extraItems
        // index 2.
        return extraItems.get(position - items.size());
    }

    /** Puts the ad at adIndex into the list at position and returns the index of the next ad. */
    public static <T> int insertAd(List<? extends T> ads, int adIndex, List<? super T> items, int position, int unused, int step) {
        // Later items shift right by one. The unused parameter is ignored. With adIndex 0 and step
        // 2, the next ad index is 2.
        items.add(position, ads.get(adIndex));
        return adIndex + step;
    }

    public static void loadFbNativeAd(NativeAdBase.NativeAdLoadConfigBuilder builder, NativeAdBase.MediaCacheFlag flag, com.facebook.ads.NativeAd ad) {
        // The media cache flag is set on the builder before it is built.
        ad.loadAd(builder.withMediaCacheFlag(flag).build());
    }

    /** The native ad's asset view, with the visibility the caller passes. */
    private static View showAsset(View asset, int visibility) {
        // Returns the same view, so callers can bind it after setting visibility.
        asset.setVisibility(visibility);
        return asset;
    }

    public static View callToActionViewOf(NativeAdView adView, int visibility) {
        return showAsset(adView.getCallToActionView(), visibility);
    }

    public static View priceViewOf(NativeAdView adView, int visibility) {
        return showAsset(adView.getPriceView(), visibility);
    }

    public static View storeViewOf(NativeAdView adView, int visibility) {
        return showAsset(adView.getStoreView(), visibility);
    }

    public static void bindStarRating(NativeAd ad, RatingBar bar, NativeAdView adView, int visibility) {
        // The rating goes on bar, while visibility applies to adView's own star rating view.
        bar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

}
