package garteto;

import kotlin.sequences.SearchAllActivity2;

/** Listener of SearchAllActivity2's single Facebook native ad: adds it to fbNativeAds and calls appendFbAds. */
public class NativeAdLoadListener extends FbNativeAdListener {

    public NativeAdLoadListener(SearchAllActivity2 activity) {
        // appendFbAds is wrapped in a lambda, so it runs only when the listener calls it.
        super(activity.fbNativeAds, () -> SearchAllActivity2.appendFbAds(activity));
    }
}
