/*
 * Routes clicks on a row's child views to the owning adapter's item-child click listener, creating
 * at most one listener per view id and reusing it whenever the row is bound again. setAdapter must
 * run before any click, because the listener reads the stored adapter at click time.
 */
package com.lannenia.base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@Keep
public class DefaultViewHolder extends BaseViewHolder {
    /**
     * Holds one listener per child view id, so calling addOnClickListener again on a rebind reuses
     * the existing object.
     */
    private SparseArray<View.OnClickListener> mClickListenerSparseArray = new SparseArray<>();
    private BaseQuickAdapter mBaseQuickAdapter;

    public DefaultViewHolder(View view) {
        super(view);
    }

    @Override
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            // The id is recorded even when no view with that id is found in this row.
            getChildClickViewIds().add(viewId);
            View view = getView(viewId);
            if (view != null) {
                // A view that was not clickable would never deliver onClick, so it is made
                // clickable here.
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                View.OnClickListener listener = mClickListenerSparseArray.get(viewId);
                if (listener == null) {
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The adapter's listener is read when the click happens, not when it
                            // is registered, so a listener set later still receives clicks; with
                            // none set the click is ignored.
                            if (mBaseQuickAdapter.getOnItemChildClickListener() != null) {
                                int position = getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // Adapter positions count header rows, so with one header a click
                                // at adapter position 3 reports data index 2.
                                position = position - mBaseQuickAdapter.getHeaderLayoutCount();
                                mBaseQuickAdapter.getOnItemChildClickListener().onItemChildClick(mBaseQuickAdapter, view, position);
                            }
                        }
                    };
                    mClickListenerSparseArray.put(viewId, listener);
                }
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Kept as a reference of its own because the click listener needs the adapter to report
        // clicks.
        mBaseQuickAdapter = adapter;
        return super.setAdapter(adapter);
    }
}
