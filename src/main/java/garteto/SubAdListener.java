package garteto;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.sequences.SubCategoryActivity2;

/**
 * Listener of a screen's AdMob banner (SubCategoryActivity2's, and through the second constructor
 * every other screen's). When AdMob has no banner, its container is emptied and hidden and the
 * screen's Facebook banner method runs; that method shows the own banner when Facebook is off.
 */
public class SubAdListener extends AdListener {

    public final ViewGroup container;
    /** The screen's Facebook banner method (showFbBanner, loadFbBanner, loadFanBanner …). */
    public final Runnable fanBanner;

    public SubAdListener(SubCategoryActivity2 activity) {
        // loadFbBanner is bound to this activity now, and it runs only if AdMob fails.
        this(activity.admobBannerContainer, activity::loadFbBanner);
    }

    public SubAdListener(ViewGroup container, Runnable fanBanner) {
        this.container = container;
        this.fanBanner = fanBanner;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The container is emptied before it is hidden, so no earlier AdMob view remains if the
        // container is shown again.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        fanBanner.run();
    }
}
