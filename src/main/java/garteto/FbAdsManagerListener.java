package garteto;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;

/**
 * Listener of a screen's Facebook NativeAdsManager (several ads for a longer list): every ad the
 * manager holds is added to the screen's ad list, then the list is filled. Without ads the list
 * stays as it is. The subclasses serve the other screens.
 */
public class FbAdsManagerListener implements NativeAdsManager.Listener {

    public final NativeAdsManager manager;
    public final List<NativeAd> ads;
    /** The screen's method that places the ads in its list. */
    public final Runnable insert;

    public FbAdsManagerListener(MainActivity activity) {
        // The activity's fields are read now, so fbAdsManager and fbNativeAds must be set before
        // this listener is built.
        this(activity.fbAdsManager, activity.fbNativeAds, () -> MainActivity.fillFbAds(activity));
    }

    public FbAdsManagerListener(FinalContentActivity activity) {
        this(activity.fbAdsManager, activity.fbAds, () -> FinalContentActivity.insertFbAds(activity));
    }

    /**
     * The ads list is stored by reference, not copied, so the ads added here land in the screen's
     * own list.
     */
    protected FbAdsManagerListener(NativeAdsManager manager, List<NativeAd> ads, Runnable insert) {
        this.manager = manager;
        this.ads = ads;
        this.insert = insert;
    }

    @Override
    public void onAdsLoaded() {
        // Each unique ad is taken once. With a count of 0, nothing is added, but insert still
        // runs.
        int count = manager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            ads.add(manager.nextNativeAd());
        }
        // Runs once after all ads are added, so the screen places them in one pass.
        insert.run();
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
