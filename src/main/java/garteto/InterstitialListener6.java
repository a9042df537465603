package garteto;

import kotlin.sequences.SearchAllActivity2;

/** IronSource interstitial listener of SearchAllActivity2: requests the next ad once one is closed. */
public class InterstitialListener6 extends InterstitialListener {

    public InterstitialListener6(SearchAllActivity2 activity) {
        super(activity);
    }
}
