/*
 * Every AdMob banner gets the fixed standard banner size and a plain request with no extras;
 * neither method reads its Context.
 */
package garteto;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/** Size and request of the AdMob banners. */
public final class AdUtils {

    private AdUtils() {
    }

    public static AdSize getAdSize(Context context) {
        return AdSize.BANNER;
    }

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
