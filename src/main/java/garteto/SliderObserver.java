package garteto;

import kotlin.sequences.MainActivity;

/** Stores the ad settings from the API in the database. */
public class SliderObserver extends ResultObserver {
    public final MainActivity activity;

    public SliderObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable th) {
        // The stored settings stay as they are.
    }

    @Override
    public void onSuccess(Object obj) {
        ((AdConfigResponse) obj).saveTo(activity.dbHelper.db);
    }
}
