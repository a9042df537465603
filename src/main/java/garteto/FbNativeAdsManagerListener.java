package garteto;

import kotlin.sequences.SubCategoryActivity2;

/** Listener of SubCategoryActivity2's Facebook NativeAdsManager: adds its ads to fbNativeAds and calls insertFbAds. */
public class FbNativeAdsManagerListener extends FbAdsManagerListener {

    public FbNativeAdsManagerListener(SubCategoryActivity2 activity) {
        // fbNativeAdsManager is read now, so it must be created before this listener.
        super(activity.fbNativeAdsManager, activity.fbNativeAds, () -> SubCategoryActivity2.insertFbAds(activity));
    }
}
