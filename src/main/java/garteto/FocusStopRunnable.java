/*
 * Shared runnable that sets the static OSFocusHandler.b to true and then logs that change at debug
 * level.
 */
package garteto;

import com.onesignal.OSFocusHandler;

public final class FocusStopRunnable implements Runnable
{
    public static final FocusStopRunnable INSTANCE;
    
    static {
        INSTANCE = new FocusStopRunnable();
    }
    
    @Override
    public final void run() {
        OSFocusHandler.b = true;
        SdkLogger.log(SdkLogger.LogLevel.DEBUG, "OSFocusHandler setting stop state: true", null);
    }
}
