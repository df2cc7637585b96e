// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
