package garteto;

import kotlin.sequences.SingleContentDisplayActivity;

/** Builds and loads SingleContentDisplayActivity's AdMob banner; when it fails, loadFanBanner runs. */
public final class AdBannerPoster implements Runnable {

    public final SingleContentDisplayActivity activity;

    public AdBannerPoster(SingleContentDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobAdView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.database.getBannerAdId(), activity::loadFanBanner);
    }
}
