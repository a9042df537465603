package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** AdMob native ads of SubCategoryActivity5: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeListener2 extends AdmobNativeAdListener {

    public AdmobNativeListener2(SubCategoryActivity5 activity) {
        // This screen's loader field is admobLoader; insertion waits until it stops loading.
        super(activity.admobNativeAds, () -> activity.admobLoader.isLoading(), () -> SubCategoryActivity5.insertAdmobAds(activity));
    }
}
