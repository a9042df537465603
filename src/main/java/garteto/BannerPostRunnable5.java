package garteto;

import kotlin.sequences.SubCategoryActivity;

/** Builds and loads SubCategoryActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerPostRunnable5 extends AdmobBannerRunnable {

    public BannerPostRunnable5(SubCategoryActivity activity) {
        // The unit id is read when the runnable runs. The new view replaces the earlier
        // admobBannerView.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFacebookBanner));
    }
}
