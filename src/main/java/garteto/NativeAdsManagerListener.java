package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** Listener of SubCategoryActivity4's Facebook NativeAdsManager: adds its ads to fbNativeAds and calls insertFbAds. */
public class NativeAdsManagerListener extends FbAdsManagerListener {

    public NativeAdsManagerListener(SubCategoryActivity4 activity) {
        // nativeAdsManager is read now, so it must be set before this listener is built.
        super(activity.nativeAdsManager, activity.fbNativeAds, () -> SubCategoryActivity4.insertFbAds(activity));
    }
}
