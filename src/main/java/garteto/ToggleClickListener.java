package garteto;

import android.view.View;

import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.SearchAllActivity;

/** The expand/collapse-all button of the grouped lists: opens every group, or closes every group. */
public class ToggleClickListener implements View.OnClickListener {
    /**
     * Each constructor binds its own screen's method, so onClick need not know which screen it
     * serves.
     */
    private final Runnable toggle;

    public ToggleClickListener(FavoriteActivity activity) {
        toggle = activity::toggleAllGroups;
    }

    public ToggleClickListener(SearchAllActivity activity) {
        toggle = activity::toggleList;
    }

    @Override
    public void onClick(View view) {
        toggle.run();
    }
}
