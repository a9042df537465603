package garteto;

import kotlin.sequences.SubCategoryActivity;

/** Listener of SubCategoryActivity's single Facebook native ad: adds it to facebookNativeAds and calls insertFacebookAds. */
public class FacebookAdListener extends FbNativeAdListener {

    public FacebookAdListener(SubCategoryActivity activity) {
        // The lambda holds the activity, so this listener keeps that activity reachable.
        super(activity.facebookNativeAds, () -> SubCategoryActivity.insertFacebookAds(activity));
    }
}
