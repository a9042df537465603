package garteto;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

/** The names ContentAdapter and AppItemClickListener call the shared operations of AdHelper by. */
public final class Utils {

    private Utils() {
    }

    public static Uri parseUri(String prefix, String value) {
        return Uri.parse(prefix + value);
    }

    /** Shows the app's name and finds the next view of the dialog. */
    public static View bindTextAndFind(MoreAppItem item, TextView view, View root, int nextViewId) {
        view.setText(item.getName());
        return root.findViewById(nextViewId);
    }

    /** The app's HTML description between the two given pieces of HTML. */
    public static String appendWithItemValue(StringBuilder builder, String open, MoreAppItem item, String close) {
        return builder.append(open).append(item.getApp_names_desc()).append(close).toString();
    }

    public static StringBuilder configureWebView(WebView w, boolean a, boolean b, boolean c, int color) { return AdHelper.prepareWebView(w, a, b, c, color); }
    public static Object getOffsetItem(List<?> items, int position, List<?> extra) { return AdHelper.getOffsetItem(items, position, extra); }
    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attach) { return AdHelper.inflate(parent, layout, root, attach); }
    public static void setIconImage(Context context, int drawable, ImageView view) { AdHelper.setImage(context, drawable, view); }
    public static void setTextColorFromConfig(AppSettings s, Resources r, TextView view) { AdHelper.applyTextColor(s, r, view); }
    public static void setViewBackgroundFromConfig(AppSettings s, Resources r, View view) { AdHelper.applyBackgroundColor(s, r, view); }
    public static View setCallToActionVisibility(NativeAdView v, int visibility) { return AdHelper.callToActionViewOf(v, visibility); }
    public static View setPriceVisibility(NativeAdView v, int visibility) { return AdHelper.priceViewOf(v, visibility); }
    public static View setStoreVisibility(NativeAdView v, int visibility) { return AdHelper.storeViewOf(v, visibility); }
    public static void setStarRating(NativeAd ad, RatingBar bar, NativeAdView v, int visibility) { AdHelper.bindStarRating(ad, bar, v, visibility); }
}
