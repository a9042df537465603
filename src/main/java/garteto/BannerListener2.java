package garteto;

import kotlin.sequences.SingleContentDisplayActivity;

/** IronSource banner listener of SingleContentDisplayActivity: on failure the own banner (loadOwnBanner) shows. */
public class BannerListener2 extends BannerListener {

    public BannerListener2(SingleContentDisplayActivity activity) {
        // SingleContentDisplayActivity's layout must contain the ironsource_banner view that the
        // base listener looks up.
        super(activity, activity::loadOwnBanner);
    }
}
