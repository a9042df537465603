/*
 * Prepares a fragment's enter and exit transitions around one container view when run. The
 * entering list gains the views the enter transition should act on, and the exiting list, when
 * present, ends holding only the container view, with the exit transition's targets switched from
 * the old list to the container.
 */
package garteto;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionAccess;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class TransitionSetup implements Runnable {

    public final ArrayList<View> enteringViews;
    public final ArrayList<View> exitingViews;
    public final FragmentTransitionImpl transitionImpl;
    public final Fragment fragment;
    public final ArrayList<View> addedViews;
    public final Object exitTransition;
    public final Object enterTransition;
    public final View containerView;

    public TransitionSetup(final Object enterTransition, final FragmentTransitionImpl transitionImpl, final View view, final Fragment fragment, final ArrayList<View> addedViews, final ArrayList<View> enteringViews, final ArrayList<View> exitingViews, final Object exitTransition) {
        this.enterTransition = enterTransition;
        this.transitionImpl = transitionImpl;
        this.containerView = view;
        this.fragment = fragment;
        this.addedViews = addedViews;
        this.enteringViews = enteringViews;
        this.exitingViews = exitingViews;
        this.exitTransition = exitTransition;
    }

    @Override
    public void run() {
        if (this.enterTransition != null) {
            // The container itself is targeted first, then the views returned for the fragment and
            // the added views are appended to enteringViews.
            this.transitionImpl.addTarget(this.enterTransition, this.containerView);
            this.enteringViews.addAll(FragmentTransitionAccess.configureEnteringExitingViews(this.transitionImpl, this.enterTransition, this.fragment, this.addedViews, this.containerView));
        }
        if (this.exitingViews != null) {
            if (this.exitTransition != null) {
                final ArrayList<View> list = new ArrayList<>();
                list.add(this.containerView);
                // Targets must be replaced before the list is cleared, because replaceTargets
                // reads the old exiting views.
                this.transitionImpl.replaceTargets(this.exitTransition, this.exitingViews, list);
            }
            this.exitingViews.clear();
            this.exitingViews.add(this.containerView);
        }
    }
}
