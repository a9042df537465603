// Stand-in for IronSource's com.ironsource.mediationsdk.sdk.BannerListener (the SDK is not
// served). It never delivers an ad: only onBannerAdLoadFailed is ever called.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerListener {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();
}
