package garteto;

/**
 * A bridge message handed to its owner to act on.
 */
public class ActionTask
{
    public final BridgeMessage message;
    /**
     * The owner whose submit the task is handed to.
     */
    public final ActionOwner owner;

    public ActionTask(final BridgeMessage message, final ActionOwner owner) {
        this.message = message;
        this.owner = owner;
    }
}
