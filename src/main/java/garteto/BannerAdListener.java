package garteto;

import kotlin.sequences.MainActivity2;

/**
 * Listener of MainActivity2's AdMob banner (AdBannerRunnable): shows the container when a banner
 * loads, empties and hides it when none comes. MainActivity2 has no other banner to fall back on.
 */
public class BannerAdListener extends SubAdListener {

    public BannerAdListener(MainActivity2 activity) {
        super(activity.adContainer, () -> { });
    }
}
