/*
 * Sits in androidx.fragment.app so that it can call FragmentTransition's package-private
 * configureEnteringExitingViews, passing every argument straight through and returning that
 * method's list.
 */
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

/**
 * Reaches FragmentTransition's package-private helper that garteto.TransitionSetup calls.
 */
public final class FragmentTransitionAccess {
    public static ArrayList<View> configureEnteringExitingViews(FragmentTransitionImpl impl, Object transition,
            Fragment fragment, ArrayList<View> sharedElements, View nonExistentView) {
        return FragmentTransition.configureEnteringExitingViews(impl, transition, fragment, sharedElements, nonExistentView);
    }
}
