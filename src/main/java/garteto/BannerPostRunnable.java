package garteto;

import kotlin.sequences.ContentDisplayActivity;
import kotlin.sequences.SubCategoryActivity3;

/**
 * Builds and loads the AdMob banner of SubCategoryActivity3 or ContentDisplayActivity; when it
 * fails, the screen's Facebook banner method runs.
 */
public final class BannerPostRunnable extends AdmobBannerRunnable {

    public BannerPostRunnable(SubCategoryActivity3 activity) {
        // The unit id is read when the runnable runs, not when it is built, so the current
        // ads_info value is used. database must be open by then.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::showFbBanner));
    }

    public BannerPostRunnable(ContentDisplayActivity activity) {
        // The returned view replaces whatever admobAdView held before.
        super(() -> activity.admobAdView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadBanner));
    }
}
