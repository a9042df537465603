package garteto;

import kotlin.sequences.SearchAllActivity2;

/** IronSource banner listener of SearchAllActivity2: on failure the own banner (loadOwnBanner) shows. */
public class BannerListener5 extends BannerListener {

    public BannerListener5(SearchAllActivity2 activity) {
        // SearchAllActivity2's layout must contain the ironsource_banner view that the base
        // listener looks up.
        super(activity, activity::loadOwnBanner);
    }
}
