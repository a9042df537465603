/*
 * Builds a fresh banner AdView for the activity with the ad unit id from its database and makes it
 * the container's only child. It then sizes the banner, loads an ad and attaches SubAdListener.
 */
package garteto;

import com.google.android.gms.ads.AdView;

import kotlin.sequences.SubCategoryActivity2;

public final class AdViewSetupTask implements Runnable {

    public final SubCategoryActivity2 activity;

    @Override
    public final void run() {
        SubCategoryActivity2 activity = this.activity;

        activity.admobBannerView = new AdView(activity);
        activity.admobBannerView.setAdUnitId(activity.database.getBannerAdUnitId());

        // Clearing first makes a repeated run replace the old banner instead of stacking a second
        // one.
        activity.admobBannerContainer.removeAllViews();
        activity.admobBannerContainer.addView(activity.admobBannerView);


        activity.admobBannerView.setAdSize(AdUtils.getAdSize(activity));
        activity.admobBannerView.loadAd(AdUtils.buildAdRequest(activity));
        activity.admobBannerView.setAdListener(new SubAdListener(activity));
    }

    public AdViewSetupTask(SubCategoryActivity2 activity) {
        this.activity = activity;
    }
}
