// Stand-in for IronSource's com.ironsource.mediationsdk.logger.IronSourceError (the SDK is not
// served). It never delivers an ad: every load fails with one of these.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /**
     * Drops both arguments; IronSource's error returns them from getters.
     */
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
