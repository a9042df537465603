package garteto;

import kotlin.sequences.SearchAllActivity2;

/** Builds and loads SearchAllActivity2's AdMob banner; when it fails, loadFbBanner runs. */
public final class BannerPostRunnable4 extends AdmobBannerRunnable {

    public BannerPostRunnable4(SearchAllActivity2 activity) {
        // The unit id is read when the runnable runs. The new view replaces the earlier
        // admobBannerView.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFbBanner));
    }
}
