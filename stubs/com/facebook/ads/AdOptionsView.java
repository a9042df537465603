// Stand-in for Facebook Audience Network's com.facebook.ads.AdOptionsView (the SDK is not
// served): a plain, empty LinearLayout. It never delivers an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
