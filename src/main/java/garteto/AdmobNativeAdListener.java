package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;

public class AdmobNativeAdListener implements NativeAd.OnNativeAdLoadedListener{

    public final List<NativeAd> ads;
    public final BooleanSupplier loading;
    public final Runnable insert;

    public AdmobNativeAdListener(FinalContentActivity activity) {
        this(activity.admobAds, () -> activity.admobLoader.isLoading(), () -> FinalContentActivity.insertAdmobAds(activity));
    }

    public AdmobNativeAdListener(MainActivity mainActivity) {
        this(mainActivity.admobNativeAds, () -> mainActivity.adLoader.isLoading(), () -> MainActivity.fillAdmobAds(mainActivity));
    }

    /** The screen's list of loaded ads, whether its loader is still loading, and its insert step. */
    protected AdmobNativeAdListener(List<NativeAd> ads, BooleanSupplier loading, Runnable insert) {
        this.ads = ads;
        this.loading = loading;
        this.insert = insert;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Every loaded ad is appended to the list. The insert step runs only once the loader is no
        // longer loading, so it runs after the whole batch has arrived.
        ads.add(nativeAd);
          if (!loading.getAsBoolean()){
            insert.run();

        }
    }
}
