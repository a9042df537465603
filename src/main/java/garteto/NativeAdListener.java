package garteto;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.sequences.SearchAllActivity2;

/** AdMob (not Facebook) native ads of SearchAllActivity2: collected one by one, placed in the list once the batch is in. */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final SearchAllActivity2 activity;

    public NativeAdListener(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.admobNativeAds.add(nativeAd);
        if (!activity.admobLoader.isLoading()) {
            SearchAllActivity2.appendAdmobAds(activity);
        }
    }
}
