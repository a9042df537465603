package garteto;

/**
 * The clock handed to an AdDataHolder.
 */
public interface ClockSource {
}
