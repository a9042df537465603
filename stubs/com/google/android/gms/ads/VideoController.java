// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController (the SDK is not
// served). It never delivers an ad, so it never has video content.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
