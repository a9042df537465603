/*
 * Lays out and measures a CoordinatorLayout child against the first AppBarLayout it depends on:
 * the child sits below the bar's bottom, is shifted up by a fraction of maxOffset that follows the
 * bar's scroll, and is measured to fill the space left when the bar scrolls away. Without such a
 * dependency, layout and measuring fall back to the parent.
 */
package garteto;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutAccess;

import java.util.List;

/**
 * Behavior that lays a view out below its {@link AppBarLayout} dependency.
 */
public abstract class ScrollingOffsetBehavior extends OffsetBehavior<View>
{

  /**
   * Scratch rectangles reused by every layout pass, so layout allocates none.
   */
  public final Rect tempRect = new Rect();
  public final Rect outRect = new Rect();
  /**
   * Gap between the child's laid-out top, before the scroll shift, and the header's bottom; set to
   * 0 when there is no header.
   */
  public int overlapTop = 0;
  /**
   * Upper bound of the upward shift in pixels; 0 turns the shift off.
   */
  public int maxOffset;

  public ScrollingOffsetBehavior()
  {
    super();
  }

  public ScrollingOffsetBehavior(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * The first AppBarLayout among the dependencies, or null.
   */
  public AppBarLayout findFirstDependency(List<View> views)
  {
    for (View view : views)
    {
      if (view instanceof AppBarLayout)
      {
        return (AppBarLayout) view;
      }
    }
    return null;
  }

  @Override
  public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection)
  {
    List<View> dependencies = parent.getDependencies(child);
    View header = findFirstDependency(dependencies);
    if (header != null)
    {
      CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      Rect available = tempRect;
      // The area keeps the parent's height but starts at the header's bottom, so it reaches past
      // the parent: parent height 1000 and header bottom 200, with no padding or margins, give top
      // 200 and bottom 1200.
      available.set(
          parent.getPaddingLeft() + lp.leftMargin,
          header.getBottom() + lp.topMargin,
          parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
          parent.getHeight() + header.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);

      WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
      if (parentInsets != null)
      {
        boolean parentInsetsEdgeToEdge = parent.getFitsSystemWindows();

        // Horizontal insets are applied only when the parent receives them edge to edge and the
        // child does not take them itself.
        if (parentInsetsEdgeToEdge && !child.getFitsSystemWindows())
        {
          // Indent the child by the parent's horizontal insets
          available.left += parentInsets.getSystemWindowInsetLeft();
          available.right -= parentInsets.getSystemWindowInsetRight();
        }
      }

      Rect out = outRect;
      int gravity = lp.gravity;
      if (gravity == Gravity.NO_GRAVITY)
      {
        gravity = 8388659;
      }
      Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);

      final int overlap = getScrollOffsetForView(header);

      // Shifting after Gravity.apply keeps the scroll shift out of overlapTop, which is computed
      // from the unshifted top.
      child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
      overlapTop = out.top - header.getBottom();
    }
    else
    {
      // Without a dependency, let the parent lay the child out
      parent.onLayoutChild(child, layoutDirection);
      overlapTop = 0;
    }
  }

  public final int getScrollOffsetForView(View view) {
    // A zero maxOffset returns 0 at once, and a view that is not an AppBarLayout leaves offset at
    // 0.
    if (maxOffset == 0) {
      return 0;
    }

    float offset = 0;

    if (view instanceof AppBarLayout) {
      final AppBarLayout appBar = (AppBarLayout) view;
      final int availScrollRange = appBar.getTotalScrollRange();
      final int availDownScrollRange = AppBarLayoutAccess.getDownNestedPreScrollRange(appBar);
      final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
      final int dependencyScrollOffset;
      if (AppBarLayoutAccess.isBaseBehavior(behavior)) {
        dependencyScrollOffset = AppBarLayoutAccess.getTopBottomOffsetForScrollingSibling(behavior);
      } else {
        dependencyScrollOffset = 0;
      }

      // The shift stays 0 while the total range plus the bar's offset is no more than a nonzero
      // down-scroll range.
      if (availDownScrollRange != 0 && availScrollRange + dependencyScrollOffset <= availDownScrollRange) {
        // Leave the offset at zero
      } else {
        // Otherwise, use the collapsing scroll range
        final int collapsedScrollRange = availScrollRange - availDownScrollRange;

        // The fraction is offset over the collapsing range plus one: range 300, down range 100 and
        // offset -100 give -100/200 + 1 = 0.5, so a maxOffset of 40 yields 20; a zero collapsing
        // range gives 0, and the result is clamped to 0..maxOffset.
        final float offsetDelta =
                collapsedScrollRange != 0 ? (float) dependencyScrollOffset / (float) collapsedScrollRange + 1 : 0;
        offset = offsetDelta;
      }
    }

    return MathUtils.clamp((int) (offset * maxOffset), 0, maxOffset);
  }

  @Override
  public boolean onMeasureChild(
      CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec,
      int heightUsed)
  {
    final int childLpHeight = child.getLayoutParams().height;
    // Fixed heights return false so the parent measures the child normally, as it also does when
    // no header is found.
    if (childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
        || childLpHeight == CoordinatorLayout.LayoutParams.WRAP_CONTENT)
    {
      // Measure the child with the height left beside the header's scroll range

      List<View> dependencies = parent.getDependencies(child);
      AppBarLayout header = findFirstDependency(dependencies);
      if (header != null)
      {
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight > 0)
        {
          if (header.getFitsSystemWindows())
          {
            // The header handles insets, so add them to the available height
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null)
            {
              availableHeight += parentInsets.getSystemWindowInsetTop() + parentInsets.getSystemWindowInsetBottom();
            }
          }
        }
        else
        {
          // The parent has no specified size, so use its current height
          availableHeight = parent.getHeight();
        }

        // The child gets the available height plus the bar's scroll range, minus the bar's own
        // height: 1000 + 150 - 200 gives 950, exact for MATCH_PARENT and a ceiling for
        // WRAP_CONTENT.
        int height = availableHeight + header.getTotalScrollRange();
        final int heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(
                height - header.getMeasuredHeight(),
                childLpHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
                    ? View.MeasureSpec.EXACTLY
                    : View.MeasureSpec.AT_MOST);

        parent.onMeasureChild(
            child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
        return true;
      }
    }
    return false;
  }
}
