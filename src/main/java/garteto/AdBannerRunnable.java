/*
 * Builds a fresh AdMob banner on the activity and shows it: the ad unit ID comes from the
 * activity's database helper, the container is emptied so only this banner remains, then the size
 * is set, an ad request is loaded and a listener is attached.
 */
package garteto;

import com.google.android.gms.ads.AdView;

import kotlin.sequences.MainActivity2;

public final class AdBannerRunnable implements Runnable {

  public final MainActivity2 activity;

  public AdBannerRunnable(final MainActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    final MainActivity2 activity = this.activity;
    activity.admobBannerView = new AdView(activity);
    activity.admobBannerView.setAdUnitId(activity.databaseHelper.getBannerAdUnitId());
    activity.adContainer
            .removeAllViews();
    activity.adContainer
            .addView(activity.admobBannerView);
    activity.admobBannerView
            .setAdSize(AdUtils.getAdSize(activity));
    activity.admobBannerView
            .loadAd(AdUtils.buildAdRequest(activity));
    activity.admobBannerView
            .setAdListener(new BannerAdListener(activity));
  }
}
