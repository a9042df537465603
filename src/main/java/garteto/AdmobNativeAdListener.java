package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;

public class AdmobNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    public final FinalContentActivity activity;
    public final MainActivity mainActivity;

    public AdmobNativeAdListener(FinalContentActivity activity) {
        this.activity=activity;
        this.mainActivity = null;
    }

    public AdmobNativeAdListener(MainActivity mainActivity) {
        this.activity = null;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (mainActivity != null) {
            mainActivity.admobNativeAds.add(nativeAd);
            if (!mainActivity.adLoader.isLoading()) {
                MainActivity.fillAdmobAds(mainActivity);
            }
            return;
        }
        // Every loaded ad is appended to admobAds. insertAdmobAds is called only once
        // admobLoader.isLoading() is false, so it runs after the whole batch has arrived.
        activity.admobAds.add(nativeAd);
          if (!activity.admobLoader.isLoading()){
            FinalContentActivity.insertAdmobAds(activity);

        }
    }
}
