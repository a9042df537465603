package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shows the end icon when the animation starts, so the icon is visible while it runs.
 */
public class EndIconVisibleListener extends AnimatorListenerAdapter {
  public final EndIconDelegate inputLayout;

  public EndIconVisibleListener(EndIconDelegate inputLayout) {
    this.inputLayout = inputLayout;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    inputLayout.textInputLayout.setEndIconVisible(true);
  }
}
