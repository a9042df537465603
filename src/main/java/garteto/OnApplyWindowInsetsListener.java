package garteto;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Listener that receives window insets for a view.
 */
public interface OnApplyWindowInsetsListener {

  /**
   * @param v The view the insets belong to.
   * @param insets The insets passed to the view.
   * @return The resulting insets.
   */
  WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
