package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity5;

/** AdMob native ads of SubCategoryActivity5: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeListener2 implements NativeAd.OnNativeAdLoadedListener {

    public final SubCategoryActivity5 activity;

    public AdmobNativeListener2(SubCategoryActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.admobLoader.isLoading()) {
            SubCategoryActivity5.insertAdmobAds(activity);
        }
    }
}
