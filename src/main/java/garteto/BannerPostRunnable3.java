package garteto;

import kotlin.sequences.MoreApplicationActivity;

/** Builds and loads MoreApplicationActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerPostRunnable3 implements Runnable {

    public final MoreApplicationActivity activity;

    public BannerPostRunnable3(MoreApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobAdView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.db.getBannerAdId(), activity::loadFacebookBanner);
    }
}
