package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** Builds and loads SubCategoryActivity5's AdMob banner; when it fails, loadFanBanner runs. */
public final class BannerPostRunnable6 implements Runnable {

    public final SubCategoryActivity5 activity;

    public BannerPostRunnable6(SubCategoryActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobBannerView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.adConfig.getBannerAdId(), activity::loadFanBanner);
    }
}
