package garteto;

import com.google.android.gms.ads.VideoController;

import kotlin.sequences.MainActivity;

/** Video callbacks of the AdMob native ad in MainActivity's exit dialog; the dialog needs none. */
public class VideoCallback extends VideoController.VideoLifecycleCallbacks {

    /**
     * activity is not kept; every callback keeps the base class's empty behavior.
     */
    public VideoCallback(MainActivity activity) {
    }
}
