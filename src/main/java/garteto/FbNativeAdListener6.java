package garteto;

import kotlin.sequences.SubCategoryActivity2;

/** Listener of SubCategoryActivity2's single Facebook native ad: adds it to fbNativeAds and calls insertFbAds. */
public class FbNativeAdListener6 extends FbNativeAdListener {

    public FbNativeAdListener6(SubCategoryActivity2 activity) {
        // fbNativeAds is captured here, so the activity must create that list first.
        super(activity.fbNativeAds, () -> SubCategoryActivity2.insertFbAds(activity));
    }
}
