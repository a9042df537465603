/*
 * Stand-in for com.thoughtbot:expandablerecyclerview (ExpandableRecyclerViewAdapter), which is not
 * served: a small replacement written from the app's callers, with only the members they use.
 */
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Shows groups and, below each expanded group, its children as one flat list. Groups start
 * collapsed; a click on a group row toggles it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    private static final int CHILD = 1;
    private static final int GROUP = 2;

    protected final List<? extends ExpandableGroup> groups;
    /**
     * Expansion is kept per group object, by identity, unlike the library, which keeps one flag
     * per group index; so the same group object listed twice shares one state, and toggleGroup
     * finds its flat position at its first occurrence only.
     */
    private final Set<ExpandableGroup> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += 1 + (expanded.contains(group) ? group.getItemCount() : 0);
        }
        return count;
    }

    /** {group index, child index or -1 for the group row} of a flat position. */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            ExpandableGroup group = groups.get(i);
            int children = expanded.contains(group) ? group.getItemCount() : 0;
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("flat position " + flatPosition);
    }

    private int flatPositionOf(ExpandableGroup group) {
        int position = 0;
        for (ExpandableGroup g : groups) {
            if (g == group) {
                return position;
            }
            position += 1 + (expanded.contains(g) ? g.getItemCount() : 0);
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public boolean onGroupClick(int flatPosition) {
        return toggleGroup(groups.get(locate(flatPosition)[0]));
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expanded.contains(group);
    }

    /** Expands a collapsed group or collapses an expanded one; returns whether it is now expanded. */
    public boolean toggleGroup(ExpandableGroup group) {
        int position = flatPositionOf(group);
        if (position < 0) {
            return false;
        }
        if (expanded.remove(group)) {
            notifyItemChanged(position);
            if (group.getItemCount() > 0) {
                notifyItemRangeRemoved(position + 1, group.getItemCount());
            }
            return false;
        }
        expanded.add(group);
        notifyItemChanged(position);
        if (group.getItemCount() > 0) {
            notifyItemRangeInserted(position + 1, group.getItemCount());
        }
        return true;
    }
}
