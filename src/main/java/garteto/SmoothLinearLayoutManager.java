package garteto;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }

    @Override 
    public void W0(RecyclerView recyclerView, RecyclerView.w state, int position) {
        RecyclerView.v smoothScroller = new qh(recyclerView.getContext()) {

            @Override
            public float e(DisplayMetrics displayMetrics) {
                // Returns 100 divided by screen density, so a 320 dpi screen gives 0.3125 and a
                // 480 dpi screen about 0.208.
                return 100f / displayMetrics.densityDpi;
            }
        };

        // The target position is set on the scroller before it is handed to X0.
        smoothScroller.a = position;
        X0(smoothScroller);
    }
}
