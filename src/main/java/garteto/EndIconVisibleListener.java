/*
 * Shows the given TextInputLayout's end icon the moment an animation starts, so the icon is
 * already visible while the animation runs.
 */
package garteto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconVisibleListener extends AnimatorListenerAdapter {
  public final TextInputLayout inputLayout;

  public EndIconVisibleListener(TextInputLayout inputLayout) {
    this.inputLayout = inputLayout;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    inputLayout.setEndIconVisible(true);
  }
}
