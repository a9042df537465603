package garteto;

import kotlin.sequences.SubCategoryActivity;

/** IronSource banner listener of SubCategoryActivity: on failure the own banner (loadOwnBanner) shows. */
public class BannerListener4 extends BannerListener {

    public BannerListener4(SubCategoryActivity activity) {
        // SubCategoryActivity's layout must contain the ironsource_banner view that the base
        // listener looks up.
        super(activity, activity::loadOwnBanner);
    }
}
