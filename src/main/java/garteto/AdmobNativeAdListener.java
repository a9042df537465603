package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.FinalContentActivity;

public class AdmobNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    public final FinalContentActivity activity;

    public AdmobNativeAdListener(FinalContentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Every loaded ad is appended to Q. P is called only once R.isLoading() is false, so it
        // runs after the whole batch has arrived.
        activity.Q.add(nativeAd);
          if (!activity.R.isLoading()){
            FinalContentActivity.P(activity);

        }
    }
}
