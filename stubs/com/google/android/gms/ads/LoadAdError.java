// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the SDK is not served).
// It never delivers an ad: every load fails with one of these.
package com.google.android.gms.ads;

public final class LoadAdError {
    public LoadAdError(int code, String message, String domain) {
    }
}
