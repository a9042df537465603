/*
 * Stand-in for com.thoughtbot:expandablerecyclerview (ExpandableGroup), which is not served: a small
 * replacement written from the app's callers, with only the members they use.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/** A group of child items. */
public class ExpandableGroup<T> {
    private final List<T> items;

    /** The title is the library's; the app's groups show their own names. */
    public ExpandableGroup(String title, List<T> items) {
        // The title is dropped; the library keeps it.
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
