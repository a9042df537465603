/*
 * Stand-in for com.thoughtbot:expandablerecyclerview (ChildViewHolder), which is not served: a small
 * replacement written from the app's callers, with only the members they use.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a child row. */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
