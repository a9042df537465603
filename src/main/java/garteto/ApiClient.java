package garteto;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The client ApiClientHandler drives; l, k and j are left to the concrete client.
 */
public abstract class ApiClient {
    /**
     * A reentrant lock, so the thread holding it may lock it again.
     */
    public final Lock b = new ReentrantLock();

    public abstract boolean l();

    public abstract void k();

    public abstract void j();

    /**
     * Calls the instance method, so the subclass override runs.
     */
    public static void j(ApiClient client) {
        client.j();
    }
}
