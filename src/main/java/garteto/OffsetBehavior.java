package garteto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior whose layout goes through layoutChild, which lets the parent lay the child out unless
 * a subclass overrides it.
 */
public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V>
{
  /**
   * For creating the behavior in code; CoordinatorLayout uses the two-argument constructor when
   * layout XML names the behavior.
   */
  public OffsetBehavior()
  {
  }

  public OffsetBehavior(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
  {
    layoutChild(parent, child, layoutDirection);
    // true tells CoordinatorLayout the child is laid out, so it does not lay it out again.
    return true;
  }

  public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection)
  {
    parent.onLayoutChild(child, layoutDirection);
  }
}
