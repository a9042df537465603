package garteto;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/** The change-animation bookkeeping of an item animator, which ItemAnimationListener reports to. */
public abstract class CustomItemAnimator extends SimpleItemAnimator {
    /**
     * This list is public and shared with whatever reports to this animator, so entries are added
     * and removed from outside.
     */
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    public static class ChangeInfo {
        public RecyclerView.ViewHolder viewHolder;
    }

    /** Reports the end of all animations once none is left running. */
    public void dispatchFinishedWhenDone() {
        // Listeners are told of the end only when nothing still runs, never while another
        // animation is playing.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
