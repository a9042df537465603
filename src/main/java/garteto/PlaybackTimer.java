package garteto;

/**
 * Pause and reset times of a playback, from SystemClock.elapsedRealtime; -1 is none.
 */
public class PlaybackTimer
{
    public long pauseTime = -1L;
    /**
     * Starts at 0, not at the -1 none value that pauseTime starts at.
     */
    public long resetTime;
}
