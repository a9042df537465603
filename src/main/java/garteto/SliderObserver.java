package garteto;

import kotlin.sequences.MainActivity;

/** Stores the ad settings from the API in the database. */
public class SliderObserver extends ResultObserver {
    public final AppDatabase database;

    public SliderObserver(MainActivity activity) {
        this(activity.dbHelper);
    }

    /**
     * Lets SplashConfigObserver pass its own database without a MainActivity.
     */
    protected SliderObserver(AppDatabase database) {
        this.database = database;
    }

    @Override
    public void onError(Throwable th) {
        // The stored settings stay as they are.
    }

    /**
     * The cast throws ClassCastException if the call returned another response type.
     */
    @Override
    public void onSuccess(Object obj) {
        ((AdConfigResponse) obj).saveTo(database.db);
    }
}
