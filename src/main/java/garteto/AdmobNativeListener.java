package garteto;

import kotlin.sequences.SubCategoryActivity3;

/** AdMob native ads of SubCategoryActivity3: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeListener extends AdmobNativeAdListener {

    public AdmobNativeListener(SubCategoryActivity3 activity) {
        // Insertion runs only after adLoader stops loading, so the whole batch lands together.
        super(activity.admobNativeAds, () -> activity.adLoader.isLoading(), () -> SubCategoryActivity3.insertAdmobAds(activity));
    }
}
