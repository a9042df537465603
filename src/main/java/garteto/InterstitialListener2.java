package garteto;

import kotlin.sequences.SingleContentDisplayActivity;

/** IronSource interstitial listener of SingleContentDisplayActivity: requests the next ad once one is closed. */
public class InterstitialListener2 extends InterstitialListener {

    public InterstitialListener2(SingleContentDisplayActivity activity) {
        super(activity);
    }
}
