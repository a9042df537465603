package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** Listener of SubCategoryActivity5's single Facebook native ad: adds it to fbNativeAds and calls insertFbAds. */
public class FbNativeAdListener4 extends FbNativeAdListener {

    public FbNativeAdListener4(SubCategoryActivity5 activity) {
        // The activity's fbNativeAds must exist before this listener is built; ads are added to
        // it.
        super(activity.fbNativeAds, () -> SubCategoryActivity5.insertFbAds(activity));
    }
}
