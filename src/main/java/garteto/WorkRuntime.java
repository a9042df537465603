package garteto;

/**
 * The store a CancelTask works in, and the runtime's own cancel and reschedule.
 */
public abstract class WorkRuntime
{
    public final TransactionStore store;

    public WorkRuntime(final TransactionStore store) {
        // Final, so a runtime stays with the store it was built with.
        this.store = store;
    }

    public abstract void cancel(String id);

    public abstract void reschedule();
}
