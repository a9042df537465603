package garteto;

import android.view.View;

/**
 * Listener that receives window insets for a view.
 */
public interface OnApplyWindowInsetsListener {

  /**
   * @param v The view the insets belong to.
   * @param insets The insets passed to the view.
   * @return The resulting insets.
   */
  WindowInsetsInfo onApplyWindowInsets(View v, WindowInsetsInfo insets);
}
