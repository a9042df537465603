package garteto;

import kotlin.sequences.SplashActivity;

/**
 * The version check asked for by the splash screen, which leaves after 3 s and shows no dialog;
 * MainActivity's VersionObserver makes the offers.
 */
public class SplashVersionObserver extends ResultObserver {

    public SplashVersionObserver(SplashActivity activity) {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
