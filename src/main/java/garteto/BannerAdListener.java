package garteto;

import kotlin.sequences.MainActivity2;

/**
 * Listener of MainActivity2's AdMob banner (AdBannerRunnable): shows the container when a banner
 * loads; when none comes, empties and hides it and goes on to the Facebook banner, as the other
 * screens do.
 */
public class BannerAdListener extends SubAdListener {

    public BannerAdListener(MainActivity2 activity) {
        // adContainer is read when this listener is built, so it must already be set.
        super(activity.adContainer, activity::loadFbBanner);
    }
}
