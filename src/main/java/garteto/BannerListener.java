package garteto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;

import da.bangla.literature.R;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SubCategoryActivity3;

/**
 * Listener of the IronSource banner, the last network of a screen's banner chain (AdMob, Facebook,
 * IronSource). When it fails, its container is emptied and hidden, and the screen's own banner
 * from more_apps is shown instead. The numbered subclasses serve the other screens.
 */
public class BannerListener implements com.ironsource.mediationsdk.sdk.BannerListener {

    public final Activity activity;
    /** The screen's own-banner method (showOwnBanner or loadOwnBanner). */
    public final Runnable ownBanner;

    /**
     * There is one public constructor per screen. Each one passes that screen's own-banner method
     * to the protected constructor.
     */
    public BannerListener(MainActivity activity) {
        this(activity, activity::showOwnBanner);
    }

    public BannerListener(SubCategoryActivity3 activity) {
        this(activity, activity::showOwnBanner);
    }

    public BannerListener(SearchAllActivity activity) {
        this(activity, activity::loadOwnBanner);
    }

    protected BannerListener(Activity activity, Runnable ownBanner) {
        this.activity = activity;
        this.ownBanner = ownBanner;
    }

    @Override
    public void onBannerAdLoaded() {
        // Views are only touched through runOnUiThread. Every screen using this listener needs a
        // view with id ironsource_banner.
        activity.runOnUiThread(() -> activity.findViewById(R.id.ironsource_banner).setVisibility(View.VISIBLE));
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        activity.runOnUiThread(() -> {
            ViewGroup container = activity.findViewById(R.id.ironsource_banner);
            // The failed banner is removed and its container hidden before the own banner shows,
            // so no empty space stays.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            ownBanner.run();
        });
    }

    /**
     * Clicks and screen events need no handling here.
     */
    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
