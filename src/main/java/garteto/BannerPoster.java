package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** Builds and loads SubCategoryActivity4's AdMob banner; when it fails, loadBanner runs. */
public final class BannerPoster extends AdmobBannerRunnable {

    public BannerPoster(SubCategoryActivity4 activity) {
        // This screen takes the unit id from appConfig, read only when the runnable runs.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.appConfig.getBannerAdUnitId(), activity::loadBanner));
    }
}
