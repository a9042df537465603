package garteto;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import kotlin.sequences.MainActivity;

/**
 * Builds a fresh AdMob banner for MainActivity and places it in the activity's banner container
 * (the same steps as AdViewSetupTask). The other screens' banner runnables extend it with their
 * own container, banner id and Facebook banner method.
 */
public class AdmobBannerRunnable implements Runnable {

    /**
     * Runs on every run(). Since run() is final, subclasses differ only in this job.
     */
    public final Runnable job;

    public AdmobBannerRunnable(MainActivity activity) {
        this(() -> activity.admobBannerView = show(activity, activity.admobBannerContainer,
                activity.dbHelper.getBannerAdUnitId(), activity::showFbBanner));
    }

    protected AdmobBannerRunnable(Runnable job) {
        this.job = job;
    }

    @Override
    public final void run() {
        job.run();
    }

    /**
     * Replaces the container's content with a new AdMob banner and loads it; when it fails,
     * fanBanner (the screen's Facebook banner method) runs. Returns the banner.
     */
    public static AdView show(Activity activity, ViewGroup container, String adUnitId, Runnable fanBanner) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        // Clears the previous banner, AdMob or Facebook, so banners do not stack in the container.
        container.removeAllViews();
        container.addView(adView);
        // AdMob needs the size and unit id set before loadAd, or loading fails.
        adView.setAdSize(AdUtils.getAdSize(activity));
        adView.loadAd(AdUtils.buildAdRequest(activity));
        // On failure the listener hands over to fanBanner, the screen's Facebook banner.
        adView.setAdListener(new SubAdListener(container, fanBanner));
        return adView;
    }
}
