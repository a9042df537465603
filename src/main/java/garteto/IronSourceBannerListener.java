package garteto;

import kotlin.sequences.FavoriteActivity;

/** IronSource banner listener of FavoriteActivity: on failure the own banner (loadOwnBanner) shows. */
public class IronSourceBannerListener extends BannerListener {

    public IronSourceBannerListener(FavoriteActivity activity) {
        // The method reference binds this activity, so a failure calls loadOwnBanner on it.
        super(activity, activity::loadOwnBanner);
    }
}
