/*
 * Stand-in for com.thoughtbot:expandablerecyclerview (GroupViewHolder), which is not served: a small
 * replacement written from the app's callers, with only the members they use.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a group row: a click on the row expands or collapses the group. */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Told the flat position of a clicked group row. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPosition);
    }

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Result ignored; the library calls expand() or collapse() from it.
            listener.onGroupClick(getAdapterPosition());
        }
    }
}
