package garteto;

/**
 * The ad SDK instance, known by its key.
 */
public class SdkContext {
    /**
     * Null until a caller assigns it.
     */
    public String sdkKey;
}
