package garteto;

import android.view.View;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

/** Holder of a child row of an {@link ExpandableGroupAdapter}. */
public class ChildItemHolder extends ChildViewHolder {
    public ChildItemHolder(View itemView) {
        // This only passes the row view on; subclasses look up their own views.
        super(itemView);
    }
}
