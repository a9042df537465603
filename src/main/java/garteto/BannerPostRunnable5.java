package garteto;

import kotlin.sequences.SubCategoryActivity;

/** Builds and loads SubCategoryActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerPostRunnable5 implements Runnable {

    public final SubCategoryActivity activity;

    public BannerPostRunnable5(SubCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.admobBannerView = AdmobBannerRunnable.show(activity, activity.admobBannerContainer,
                activity.database.getBannerAdId(), activity::loadFacebookBanner);
    }
}
