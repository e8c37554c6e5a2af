// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served at this major version.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * Moves rows of an adapter while they are dragged (driven by ItemDragAndSwipeCallback), keeping the
 * adapter's data in the shown order and telling an OnItemDragListener.
 */
public class DraggableController {
    private final BaseQuickAdapter mAdapter;
    private boolean itemDragEnabled;
    private OnItemDragListener mOnItemDragListener;

    public DraggableController(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /** Rows may be dragged through this helper (started by its long press or by startDrag). */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        // The helper argument is ignored in this stub, so no toggle view can start a drag through
        // it; the library keeps the helper for that.
        itemDragEnabled = true;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    private int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    @SuppressWarnings("unchecked")
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        List data = mAdapter.getData();
        if (from >= 0 && from < data.size() && to >= 0 && to < data.size()) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }
}
