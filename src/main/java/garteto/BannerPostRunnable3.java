package garteto;

import kotlin.sequences.MoreApplicationActivity;

/** Builds and loads MoreApplicationActivity's AdMob banner; when it fails, loadFacebookBanner runs. */
public final class BannerPostRunnable3 extends AdmobBannerRunnable {

    public BannerPostRunnable3(MoreApplicationActivity activity) {
        // This screen's database field is named db. It is read when the runnable runs, not at
        // construction.
        super(() -> activity.admobAdView = show(activity,
                activity.admobBannerContainer, activity.db.getBannerAdUnitId(), activity::loadFacebookBanner));
    }
}
