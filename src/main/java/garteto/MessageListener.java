package garteto;

/**
 * Handles one message of the ad script bridge.
 */
public interface MessageListener
{
    /**
     * A single method, so a lambda can serve as the listener.
     */
    void handle(BridgeMessage message);
}
