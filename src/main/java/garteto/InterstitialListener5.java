package garteto;

import kotlin.sequences.SubCategoryActivity;

/** IronSource interstitial listener of SubCategoryActivity: requests the next ad once one is closed. */
public class InterstitialListener5 extends InterstitialListener {

    public InterstitialListener5(SubCategoryActivity activity) {
        super(activity);
    }
}
