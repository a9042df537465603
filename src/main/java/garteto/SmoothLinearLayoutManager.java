/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a slower,
 * density-scaled speed. Each call builds a new scroller aimed at the requested position.
 */
package garteto;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override 
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At 400 dpi this is 0.25 ms, so 1000 px takes
                // about 250 ms, four times slower than LinearSmoothScroller's default of 25f per
                // dpi.
                return 100f / displayMetrics.densityDpi;
            }
        };

        // The target position is set on the scroller before it is handed to startSmoothScroll.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
