package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** IronSource interstitial listener of SubCategoryActivity4: requests the next ad once one is closed. */
public class InterstitialListener4 extends InterstitialListener {

    public InterstitialListener4(SubCategoryActivity4 activity) {
        super(activity);
    }
}
