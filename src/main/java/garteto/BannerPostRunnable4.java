package garteto;

import kotlin.sequences.SearchAllActivity2;

/** Builds and loads SearchAllActivity2's AdMob banner; when it fails, loadFbBanner runs. */
public final class BannerPostRunnable4 implements Runnable {

    public final SearchAllActivity2 activity;

    public BannerPostRunnable4(SearchAllActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobBannerView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.database.getBannerAdId(), activity::loadFbBanner);
    }
}
