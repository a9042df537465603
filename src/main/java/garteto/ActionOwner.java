package garteto;

/**
 * Takes bridge messages to act on.
 */
public interface ActionOwner
{
    /**
     * Receives each bridge message task addressed to it.
     */
    void submit(ActionTask task);
}
