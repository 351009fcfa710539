// Stand-in for BaseRecyclerViewAdapterHelper 2.x's entity.AbstractExpandableItem, written from the
// app's calls: a row with child rows that the adapter's expand/collapse show under it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    /** Depth of the row: 0 for a top row. */
    public abstract int getLevel();
}
