package garteto;

import kotlin.sequences.FavoriteActivity;

/** Builds and loads FavoriteActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class AdmobLoadRunnable implements Runnable {

    public final FavoriteActivity activity;

    public AdmobLoadRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobAdView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.settings.getBannerAdId(), activity::loadFacebookBanner);
    }
}
