package garteto;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/** The expandable-list adapter base under the name the app's group adapters extend. */
public abstract class ExpandableGroupAdapter extends ExpandableRecyclerViewAdapter<GroupItemHolder, ChildItemHolder> {
    /**
     * Fixes the holder types, so subclasses bind GroupItemHolder and ChildItemHolder rows.
     */
    public ExpandableGroupAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }
}
