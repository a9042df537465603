package garteto;

import android.view.View;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/** Holder of a group row of an {@link ExpandableGroupAdapter}. */
public class GroupItemHolder extends GroupViewHolder {
    /**
     * Adds nothing; ExpandableGroupAdapter's group rows must be of this type.
     */
    public GroupItemHolder(View itemView) {
        super(itemView);
    }
}
