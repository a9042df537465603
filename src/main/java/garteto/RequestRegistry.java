package garteto;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

/**
 * Callbacks waiting for a result, by request key; read and changed only under lock.
 */
public final class RequestRegistry {
    public static final Object lock = new Object();
    /**
     * Each key holds a list, so several callbacks can wait for one request.
     */
    public static final SimpleArrayMap<String, ArrayList<ResultCallback<Result>>> pendingCallbacks = new SimpleArrayMap<>();

    public static final class Result {
    }
}
