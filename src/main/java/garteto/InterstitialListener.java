package garteto;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * IronSource interstitial listener of every screen. The screens only call showInterstitial() on
 * their ad turn and go on by themselves, so all that is left to do here is to request the next ad
 * once the shown one is closed.
 */
public class InterstitialListener implements com.ironsource.mediationsdk.sdk.InterstitialListener {

    /**
     * The activity is not kept, so one listener type serves every screen.
     */
    public InterstitialListener(Activity activity) {
    }

    @Override
    public void onInterstitialAdClosed() {
        // Only a close requests a new ad; a failed load or show is not retried here.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdReady() {
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}
