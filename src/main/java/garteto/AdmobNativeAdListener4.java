package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SubCategoryActivity2;

/** AdMob native ads of SubCategoryActivity2: collected one by one, placed in the list once the batch is in. */
public class AdmobNativeAdListener4 implements NativeAd.OnNativeAdLoadedListener {

    public final SubCategoryActivity2 activity;

    public AdmobNativeAdListener4(SubCategoryActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.adLoader.isLoading()) {
            SubCategoryActivity2.insertAdmobAds(activity);
        }
    }
}
