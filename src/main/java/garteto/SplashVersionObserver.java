package garteto;

import kotlin.sequences.SplashActivity;

/**
 * The version check asked for by the splash screen, which leaves after 3 s and shows no dialog;
 * MainActivity's VersionObserver makes the offers. Like SplashAppObserver, it takes the answer
 * and does nothing with it.
 */
public class SplashVersionObserver extends SplashAppObserver {

    public SplashVersionObserver(SplashActivity activity) {
        // Inherits the empty onSuccess and onError, so no version dialog is shown.
        super(activity);
    }
}
