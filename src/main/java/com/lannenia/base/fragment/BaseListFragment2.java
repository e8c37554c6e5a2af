/*
 * Base fragment that drives a paged list. It finds a pull-to-refresh layout, a RecyclerView and a
 * loading view in the inflated layout, binds the subclass adapter, and routes refresh, load-more
 * and empty-view clicks into the abstract loadData. Subclasses fetch a page and report back
 * through onDataSuccess or onDataFail, which update the adapter, advance mPage and decide whether
 * load-more stays enabled. The mLoading flag is set when a request starts and cleared by those
 * callbacks, so one of them must be called once per request or later refreshes are ignored. View
 * references are dropped in onDestroyView and rebuilt on the next onViewCreated.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.lannenia.work.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import widget.EmptyView2;

public abstract class BaseListFragment2<T, K extends BaseViewHolder> extends BaseFragment implements PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.UpFetchListener {

    /**
     * Next page to request, where 1 is the first page. It is reset to 1 before each refresh and
     * only advanced by a successful page that allows more.
     */
    protected int mPage = 1;
    protected Context mContext;
    /**
     * True from the start of a request (startLoadData, onRefresh, onLoadMore) until onDataSuccess
     * or onDataFail, which blocks overlapping requests.
     */
    private boolean mLoading;
    private PullRefreshLayout mPullRefresh;
    /**
     * Whether the last successful page allowed another page; onLoadMore does nothing while it is
     * false.
     */
    private boolean mCanLoadMore = true;
    /**
     * Stored so a setting made before the view exists is applied to the refresh layout in
     * onViewCreated through canPullRefresh.
     */
    private boolean mPullRefreshEnable = true;
    /**
     * Read by mScrollRunnable, which runs later, so scrollToBottom stores the choice here.
     */
    private boolean mScrollToBottomSmooth = false;
    public RecyclerView mRecyclerView;
    public EmptyView2 mEmptyView;
    public BaseQuickAdapter<T, K> mAdapter;
    public LoadingView mLoadingView;

    /**
     * Called from onViewCreated only when mAdapter is null, so an adapter set before the view is
     * created is kept.
     */
    public abstract BaseQuickAdapter<T, K> getAdapter();

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Threshold for enableLoadMore: a page with at least this many items lets another page be
     * requested.
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * Each view is looked up by id and may be absent; each setup step is skipped when its view or
     * the adapter is null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullRefresh = view.findViewById(R.id.pull_refresh);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mLoadingView = view.findViewById(R.id.load_view);
        if (mPullRefresh != null) {
            mPullRefresh.setOnRefreshListener(this);
            mPullRefresh.setOnLoadMoreListener(this);
            mPullRefresh.initialize();
            // Load-more stays off until a successful page turns it on through mCanLoadMore and
            // canLoadMore.
            mPullRefresh.setLoadMoreEnable(false);
            mPullRefresh.setPullRefreshEnable(canPullRefresh());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(true);
            final RecyclerView.OnScrollListener onScrollListener = getOnScrollListener();
            if (onScrollListener != null) {
                mRecyclerView.addOnScrollListener(onScrollListener);
            }
            final RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            if (mAdapter == null) {
                mAdapter = getAdapter();
            }
            if (mAdapter != null) {
                // The adapter's own load-more is switched off; paging is driven by the refresh
                // layout's load-more callback instead.
                mAdapter.setEnableLoadMore(false);
                // Lets the empty view show together with any header and footer.
                mAdapter.setHeaderFooterEmpty(true, true);

                RecyclerView.LayoutManager layoutManager = getLayoutManager();

                mRecyclerView.setLayoutManager(layoutManager);
                mAdapter.bindToRecyclerView(mRecyclerView);
                // With no item animator, data replacements and inserts are drawn without
                // animation.
                mRecyclerView.setItemAnimator(null);
                mAdapter.setOnItemClickListener(BaseListFragment2.this);
                mAdapter.setOnItemChildClickListener(BaseListFragment2.this);
                mAdapter.setOnItemLongClickListener(BaseListFragment2.this);
                mAdapter.setOnItemChildLongClickListener(BaseListFragment2.this);
                mAdapter.setUpFetchListener(BaseListFragment2.this);
                // The up-fetch listener is registered but left disabled; a subclass has to enable
                // it to receive onUpFetch.
                mAdapter.setUpFetchEnable(false);

                mEmptyView = getEmptyView();
                if (mEmptyView != null) {
                    // The empty view starts in its empty state before any data has loaded.
                    showEmpty();
                    mEmptyView.setOnClickListener(new EmptyView2.OnEmptyClickListener() {
                        @Override
                        public void onEmptyClick() {
                            // With a refresh layout, its auto-refresh is used; without one, page 1
                            // is requested directly with the loading view shown.
                            if (mPullRefresh != null) {
                                mPullRefresh.autoRefresh();
                            } else {
                                showLoadingView();
                                loadData(false, 1, false);
                            }
                        }
                    });
                    // The adapter displays this view only while its data list is empty.
                    mAdapter.setEmptyView(mEmptyView.getView());
                }
            }
        }
    }

    public EmptyView2 getEmptyView() {
        return null;
    }

    public boolean canPullRefresh() {
        return mPullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.mPullRefreshEnable = enable;
        if (mPullRefresh != null) {
            mPullRefresh.setPullRefreshEnable(enable);
        }
    }

    /**
     * Subclasses fetch one page here. loadMore is true when appending, page is the page number,
     * and startProgress is true only for pull refresh. The implementation must end in
     * onDataSuccess or onDataFail so that mLoading is cleared.
     */
    public abstract void loadData(boolean loadMore, int page, boolean startProgress);

    @Override
    public void showLoading() {
        try {
            // When an empty view exists and the list has no items, the empty view stands for the
            // loading state, so the loading view is not shown.
            if (mEmptyView != null && mAdapter != null && mAdapter.getData().size() == 0) {
                return;
            }
            if (mLoadingView != null) {
                mLoadingView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show loading animation
     */
    public void showLoadingView() {
        // The empty view is hidden first so that it does not cover the loading view.
        hideEmpty();
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    public void dismissLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void hideLoading() {
        // Restores the empty view's empty state before hiding the loading view; the adapter still
        // shows it only when the list is empty.
        showEmpty();
        dismissLoadingView();
    }

    @Override
    public void showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.showEmpty();
        }
    }

    @Override
    public void hideEmpty() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * The empty view switches to its network error state, so an empty list shows the error instead
     * of the plain empty state.
     */
    @Override
    public void showNetWorkError() {
        super.showNetWorkError();
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.showNetworkError();
        }
    }

    @Override
    public void hideNetWorkError() {
        super.hideNetWorkError();
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.layout_base_list;
    }

    /**
     * Programmatic first load. Unlike onRefresh it passes startProgress false, and it is ignored
     * while a request is running.
     */
    public void startLoadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        loadData(false, 1, false);
    }

    /**
     * Load-more permission is derived from the page size. For example, 20 items with a page size
     * of 20 allow another page, while 19 do not.
     */
    public void onDataSuccess(List<T> data, boolean loadMore) {
        onDataSuccess(data, loadMore, enableLoadMore(data));
    }

    public void onDataSuccess(List<T> data, boolean loadMore, boolean enableLoadMore) {
        onDataSuccess(data, loadMore, false, enableLoadMore);
    }

    /**
     * Central success path. hideLoading runs and mLoading is cleared before the adapter check, so
     * a result that arrives after the view is destroyed still unblocks loading.
     */
    public void onDataSuccess(List<T> data, boolean loadMore, boolean top, boolean enableLoadMore) {
        hideLoading();
        mLoading = false;
        if (mAdapter == null) {
            return;
        }
        // Null entries are removed from the passed list itself before it reaches the adapter, so
        // the caller's list is changed.
        if (data != null) {
            for (final Iterator<T> iterator = data.iterator(); iterator.hasNext();) {
                final T next = iterator.next();
                if (next == null) {
                    iterator.remove();
                }
            }
            if (loadMore) {
                // When top is true, an appended page is inserted at data index 0 instead of at the
                // end.
                if(top) {
                    mAdapter.addData(0, data);
                } else {
                    mAdapter.addData(data);
                }
            } else {
                mAdapter.replaceData(data);
            }
        } else {
            // A null first page clears the current items and scrolls to the top; a null appended
            // page leaves the list as it is.
            if (!loadMore) {
                List<T> list = getData();
                if (list != null) {
                    list.clear();
                }
                mAdapter.notifyDataSetChanged();
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }
        // Example: a refresh returning 20 items with a page size of 20 sets mPage to 1 and then 2,
        // so the next onLoadMore asks for page 2. A later page of 5 items clears mCanLoadMore, and
        // mPage stays at its value.
        mCanLoadMore = enableLoadMore;
        if (mCanLoadMore) {
            if (!loadMore) {
                mPage = 1;
            }
            mPage += 1;
        }
        if (mPullRefresh != null) {
            mPullRefresh.finishRefresh();
            mPullRefresh.finishLoadMore();
            // Load-more on the refresh layout needs both the page result and the subclass switch
            // canLoadMore.
            mPullRefresh.setLoadMoreEnable(mCanLoadMore && canLoadMore());
        }
        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        }
    }

    /**
     * Takes a raw List, so any list type is counted; a null list never allows more.
     */
    public boolean enableLoadMore(List data) {
        return canLoadMore() && data != null && data.size() >= getPageSize();
    }

    /**
     * Failure path. Refresh and startLoadData set mPage to 1 before loading, while load-more keeps
     * the next page number of at least 2, so mPage tells which kind of request failed.
     */
    public void onDataFail() {
        hideLoading();
        mLoading = false;
        if (mAdapter == null) {
            return;
        }
        // A failed load-more keeps mPage and mCanLoadMore, so the same page is requested on the
        // next load-more.
        if (mPage > 1) {
            mAdapter.loadMoreFail();
            if (mPullRefresh != null) {
                mPullRefresh.finishRefresh();
                mPullRefresh.finishLoadMore();
            }
        } else if (mPage == 1) {
            // A failed first page turns load-more off until a later success.
            mCanLoadMore = false;
            if (mPullRefresh != null) {
                mPullRefresh.finishRefresh();
                mPullRefresh.finishLoadMore();
                mPullRefresh.setLoadMoreEnable(false);
            }
            if (mAdapter.getData().isEmpty()) {
                showEmpty();
            }
        }
    }

    /**
     * Subclass switch; returning false keeps load-more off whatever the page size.
     */
    public boolean canLoadMore() {
        return true;
    }

    public void addData(T newData) {
        if (mAdapter != null) {
            mAdapter.addData(newData);
        }
    }

    public void addData(int position, T newData) {
        if (mAdapter != null) {
            mAdapter.addData(position, newData);
        }
    }

    public void addData(int position, Collection<? extends T> newData) {
        if (mAdapter != null) {
            mAdapter.addData(position, newData);
        }
    }

    /**
     * Updates the adapter from a diff callback instead of a full data reset.
     */
    public void diffNotify(BaseQuickDiffCallback<T> newData) {
        if (mAdapter != null) {
            mAdapter.setNewDiffData(newData);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public PullRefreshLayout getPullRefresh() {
        return mPullRefresh;
    }

    /**
     * The adapter is detached and every view reference is cleared. Because mAdapter is null
     * afterwards, the next onViewCreated asks getAdapter for a new one, and mLoading is reset so
     * loading can start again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mPullRefresh = null;
        mLoadingView = null;
        mEmptyView = null;
        mAdapter = null;
        mLoading = false;
    }

    @Override
    public void onRefresh() {
        // Starts page 1 with startProgress true; ignored while another request runs.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        loadData(false, mPage, true);
    }

    @Override
    public void onLoadMore() {
        // Appends the page held in mPage, which the last success advanced.
        if (mLoading || !mCanLoadMore) {
            return;
        }
        mLoading = true;
        loadData(true, mPage, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onUpFetch() {

    }

    /**
     * The position is a data index, as given to the click callbacks.
     */
    public T getItem(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    public T getItemWithoutHeader(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Positions here are data indexes, and the header count is added to reach the adapter
     * position. For example, data index 3 with one header notifies position 4.
     */
    public void notifyItemRemove(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position + mAdapter.getHeaderLayoutCount());
        }
    }

    public void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    public void notifyItemChanged(int position, Object payload) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), payload);
        }
    }

    public void removeItem(int position) {
        if (mAdapter != null) {
            mAdapter.remove(position);
        }
    }

    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(position + mAdapter.getHeaderLayoutCount());
        }
    }

    public List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

    public void setRecyclerViewEnable(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setEnabled(enable);
            // Only children attached at this moment are changed; rows bound later keep their own
            // enabled state.
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                view.setEnabled(enable);
            }
        }
    }

    public void setPullRefreshLayoutNestedScrollingEnabled(boolean enable) {
        if (mPullRefresh != null) {
            mPullRefresh.setNestedScrollingEnabled(enable);
        }
    }

    public void scrollToBottom(boolean scrollToBottomSmooth) {
        mScrollToBottomSmooth = scrollToBottomSmooth;
        if (mRecyclerView != null) {
            // The scroll is posted, so it runs after work already queued on the main thread, such
            // as layout of items just added.
            mRecyclerView.post(mScrollRunnable);
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Scrolls to the last data item; a missing or empty list does nothing.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            List<T> items = getData();
            if (mRecyclerView == null || items == null) {
                return;
            }
            // Index comes from the data size; the scroll position adds the header count to it.
            final int index = items.size() - 1;
            if (index < 0) {
                return;
            }
            // With 10 items and one header, index 9 becomes position 10.
            final int position = index + mAdapter.getHeaderLayoutCount();

            if (mScrollToBottomSmooth) {
                mRecyclerView.smoothScrollToPosition(position);
            } else {
                mRecyclerView.scrollToPosition(position);
            }
        }
    };

    /**
     * Both attach overloads store the context, so mContext is set whichever one the platform
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
