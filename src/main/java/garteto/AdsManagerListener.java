package garteto;

import kotlin.sequences.SearchAllActivity2;

/** Listener of SearchAllActivity2's Facebook NativeAdsManager: adds its ads to fbNativeAds and calls appendFbAds. */
public class AdsManagerListener extends FbAdsManagerListener {

    public AdsManagerListener(SearchAllActivity2 activity) {
        // The manager's ads go into fbNativeAds, then appendFbAds adds them to the list.
        super(activity.fbAdsManager, activity.fbNativeAds, () -> SearchAllActivity2.appendFbAds(activity));
    }
}
