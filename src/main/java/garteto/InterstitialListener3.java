package garteto;

import kotlin.sequences.FavoriteActivity;

/** IronSource interstitial listener of FavoriteActivity: requests the next ad once one is closed. */
public class InterstitialListener3 extends InterstitialListener {

    public InterstitialListener3(FavoriteActivity activity) {
        super(activity);
    }
}
