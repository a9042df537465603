/*
 * Bridges Google Mobile Ads interstitial callbacks to an app-side listener. adListener forwards
 * clicks, closes, loads and opens to eventListener. A load also notifies loadListener when one has
 * been set.
 */
package garteto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdWrapper {
    public AdEventListener eventListener;
    public InterstitialLoadListener loadListener;
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            InterstitialAdWrapper.this.eventListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            InterstitialAdWrapper.this.eventListener.onAdClosed();
        }

        @Override
        public void onAdLoaded() {
            InterstitialAdWrapper.this.eventListener.onAdLoaded();
            // loadListener is optional and stays null until assigned, so a load with none set
            // reaches only eventListener.
            InterstitialLoadListener interstitialLoadListener = InterstitialAdWrapper.this.loadListener;
            if (interstitialLoadListener != null) {
                interstitialLoadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            InterstitialAdWrapper.this.eventListener.onAdOpened();
        }
    };

    public InterstitialAdWrapper(InterstitialAd interstitialAd, AdEventListener adEventListener) {
        this.eventListener = adEventListener;
    }
}
