package garteto;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.SubCategoryActivity3;

/**
 * Builds and loads the AdMob banner of SubCategoryActivity3 or ContentDisplayActivity; when it
 * fails, the screen's Facebook banner method runs.
 */
public final class BannerPostRunnable implements Runnable {

    public final Runnable job;

    public BannerPostRunnable(SubCategoryActivity3 activity) {
        job = () -> activity.admobBannerView = AdmobBannerRunnable.show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdId(), activity::showFbBanner);
    }

    public BannerPostRunnable(ContentDisplayActivity activity) {
        job = () -> activity.admobAdView = AdmobBannerRunnable.show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdId(), activity::loadBanner);
    }

    @Override
    public final void run() {
        job.run();
    }
}
