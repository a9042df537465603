package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** Builds and loads SubCategoryActivity5's AdMob banner; when it fails, loadFanBanner runs. */
public final class BannerPostRunnable6 extends AdmobBannerRunnable {

    public BannerPostRunnable6(SubCategoryActivity5 activity) {
        // This screen takes the unit id from adConfig, read only when the runnable runs.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.adConfig.getBannerAdUnitId(), activity::loadFanBanner));
    }
}
