package garteto;

import kotlin.sequences.SubCategoryActivity2;

/** AdMob native ads of SubCategoryActivity2: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener4 extends AdmobNativeAdListener {

    public AdmobNativeAdListener4(SubCategoryActivity2 activity) {
        // Ads collect in admobNativeAds, and the list is filled once adLoader stops loading.
        super(activity.admobNativeAds, () -> activity.adLoader.isLoading(), () -> SubCategoryActivity2.insertAdmobAds(activity));
    }
}
