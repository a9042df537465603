package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity3;

/** AdMob native ads of SubCategoryActivity3: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeListener implements NativeAd.OnNativeAdLoadedListener {

    public final SubCategoryActivity3 activity;

    public AdmobNativeListener(SubCategoryActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity3.insertAdmobAds(activity);
        }
    }
}
