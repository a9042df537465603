package garteto;

/**
 * The interstitial last handed to an ad activity.
 */
public class InterstitialWrapperHolder {
    /**
     * A shared static field: each new hand-off overwrites the previous wrapper.
     */
    public static InterstitialWrapper lastKnownWrapper;
}
