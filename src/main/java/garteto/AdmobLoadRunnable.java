package garteto;

import kotlin.sequences.FavoriteActivity;

/** Builds and loads FavoriteActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class AdmobLoadRunnable extends AdmobBannerRunnable {

    public AdmobLoadRunnable(FavoriteActivity activity) {
        // Each run replaces admobAdView with a fresh, not yet loaded banner.
        super(() -> activity.admobAdView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFacebookBanner));
    }
}
