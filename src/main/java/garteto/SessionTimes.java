/*
 * Plain mutable holder for a count, a duration, and first and last times, all zero by default.
 */
package garteto;

public class SessionTimes
{
    public int count;
    public long duration;
    public long firstTime;
    public long lastTime;
}
