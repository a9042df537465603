// Stand-in for IronSource's com.ironsource.mediationsdk.IronSourceBannerLayout (the SDK is not
// served): an empty FrameLayout that keeps its listener. It never delivers an ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener bannerListener;

    /**
     * Size ignored, unlike IronSource's layout.
     */
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }
}
