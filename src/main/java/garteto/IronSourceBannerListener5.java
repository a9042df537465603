package garteto;

import kotlin.sequences.ContentDisplayActivity;

/** IronSource banner listener of ContentDisplayActivity: on failure the own banner (showOwnBanner) shows. */
public class IronSourceBannerListener5 extends BannerListener {

    public IronSourceBannerListener5(ContentDisplayActivity activity) {
        // Bound to this activity; a failed banner load calls its showOwnBanner.
        super(activity, activity::showOwnBanner);
    }
}
