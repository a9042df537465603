package garteto;

import kotlin.sequences.FinalContentActivity;

/** Builds and loads FinalContentActivity's AdMob banner; when it fails, loadFanBanner runs. */
public final class BannerPostRunnable2 extends AdmobBannerRunnable {

    public BannerPostRunnable2(FinalContentActivity activity) {
        // The unit id is read from database only when the runnable runs, so it must be open then.
        super(() -> activity.admobBannerView = show(activity,
                activity.admobBannerContainer, activity.database.getBannerAdUnitId(), activity::loadFanBanner));
    }
}
