// Stand-in for the legacy Google Mobile Ads class com.google.android.gms.ads.InterstitialAd
// (removed in GMA 20; named only as a parameter type by garteto.InterstitialAdWrapper).
// It never delivers an ad.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private InterstitialAd() {
    }
}
