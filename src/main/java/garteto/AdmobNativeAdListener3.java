package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity;

/** AdMob native ads of SubCategoryActivity: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener3 implements NativeAd.OnNativeAdLoadedListener {

    public final SubCategoryActivity activity;

    public AdmobNativeAdListener3(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity.insertAdmobAds(activity);
        }
    }
}
