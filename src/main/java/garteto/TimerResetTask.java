/*
 * Resets a PlaybackTimer by setting pauseTime to -1 and resetTime to the current elapsedRealtime.
 */
package garteto;

import android.os.SystemClock;

public class TimerResetTask implements Runnable
{
    public final PlaybackTimer target;
    
    public TimerResetTask(final PlaybackTimer target) {
        this.target = target;
    }
    
    @Override
    public void run() {
        final PlaybackTimer target = this.target;
        target.pauseTime = -1L;
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not affect
        // it.
        target.resetTime = SystemClock.elapsedRealtime();
    }
}
