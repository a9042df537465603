package garteto;

/**
 * A task whose run is its execute; cancel and reschedule are left to the runtime.
 */
public abstract class CancelTask implements Runnable
{
    public abstract void execute();

    @Override
    public void run() {
        // run only delegates, so the task can be handed to anything that takes a Runnable.
        execute();
    }

    /**
     * The id alone picks what the runtime cancels; this object's state plays no part.
     */
    public void cancel(final WorkRuntime runtime, final String id) {
        runtime.cancel(id);
    }

    public void reschedule(final WorkRuntime runtime) {
        runtime.reschedule();
    }
}
