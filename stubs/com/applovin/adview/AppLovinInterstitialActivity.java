// Stand-in for AppLovin's com.applovin.adview.AppLovinInterstitialActivity (the SDK is not served),
// started by garteto.DelayedInterstitialLauncher. It shows no ad.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialActivity extends Activity {
}
