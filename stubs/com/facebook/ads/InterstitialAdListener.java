// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener (the SDK is
// not served). It never delivers an ad: only onError is ever called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
