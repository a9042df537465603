/*
 * Cancels work keyed by the session UUID inside one transaction on the runtime's store, then
 * reschedules.
 */
package garteto;

import java.util.UUID;

public class SessionRemoveTask extends CancelTask
{
    public final WorkRuntime database;
    public final UUID sessionId;
    
    public SessionRemoveTask(final WorkRuntime database, final UUID sessionId) {
        this.database = database;
        this.sessionId = sessionId;
    }
    
    @Override
    public void execute() {
        final TransactionStore store = this.database.store;
        store.beforeTransaction();
        store.beginTransaction();
        try {
            // setTransactionSuccessful runs only if cancel returns normally; otherwise
            // endTransaction in finally ends the transaction without success, and the exception
            // skips reschedule.
            this.cancel(this.database, this.sessionId.toString());
            store.setTransactionSuccessful();
        }
        finally {
            store.endTransaction();
        }
        this.reschedule(this.database);
    }
}
