package garteto;

import kotlin.sequences.FinalContentActivity;

/** IronSource interstitial listener of FinalContentActivity: requests the next ad once one is closed. */
public class IronSourceInterstitialListener extends InterstitialListener {

    public IronSourceInterstitialListener(FinalContentActivity activity) {
        super(activity);
    }
}
