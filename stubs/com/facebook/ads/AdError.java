// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (the SDK is not served).
// It never delivers an ad: every load reports NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
