// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize (the SDK is not served).
// It never delivers an ad.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
