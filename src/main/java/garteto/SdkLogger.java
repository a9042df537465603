package garteto;

import android.util.Log;

/**
 * The SDK's log, written to the Android log.
 */
public final class SdkLogger
{
    public enum LogLevel {
        DEBUG
    }

    public static void log(final LogLevel level, final String message, final Throwable throwable) {
        // level is not passed on: every message is logged at debug level.
        Log.d("SdkLogger", message, throwable);
    }
}
