package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** Listener of SubCategoryActivity4's single Facebook native ad: adds it to fbNativeAds and calls insertFbAds. */
public class FbNativeAdListener2 extends FbNativeAdListener {

    public FbNativeAdListener2(SubCategoryActivity4 activity) {
        // fbNativeAds is read now and shared, so the activity's list must exist first.
        super(activity.fbNativeAds, () -> SubCategoryActivity4.insertFbAds(activity));
    }
}
