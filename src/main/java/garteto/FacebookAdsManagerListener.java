package garteto;

import kotlin.sequences.SubCategoryActivity;

/** Listener of SubCategoryActivity's Facebook NativeAdsManager: adds its ads to facebookNativeAds and calls insertFacebookAds. */
public class FacebookAdsManagerListener extends FbAdsManagerListener {

    public FacebookAdsManagerListener(SubCategoryActivity activity) {
        // facebookAdsManager is read now. It must exist before this listener is built, or manager
        // stays null.
        super(activity.facebookAdsManager, activity.facebookNativeAds, () -> SubCategoryActivity.insertFacebookAds(activity));
    }
}
