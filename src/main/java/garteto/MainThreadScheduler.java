package garteto;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The scheduler the API results are delivered on. */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    /**
     * Results observed on this scheduler run on the main thread, where views may be touched.
     */
    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
