package garteto;

import kotlin.sequences.SearchAllActivity;

/** Builds and loads SearchAllActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerRunnable implements Runnable {

    public final SearchAllActivity activity;

    public BannerRunnable(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobAdView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.database.getBannerAdId(), activity::loadFacebookBanner);
    }
}
