package garteto;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Test
    public void animatorTrackerClearsOnlyTheEndingAnimator() {
        AnimatorTracker tracker = new AnimatorTracker();
        ValueAnimator tracked = ValueAnimator.ofFloat(0f, 1f);
        ValueAnimator other = ValueAnimator.ofFloat(0f, 1f);
        tracker.track(new int[] {1}, tracked);
        tracker.track(new int[] {2}, other);
        tracker.animator = tracked;
        other.start();
        other.end();
        assertSame(tracked, tracker.animator);
        tracked.start();
        tracked.end();
        assertNull(tracker.animator);
    }
}
