// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served at this major version.
package com.chad.library.adapter.base.entity;

/**
 * A row item that names its own view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
