package garteto;

import kotlin.sequences.SearchAllActivity2;

/** AdMob (not Facebook) native ads of SearchAllActivity2: collected one by one, placed in the list once the batch is in. */
public class NativeAdListener extends AdmobNativeAdListener {

    public NativeAdListener(SearchAllActivity2 activity) {
        // isLoading is passed as a supplier, so it is asked afresh on each call, not read once
        // here.
        super(activity.admobNativeAds, () -> activity.admobLoader.isLoading(), () -> SearchAllActivity2.appendAdmobAds(activity));
    }
}
