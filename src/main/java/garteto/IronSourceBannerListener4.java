package garteto;

import kotlin.sequences.SubCategoryActivity2;

/** IronSource banner listener of SubCategoryActivity2: on failure the own banner (showOwnBanner) shows. */
public class IronSourceBannerListener4 extends BannerListener {

    public IronSourceBannerListener4(SubCategoryActivity2 activity) {
        // The method reference binds this activity, so a failure calls showOwnBanner on it.
        super(activity, activity::showOwnBanner);
    }
}
