package garteto;

/**
 * Receives the ad events that InterstitialAdWrapper relays.
 */
public interface AdEventListener {
    /**
     * No ad object is passed; each call only names the event.
     */
    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();
}
