/*
 * Drives an editable grid of avatar images. It owns the URL list and mirrors it into the adapter
 * items with a trailing add marker. It forwards additions, removals and reorders to the upload
 * helper so both lists keep the same order. New picks arrive through addUrls, which queues them
 * for upload. Deletes and drag ends call notifyChanged, which reports the uploaded URLs to the
 * callback only when the order differs from originalUrls and every upload has finished.
 * onBackPressed either reports the finished result or cancels the pending uploads.
 */
package app.settings2;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImagePicker;
import app.util.LogUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.adapter.UserIvListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mk.AvatarCallback;
import mk.AvatarUploadHelper;

import ui2.RoomUtilsKt;

public class AvatarListHelper {
    public AvatarUploadHelper uploadHelper;
    public RecyclerView recyclerView;
    public UserIvListAdapter adapter;
    public FragmentActivity activity;
    public Fragment fragment;

    // data
    public List<String> originalUrls;
    /**
     * Current URLs in display order, null until the first addUrls; its indices line up with
     * adapter positions because refreshItems puts the URLs before the marker.
     */
    public List<String> avatarUrls;

    public List<Object> items = new ArrayList<>();  // adapter items: image urls plus the add (+) marker

    // config
    public int maxCount = 8;
    public int columns = 3;
    /**
     * Checked in onItemLongClick before a drag may start.
     */
    public boolean editable;

    public AvatarCallback callback;

    /**
     * Adds the spacing decoration, creates the upload helper with the same callback, then builds
     * the adapter; setupRecycler has to come last because it reads columns.
     */
    public AvatarListHelper(FragmentActivity activity, RecyclerView recyclerView, boolean editable,
                            int maxCount, int columns, int space, AvatarCallback callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.recyclerView.addItemDecoration(RoomUtilsKt.gridDivider(activity, space));
        this.uploadHelper = new AvatarUploadHelper(activity, callback);
        this.callback = callback;
        this.maxCount = maxCount;
        this.columns = columns;
        this.editable = editable;

        setupRecycler();
    }

    public AvatarListHelper(Fragment fragment, RecyclerView recyclerView, boolean editable,
                            int maxCount, int columns, AvatarCallback callback) {
        // RecyclerView items spacing
        this(fragment.getActivity(), recyclerView, editable, maxCount, columns, 24, callback);
        // Assigned after the delegated constructor has already run setupRecycler, which works
        // because fragment is only read when the add cell is clicked; there it is used as the
        // picker host ahead of the activity.
        this.fragment = fragment;
    }

    public interface OnAddClickListener {

    }

    public void setOnAddClickListener(OnAddClickListener listener) {

    }

    public final void notifyChanged() {
        // Nothing is reported when the list matches the original or while an upload is pending; a
        // later drag end, delete or back press tries again.
        if (isUnchanged()) {
            return;
        }
        if (!uploadHelper.isAllUploaded()) {
            return;
        }

        // The callback receives the upload helper's URLs, not avatarUrls.
        List<String> uploadedUrl = uploadHelper.getUploadedUrls();

        if (callback != null) {
            callback.onChanged(uploadedUrl);
        }
    }

    public void addUrls(List<String> urls) {
        // Null or empty picks are ignored, and the list is created lazily on the first add.
        if (urls == null || urls.size() == 0) return;
        if (avatarUrls == null) avatarUrls = new ArrayList<>();
        if (avatarUrls.size() >= maxCount) return;

        avatarUrls.addAll(urls);
        // Items are rebuilt before the uploads are queued, so new images show at once.
        refreshItems();

        uploadHelper.enqueueUrls(urls);
    }

    // 图片序列与原始排序相同时，返回 true
    public final boolean isUnchanged() {
        // Comparison goes through toString, so both lists must hold the same strings in the same
        // order; [a, b] against [b, a] counts as changed.
        if (originalUrls == null && avatarUrls == null) {
            return true;
        } else if (originalUrls == null || avatarUrls == null) {
            return false;
        } else {
            return TextUtils.equals(originalUrls.toString(), avatarUrls.toString());
        }
    }

    public List<String> getUploadedUrls() {
        return uploadHelper.getUploadedUrls();
    }

    /**
     * Long-press drag is switched off in the callback, so the drag is started by hand here; only
     * view type 0 cells in editable mode qualify.
     */
    private boolean onItemLongClick(ItemTouchHelper touchHelper, BaseQuickAdapter adapter,
                                    View view, int position) {
        // start drag on long click (only normal image. edit-icon can't be dragged)
        if (!editable || adapter.getItemViewType(position) != 0) {
            return false;
        }
        touchHelper.startDrag(recyclerView.getChildViewHolder(view));
        return false;
    }

    private void onItemClick(BaseQuickAdapter adapter,
                             View view, int position) {
        // last edit icon clicked
        if (adapter.getItemViewType(position) != 1) {
            return;
        }
        // The picker limit is the remaining capacity: with maxCount 8 and 3 URLs leftCount is 5,
        // and with no URLs yet it is the full 8.
        int leftCount = maxCount;
        if (avatarUrls != null) {
            leftCount -= avatarUrls.size();
        }
        if (fragment != null) {
            ImagePicker.pickImages(fragment, leftCount, 100);
        } else if (activity != null) {
            ImagePicker.pickImages(activity, leftCount, 100);
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position maps straight into avatarUrls because image cells come before the marker; the
        // URL is also dropped from the upload helper before the grid is rebuilt and the change
        // reported.
        if (view.getId() == R.id.iv_delete) {
            adapter.remove(position);
            String url = avatarUrls.remove(position);
            uploadHelper.removeUrl(url);
            refreshItems();
            notifyChanged();
        }
    }

    public final void setupRecycler() {
        // The grid starts with only the add marker, and refreshItems replaces the contents once
        // URLs exist.
        items.add(Integer.valueOf(1));

        adapter = new UserIvListAdapter(items, columns);

        DraggableController dragValve = new DraggableController(adapter);
        // Turning off long-press drag lets onItemLongClick decide which cells may move.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(dragValve) {
            // override default long press drag behavior
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        dragValve.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                                         RecyclerView.ViewHolder target, int to) {
                // Moves are mirrored into avatarUrls and the upload helper as adjacent swaps:
                // dragging from 0 to 2 swaps (0,1) and then (1,2), which carries the first URL to
                // index 2 and shifts the others up.
                if (!isValidPositionOf(AvatarListHelper.this, from)) return;
                if (!isValidPositionOf(AvatarListHelper.this, to)) return;

                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(getAvatarUrls(AvatarListHelper.this), i, i + 1);
                        if (getUploadHelper(AvatarListHelper.this) != null) {
                            getUploadHelper(AvatarListHelper.this).moveItem(i, i + 1);
                        }
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(getAvatarUrls(AvatarListHelper.this), i, i - 1);
                        getUploadHelper(AvatarListHelper.this).moveItem(i, i - 1);
                    }
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.debug("onItemDragEnd");
                // A reorder is reported once, when the drag ends, not on every step.
                notifyChangedOf(AvatarListHelper.this);
            }
        });

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        adapter.setOnItemLongClickListener((BaseQuickAdapter.OnItemLongClickListener)
                (adapter, view, position) -> onItemLongClick(touchHelper, adapter, view, position));
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onChildClick);
        // The same touch helper goes to the drag controller and to the list, so startDrag in
        // onItemLongClick can act on these views.
        dragValve.enableDragItem(touchHelper);
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);
    }

    public final boolean isValidPosition(int pos) {
        // Requires avatarUrls to be non-null.
        return pos >= 0 && pos <= avatarUrls.size();
    }

    public final void refreshItems() {
        // Rebuilds from avatarUrls: with maxCount 8, seven URLs give eight items (URLs plus
        // marker) and eight URLs give eight items with no marker, so the add cell disappears at
        // the cap.
        items.clear();  // refresh items
        items.addAll(avatarUrls);
        if (avatarUrls.size() < maxCount) {  // add plus (+)
            items.add(Integer.valueOf(1));
        }
        adapter.notifyDataSetChanged();  // refresh view change
    }

    // if cancel upload tasks, return true
    public boolean onBackPressed() {
        // A finished set goes through notifyChanged, which still skips it if the order matches the
        // original; unfinished uploads are cancelled without any report.
        if (uploadHelper.isAllUploaded()) {
            // images uploaded successfully
            this.notifyChanged();
            return false;
        } else {
            uploadHelper.cancelUploads();
            return true;
        }
    }

    /**
     * Static accessors used from the drag listener's anonymous class.
     */
    public static boolean isValidPositionOf(AvatarListHelper helper, int pos) {
        return helper.isValidPosition(pos);
    }

    public static AvatarUploadHelper getUploadHelper(AvatarListHelper helper) {
        return helper.uploadHelper;
    }

    public static List getAvatarUrls(AvatarListHelper helper) {
        return helper.avatarUrls;
    }

    public static void notifyChangedOf(AvatarListHelper helper) {
        helper.notifyChanged();
    }
}
