/*
 * Holds one process-wide instance, created when the class loads, and get() returns it so the
 * bridge can reach the audio state and the failure reporter.
 */
package garteto;

import android.util.Log;

/**
 * The ad bridge's shared state: its failure reporter and audio state.
 */
public final class AdRuntime
{
    private static final AdRuntime INSTANCE = new AdRuntime();
    public final AudioState audio = new AudioState();
    private final Reporter reporter = new Reporter();

    public static AdRuntime get() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return this.reporter;
    }

    public static final class Reporter
    {
        public void reportFailure(final String type, final String detail) {
            // Failures are only logged as warnings under the AdRuntime tag.
            Log.w("AdRuntime", type + " failed: " + detail);
        }
    }
}
