/*
 * Fans one result out to all callbacks waiting under a key in RequestRegistry's pending map. The
 * list is looked up and removed while holding RequestRegistry.lock, and the callbacks then run
 * outside the lock.
 */
package garteto;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public class KeyedCallbackList implements ResultCallback<RequestRegistry.Result> {
    
    public final String key;
    
    public KeyedCallbackList(final String key) {
        super();
        this.key = key;
    }
    
    @Override
    public void onResult(final RequestRegistry.Result result) {
        ArrayList<ResultCallback<RequestRegistry.Result>> list;
        synchronized (RequestRegistry.lock) {
            final SimpleArrayMap<String, ArrayList<ResultCallback<RequestRegistry.Result>>> pending = RequestRegistry.pendingCallbacks;
            list = pending.get(this.key);
            if (list == null) {
                return;
            }
            // Removing the entry makes delivery one-shot: a later result for the same key finds no
            // list and returns.
            pending.remove(this.key);
        }
        // Deliver the result to every callback waiting on this key
        for (int i = 0; i < list.size(); ++i) {
            list.get(i).onResult(result);
        }
    }
}
