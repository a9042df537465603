package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** Listener of SubCategoryActivity5's Facebook NativeAdsManager: adds its ads to fbNativeAds and calls insertFbAds. */
public class FbAdsManagerListener3 extends FbAdsManagerListener {

    public FbAdsManagerListener3(SubCategoryActivity5 activity) {
        // fbAdsManager is read now, so the activity must create it before building this listener.
        super(activity.fbAdsManager, activity.fbNativeAds, () -> SubCategoryActivity5.insertFbAds(activity));
    }
}
