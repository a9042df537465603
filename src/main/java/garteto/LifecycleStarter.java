/*
 * Replays LifecycleCallback events onto a callback so it catches up with the manager's field b,
 * each threshold passed adding the next event in order. With b at 3, for instance, it calls
 * onCreate, onStart and onResume; b of 5 or more also calls onStop and onDestroy.
 */
package garteto;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStarter implements Runnable {
    
    public final LifecycleCallback callback;
    public final String tag;
    public final LifecycleState manager;
    
    public LifecycleStarter(final LifecycleState manager, final LifecycleCallback callback, final String tag) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.tag = tag;
    }
    
    @Override
    public final void run() {
        if (this.manager.b > 0) {
            final LifecycleCallback callback = this.callback;
            Bundle bundle;
            // The bundle passed to onCreate is the one stored in c under this tag, or null when c
            // is null.
            if (this.manager.c != null) {
                bundle = this.manager.c.getBundle(this.tag);
            }
            else {
                bundle = null;
            }
            callback.onCreate(bundle);
        }
        if (this.manager.b >= 2) {
            this.callback.onStart();
        }
        if (this.manager.b >= 3) {
            this.callback.onResume();
        }
        if (this.manager.b >= 4) {
            this.callback.onStop();
        }
        if (this.manager.b >= 5) {
            this.callback.onDestroy();
        }
    }
}
