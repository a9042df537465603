// Stand-in for OneSignal's com.onesignal.OSFocusHandler (the SDK is not served): only the static
// stop flag garteto.FocusStopRunnable sets.
package com.onesignal;

public class OSFocusHandler {
    public static boolean b;
}
