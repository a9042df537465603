package garteto;

import kotlin.sequences.SubCategoryActivity4;

/** IronSource banner listener of SubCategoryActivity4: on failure the own banner (showOwnBanner) shows. */
public class BannerListener3 extends BannerListener {

    public BannerListener3(SubCategoryActivity4 activity) {
        // SubCategoryActivity4's layout must contain the ironsource_banner view that the base
        // listener looks up.
        super(activity, activity::showOwnBanner);
    }
}
