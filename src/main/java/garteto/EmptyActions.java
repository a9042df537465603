/*
 * Shared do-nothing callbacks, one Runnable and one RxJava Action, created once when the class
 * loads so callers can pass a no-op without allocating. Their toString values name them in logs
 * and debugger output.
 */
package garteto;

import io.reactivex.functions.Action;

public final class EmptyActions {
    
    public static final Runnable EMPTY_RUNNABLE;
    
    public static final Action EMPTY_ACTION;
    
    static {
        EMPTY_RUNNABLE = new EmptyRunnable();
        EMPTY_ACTION = new EmptyAction();
    }
    
    public static final class EmptyAction implements Action {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }
    
    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }
        
        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }
}
