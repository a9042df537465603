package garteto;

import kotlin.sequences.FinalContentActivity;

/** Builds and loads FinalContentActivity's AdMob banner; when it fails, loadFanBanner runs. */
public final class BannerPostRunnable2 implements Runnable {

    public final FinalContentActivity activity;

    public BannerPostRunnable2(FinalContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobBannerView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.database.getBannerAdId(), activity::loadFanBanner);
    }
}
