/*
 * Hands each incoming bridge message to its owner's submit, wrapped with the owner in a new
 * ActionTask.
 */
package garteto;

public class ActionListener implements MessageListener
{
    public final ActionOwner owner;
    
    public ActionListener(final ActionOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public void handle(final BridgeMessage message) {
        this.owner.submit(new ActionTask(message, this.owner));
    }
}
