// Stand-in for IronSource's com.ironsource.mediationsdk.ISBannerSize (the SDK is not served).
// It never delivers an ad.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
