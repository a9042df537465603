// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (the SDK is not served).
// It never delivers an ad: loadAds never calls the native-ad listener and the loader is never
// loading.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private AdLoader() {
    }

    /**
     * No callback ever fires, unlike the SDK.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
    }

    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
