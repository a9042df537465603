// Stand-in for AppLovin's com.applovin.adview.AppLovinFullscreenActivity (the SDK is not served):
// the activity and the static garteto.DelayedInterstitialLauncher sets. It shows no ad.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static Object parentInterstitialWrapper;
}
