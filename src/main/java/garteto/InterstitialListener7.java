package garteto;

import kotlin.sequences.ContentDisplayActivity;

/** IronSource interstitial listener of ContentDisplayActivity: requests the next ad once one is closed. */
public class InterstitialListener7 extends InterstitialListener {

    public InterstitialListener7(ContentDisplayActivity activity) {
        super(activity);
    }
}
