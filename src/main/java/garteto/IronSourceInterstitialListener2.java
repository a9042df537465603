package garteto;

import kotlin.sequences.SubCategoryActivity2;

/** IronSource interstitial listener of SubCategoryActivity2: requests the next ad once one is closed. */
public class IronSourceInterstitialListener2 extends InterstitialListener {

    public IronSourceInterstitialListener2(SubCategoryActivity2 activity) {
        super(activity);
    }
}
