package garteto;

import kotlin.sequences.SubCategoryActivity3;

/** Listener of SubCategoryActivity3's Facebook NativeAdsManager: adds its ads to fbNativeAds and calls insertFbAds. */
public class FbNativeManagerListener extends FbAdsManagerListener {

    public FbNativeManagerListener(SubCategoryActivity3 activity) {
        // nativeAdsManager is read at construction, so the activity must create it first.
        super(activity.nativeAdsManager, activity.fbNativeAds, () -> SubCategoryActivity3.insertFbAds(activity));
    }
}
