// Stand-in for BaseRecyclerViewAdapterHelper 2.x's entity.MultiItemEntity, written from the app's
// calls: a row that says which registered layout shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
