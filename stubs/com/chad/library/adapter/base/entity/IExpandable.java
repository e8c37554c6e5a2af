// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served at this major version.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row item that can open to show sub items right below it.
 */
public interface IExpandable {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<?> getSubItems();

    /** Depth of the row; a parent has a lower level than its sub items. */
    int getLevel();
}
