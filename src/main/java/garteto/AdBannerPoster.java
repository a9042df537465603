package garteto;

import kotlin.sequences.SingleContentDisplayActivity;

/** Builds and loads SingleContentDisplayActivity's AdMob banner; when it fails, loadFanBanner runs. */
public final class AdBannerPoster extends AdmobBannerRunnable {

    public AdBannerPoster(SingleContentDisplayActivity activity) {
        // Each run builds a new banner and replaces admobAdView before it has loaded.
        super(() -> activity.admobAdView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFanBanner));
    }
}
