package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** Builds and loads SubCategoryActivity4's AdMob banner; when it fails, loadBanner runs. */
public final class BannerPoster implements Runnable {

    public final SubCategoryActivity4 activity;

    public BannerPoster(SubCategoryActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobBannerView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.appConfig.getBannerAdId(), activity::loadBanner);
    }
}
