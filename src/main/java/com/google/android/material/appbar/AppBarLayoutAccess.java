/*
 * Sits in AppBarLayout's package to expose its package-private members: the down pre-scroll range,
 * plus a type test and the scrolling-sibling offset for a behavior object.
 */
package com.google.android.material.appbar;

/**
 * Reaches the package-private AppBarLayout members garteto.ScrollingOffsetBehavior reads.
 */
public final class AppBarLayoutAccess {
  public static int getDownNestedPreScrollRange(AppBarLayout appBar) {
    return appBar.getDownNestedPreScrollRange();
  }

  public static boolean isBaseBehavior(Object behavior) {
    return behavior instanceof AppBarLayout.BaseBehavior;
  }

  public static int getTopBottomOffsetForScrollingSibling(Object behavior) {
    // Callers must check isBaseBehavior first, because any other object fails this cast.
    return ((AppBarLayout.BaseBehavior<?>) behavior).getTopBottomOffsetForScrollingSibling();
  }
}
