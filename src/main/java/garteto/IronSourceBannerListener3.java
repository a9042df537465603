package garteto;

import kotlin.sequences.FinalContentActivity;

/** IronSource banner listener of FinalContentActivity: on failure the own banner (loadOwnBanner) shows. */
public class IronSourceBannerListener3 extends BannerListener {

    public IronSourceBannerListener3(FinalContentActivity activity) {
        // Bound to this activity; a failed banner load calls its loadOwnBanner.
        super(activity, activity::loadOwnBanner);
    }
}
