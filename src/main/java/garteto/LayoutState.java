/*
 * A plain mutable record of layout counters and flags whose fields are read and written directly.
 * mShouldLayout starts true and both lines start at 0. toString prints the six int fields but none
 * of the three boolean flags.
 */
package garteto;

public class LayoutState {

  public int mAvailable;

  public int mCurrentPosition;

  public int mItemDirection;

  public int mLayoutDirection;

  public int mStartLine = 0;

  public int mEndLine = 0;

  public boolean mStopInFocusable;

  public boolean mInfinite;

  public boolean mShouldLayout = true;

  @Override
  public String toString() {
    return "LayoutState{"
        + "mAvailable="
        + mAvailable
        + ", mCurrentPosition="
        + mCurrentPosition
        + ", mItemDirection="
        + mItemDirection
        + ", mLayoutDirection="
        + mLayoutDirection
        + ", mStartLine="
        + mStartLine
        + ", mEndLine="
        + mEndLine
        + '}';
  }
}
