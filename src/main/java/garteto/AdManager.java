package garteto;

import kotlin.sequences.MainActivity;

/**
 * MainActivity's ad start-up, run on every start. The networks are started where they are used
 * (AudienceNetworkAds.initialize and IronSource.init in the screens, AdMob on its first load), so
 * there is nothing left to start here.
 */
public class AdManager {

    public AdManager(MainActivity activity) {
    }

    /**
     * Does nothing, so calling it on every start costs nothing.
     */
    public void init() {
    }
}
