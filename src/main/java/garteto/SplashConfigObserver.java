package garteto;

import kotlin.sequences.SplashActivity;

/** Stores the ad settings from the API in the database while the splash screen shows. */
public class SplashConfigObserver extends ResultObserver {
    public final SplashActivity activity;

    public SplashConfigObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable th) {
        // The stored settings stay as they are.
    }

    @Override
    public void onSuccess(Object obj) {
        ((AdConfigResponse) obj).saveTo(activity.database.db);
    }
}
