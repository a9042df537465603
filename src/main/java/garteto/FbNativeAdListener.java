package garteto;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.List;

import kotlin.sequences.FinalContentActivity;
import kotlin.sequences.MainActivity;
import kotlin.sequences.SubCategoryActivity3;

/**
 * Listener of a single Facebook native ad (a screen asks for one when its list is short): the ad is
 * added to the screen's ad list and the list is filled. Without an ad the list stays as it is. The
 * subclasses serve the other screens.
 */
public class FbNativeAdListener implements NativeAdListener {

    public final List<NativeAd> ads;
    /** The screen's method that places the ads in its list. */
    public final Runnable insert;

    public FbNativeAdListener(MainActivity activity) {
        this(activity.fbNativeAds, () -> MainActivity.fillFbAds(activity));
    }

    public FbNativeAdListener(SubCategoryActivity3 activity) {
        this(activity.fbNativeAds, () -> SubCategoryActivity3.insertFbAds(activity));
    }

    public FbNativeAdListener(FinalContentActivity activity) {
        this(activity.fbAds, () -> FinalContentActivity.insertFbAds(activity));
    }

    /**
     * The list is kept by reference, so each added ad appears in the screen's own list.
     */
    protected FbNativeAdListener(List<NativeAd> ads, Runnable insert) {
        this.ads = ads;
        this.insert = insert;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast expects a NativeAd; any other Ad type throws ClassCastException here.
        ads.add((NativeAd) ad);
        // Called after every successful load, so the screen's insert must cope with repeated
        // calls.
        insert.run();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Media, click and impression events need no action here.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
