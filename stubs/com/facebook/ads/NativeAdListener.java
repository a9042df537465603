// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdListener (the SDK is not
// served). It never delivers an ad: only onError is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
