package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** IronSource interstitial listener of SubCategoryActivity5: requests the next ad once one is closed. */
public class InterstitialCallback extends InterstitialListener {

    public InterstitialCallback(SubCategoryActivity5 activity) {
        super(activity);
    }
}
