/*
 * Vertical picker built from real child rows: rebuild clears the layout and adds visibleItems
 * equal-height rows from the adapter around currentItem. Every selection change goes through
 * setCurrentItem, which clamps, rebuilds and notifies listeners. Row taps, drags and adapter data
 * changes all end there. Dragging counts finger travel in whole row heights and steps one item per
 * row.
 */
package cn.lannenia.peanut.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.BaseWheelAdapter;

/**
 * 竖直滚轮：显示 visibleItems 行，选中行居中；上下拖动一行高度切换一项。
 * 行由 BaseWheelAdapter 创建，选中项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends LinearLayout {

    private BaseWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private float dragOffset;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The item count may have shrunk, so the selection is clamped again before the rows
            // are rebuilt.
            setCurrentItem(currentItem);
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setAdapter(BaseWheelAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer rebuild this wheel.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Keeps the old index if the new adapter is large enough; with a null or empty adapter it
        // becomes 0.
        currentItem = clamp(currentItem);
        rebuild();
    }

    public BaseWheelAdapter getAdapter() {
        return adapter;
    }

    /** 显示的行数（取奇数时选中行正好居中） */
    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are clamped; listeners hear about a real change only.
     */
    public void setCurrentItem(int index) {
        int target = clamp(index);
        if (target == currentItem) {
            // An unchanged index still rebuilds, so this call also refreshes the rows, without
            // notifying.
            rebuild();
            return;
        }
        int old = currentItem;
        currentItem = target;
        rebuild();
        // Listeners are called over a copy, so one may add or remove listeners during its
        // callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Moves the selection by itemsToScroll rows; time (ms) is accepted for API compatibility,
     * the move is immediate.
     */
    public void scroll(int itemsToScroll, int time) {
        setCurrentItem(currentItem + itemsToScroll);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With five items, 7 becomes 4 and -2 becomes 0; with no items every index maps to 0.
        if (count <= 0) return 0;
        return Math.max(0, Math.min(index, count - 1));
    }

    /** 以选中项为中心重建可见的行；越界位置放空白占位 */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        // Rows start at currentItem - half. With five visible rows and currentItem 1, positions
        // run from -1 to 3, and -1 gets a blank View so the selected row stays in the middle.
        int half = visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int position = currentItem - half + i;
            View row;
            if (position >= 0 && position < count) {
                row = adapter.getItemView(this, position, currentItem);
                final int target = position;
                // Tapping a row selects the position captured in target for that row.
                row.setOnClickListener(v -> setCurrentItem(target));
            } else {
                row = new View(getContext());
            }
            // Height 0 with weight 1 gives every row the same height, which rowHeight relies on.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            addView(row, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down is recorded here as well because when a row takes the touch, onTouchEvent
            // never sees the down. Moves after interception are then measured from this lastY.
            lastY = ev.getY();
            dragOffset = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // 拖动超过一行高度的 1/4 才接管事件，点击仍交给行
            return Math.abs(ev.getY() - lastY) > rowHeight() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Blocks parent interception for the rest of the drag; up or cancel releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int row = rowHeight();
                // 手指向上拖动一行 → 下一项
                while (row > 0 && Math.abs(dragOffset) >= row) {
                    int step = dragOffset < 0 ? 1 : -1;
                    dragOffset += step * row;
                    setCurrentItem(currentItem + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int rowHeight() {
        // Height 300 with five rows gives 60. Before measurement this is 0, which stops stepping
        // and makes the intercept threshold 0.
        return visibleItems == 0 ? 0 : getHeight() / visibleItems;
    }

    /** 选中项变化：oldValue / newValue 为下标 */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
