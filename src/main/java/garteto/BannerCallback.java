package garteto;

import kotlin.sequences.SubCategoryActivity5;

/** IronSource banner listener of SubCategoryActivity5: on failure the own banner (showOwnBanner) shows. */
public class BannerCallback extends BannerListener {

    public BannerCallback(SubCategoryActivity5 activity) {
        // This goes through the protected base constructor, passing this screen's fallback.
        super(activity, activity::showOwnBanner);
    }
}
