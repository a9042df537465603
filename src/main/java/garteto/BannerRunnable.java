package garteto;

import kotlin.sequences.SearchAllActivity;

/** Builds and loads SearchAllActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerRunnable extends AdmobBannerRunnable {

    public BannerRunnable(SearchAllActivity activity) {
        // The unit id is read when the runnable runs. The returned view replaces the earlier
        // admobAdView.
        super(() -> activity.admobAdView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFacebookBanner));
    }
}
