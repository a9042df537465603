// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (the SDK is not
// served). It never delivers an ad, so no MediaContent is ever produced.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
