package garteto;

import org.json.JSONObject;

/**
 * The interstitial DelayedInterstitialLauncher starts: its ad, id and SDK.
 */
public class InterstitialWrapper {
    public Ad currentAd;
    public String wrapperId;
    public SdkContext sdk;

    /**
     * The ad's settings as they came in JSON.
     */
    public static class Ad {
        public final JSONObject adObject;

        public Ad(JSONObject adObject) {
            this.adObject = adObject;
        }

        public Boolean getBooleanFromAdObject(String key, Boolean fallback) {
            // fallback is returned only when key is absent. A present value that is neither a
            // boolean nor "true"/"false" text reads as false.
            return adObject.has(key) ? Boolean.valueOf(adObject.optBoolean(key)) : fallback;
        }
    }
}
