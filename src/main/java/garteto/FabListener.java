/*
 * Pairs a floating action button with a visibility-change listener as a
 * FabController.VisibilityListener; it declares no methods of its own and only stores the two
 * final references.
 */
package garteto;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabListener implements FabController.VisibilityListener {
  
  public final FloatingActionButton fab;
  
  public final FloatingActionButton.OnVisibilityChangedListener listener;
  
  public FabListener(final FloatingActionButton fab, final FloatingActionButton.OnVisibilityChangedListener listener) {
    this.fab = fab;
    this.listener = listener;
  }
  
}
