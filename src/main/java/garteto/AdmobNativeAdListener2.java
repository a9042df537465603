package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** AdMob native ads of SubCategoryActivity4: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener2 extends AdmobNativeAdListener {

    public AdmobNativeAdListener2(SubCategoryActivity4 activity) {
        // Ads are added to admobNativeAds; insertion waits until adLoader stops loading.
        super(activity.admobNativeAds, () -> activity.adLoader.isLoading(), () -> SubCategoryActivity4.insertAdmobAds(activity));
    }
}
