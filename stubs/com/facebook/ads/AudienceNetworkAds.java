// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds (the SDK is not
// served). It never delivers an ad; initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
