package garteto;

import kotlin.sequences.SplashActivity;

/** Stores the ad settings from the API in the database while the splash screen shows. */
public class SplashConfigObserver extends SliderObserver {

    public SplashConfigObserver(SplashActivity activity) {
        // Uses the splash screen's database, not MainActivity's dbHelper.
        super(activity.database);
    }
}
