// Stand-in for IronSource's com.ironsource.mediationsdk.IronSource (the SDK is not served).
// It never delivers an ad: init and setMetaData do nothing; loadInterstitial and loadBanner report
// no fill through the listener current at delivery time, posted to the main looper; an
// interstitial is never ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener interstitialListener;

    public enum AD_UNIT {
        BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(
                            new IronSourceError(509, "No ads to show"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * showInterstitial never shows an ad here. It posts onInterstitialAdShowFailed to whichever
     * listener is set when the post runs, where IronSource would display an interstitial that has
     * loaded.
     */
    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(
                            new IronSourceError(509, "No ads to show"));
                }
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner.bannerListener != null) {
                    banner.bannerListener.onBannerAdLoadFailed(new IronSourceError(606, "No fill"));
                }
            }
        });
    }
}
