package garteto;

import kotlin.sequences.SplashActivity;

/**
 * The apps list asked for by the splash screen. The splash screen has no list to fill and leaves
 * after 3 s; MainActivity's CategoryObserver stores the same list with its images.
 */
public class SplashAppObserver extends ResultObserver {

    /**
     * activity is not kept, so the observer holds no reference to the splash screen.
     */
    public SplashAppObserver(SplashActivity activity) {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
