package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * A helper class for tracking animators together with their associated states.
 */
public final class AnimatorTracker {

    public final ArrayList<TrackedAnimator> entries = new ArrayList<>();
    /**
     * animator is cleared only by animatorListener, and only when the ending animator is this same
     * instance.
     */
    public TrackedAnimator current = null;
    public ValueAnimator animator = null;

    /**
     * Adds the active animator and associated states to the tracker.
     *
     * @param trackedStates the state to associate with this animator.
     * @param animator the active animator to store.
     */
    public void track(
            int[] trackedStates,
            ValueAnimator animator) {
        // The states array is kept as given, not copied, so later changes by the caller show
        // through.
        TrackedAnimator entry = new TrackedAnimator(trackedStates, animator);

        // Tracks when the animator finishes either playing normally or through cancel.
        animator.addListener(animatorListener);

        // Entries are only ever added here. Ending an animator clears the animator field, not its
        // entry.
        entries.add(entry);
    }

    /**
     * Metadata class for storing an animator and its associated state.
     */
    public static class TrackedAnimator {
        public final int[] states;
        public final ValueAnimator animator;

        public TrackedAnimator(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }

    /**
     * One listener instance is shared by every tracked animator, so it compares by identity
     * instead of keeping per-entry state.
     */
    public final Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Clears the current animator when it is the one that ended.
                    if (AnimatorTracker.this.animator == animator) {
                        AnimatorTracker.this.animator = null;
                    }
                }
            };
}
