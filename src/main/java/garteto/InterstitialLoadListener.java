package garteto;

/**
 * Told by InterstitialAdWrapper after an interstitial has loaded.
 */
public interface InterstitialLoadListener {
    /**
     * Only success is reported; this interface has no failure call.
     */
    void onAdLoaded();
}
