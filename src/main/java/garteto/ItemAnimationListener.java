/*
 * Animator listener for one change animation run by CustomItemAnimator. When the animation ends,
 * it puts the item view's alpha and translation back to rest, tells the owner that the holder
 * finished, removes the holder from changeAnimations and asks the owner to check whether all work
 * is done.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ItemAnimationListener extends AnimatorListenerAdapter {
    public final CustomItemAnimator owner;
    public final CustomItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public ItemAnimationListener(CustomItemAnimator owner, CustomItemAnimator.ChangeInfo holder, ViewPropertyAnimator animator, View itemView) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Nothing to prepare when the animation starts.
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is cleared first because a ViewPropertyAnimator keeps its listener for
        // later animations on the same view.
        this.animator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.owner.dispatchAnimationFinished(this.holder.viewHolder);
        this.owner.changeAnimations.remove(this.holder.viewHolder);
       owner.dispatchFinishedWhenDone();
    }
}
