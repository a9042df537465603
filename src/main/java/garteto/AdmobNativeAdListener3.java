package garteto;

import kotlin.sequences.SubCategoryActivity;

/** AdMob native ads of SubCategoryActivity: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener3 extends AdmobNativeAdListener {

    public AdmobNativeAdListener3(SubCategoryActivity activity) {
        // Collects into admobNativeAds and inserts once adLoader reports it is done loading.
        super(activity.admobNativeAds, () -> activity.adLoader.isLoading(), () -> SubCategoryActivity.insertAdmobAds(activity));
    }
}
