// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base.entity.MultiItemEntity).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
