package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity4;

/** AdMob native ads of SubCategoryActivity4: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener2 implements NativeAd.OnNativeAdLoadedListener {

    public final SubCategoryActivity4 activity;

    public AdmobNativeAdListener2(SubCategoryActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity4.insertAdmobAds(activity);
        }
    }
}
