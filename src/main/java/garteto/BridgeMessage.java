package garteto;

import org.json.JSONObject;

/**
 * A message of the ad script bridge: its type, its parameters and where replies go.
 */
public class BridgeMessage
{
    public final String type;
    public final JSONObject params;
    public final MessageListener replyTo;

    public BridgeMessage(final String type, final JSONObject params, final MessageListener replyTo) {
        this.type = type;
        this.params = params;
        this.replyTo = replyTo;
    }

    /**
     * A reply of the same type carrying result, to be sent back to the sender.
     */
    public BridgeMessage reply(final JSONObject result) {
        // The reply keeps the type and replyTo, so it goes back to the same listener that sent the
        // request.
        return new BridgeMessage(this.type, result, this.replyTo);
    }

    public void send() {
        // Without a listener, sending does nothing.
        if (this.replyTo != null) {
            this.replyTo.handle(this);
        }
    }
}
