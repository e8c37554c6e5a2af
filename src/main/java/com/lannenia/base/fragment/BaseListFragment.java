/*
 * Runs a paged, pull-to-refresh list on top of a dialog fragment. onViewCreated finds the refresh
 * layout, list and loading view, builds the adapter once and routes all click and up-fetch
 * callbacks to this fragment. onRefresh, onLoadMore and startLoadData each set mLoading and call
 * the subclass's loadData. The subclass must then report back through exactly one onDataSuccess or
 * onDataFail, which clears mLoading, updates the adapter data and page counter, and finishes the
 * refresh layout. While mLoading is set, new refresh and load-more requests are dropped.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialogFragment;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.lannenia.work.R;

import java.util.Collection;
import java.util.List;

import widget.EmptyView2;

public abstract class BaseListFragment<T, K extends BaseViewHolder> extends BaseDialogFragment
    implements PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildLongClickListener,
    BaseQuickAdapter.UpFetchListener {
    protected Context mContext;
    public RecyclerView mRecyclerView;
    public LoadingView mLoadingView;
    private PullRefreshLayout mPullRefresh;
    public BaseQuickAdapter<T, K> mAdapter;
    /**
     * Next page number to ask for on load more; starts at 1 and is moved only by startLoadData and
     * onDataSuccess.
     */
    protected int mPage = 1;
    public EmptyView2 mEmptyView;
    /**
     * Set while a request is out and cleared by onDataSuccess, onDataFail or onDestroyView; the
     * three request methods return early while it is set.
     */
    private boolean mLoading;
    /**
     * Tells onDataFail whether the failed request was a load more, so only that case calls the
     * adapter's loadMoreFail.
     */
    private boolean mLoadingMore;
    /**
     * Taken from the last successful response; while false, onLoadMore does nothing.
     */
    private boolean mCanLoadMore = true;
    /**
     * Stored so a value set before the view exists is applied when onViewCreated configures the
     * refresh layout.
     */
    private boolean mPullRefreshEnable = true;
    private boolean mScrollToBottomSmooth = false;// 滑动到底部的模式
    /**
     * Scrolls to the last data item, after the headers. It does nothing when there is no view, no
     * adapter or an empty list.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            List<T> data = getData();
            if (mRecyclerView == null || data == null) {
                return;
            }

            int position = data.size() - 1;

            if (position < 0) {
                return;
            }
            position += mAdapter.getHeaderLayoutCount();

            if (mScrollToBottomSmooth) {
                mRecyclerView.smoothScrollToPosition(position);
            } else {
                mRecyclerView.scrollToPosition(position);
            }
        }
    };

    /**
     * 设置滑动到底部的模式
     */
    public void scrollToBottom(boolean smooth) {
        // The runnable reads this flag when it runs, so when several calls are posted the last
        // mode set wins.
        mScrollToBottomSmooth = smooth;
        if (mRecyclerView != null) {
            // Posting lets pending layout finish before scrolling; for example, 3 items after 1
            // header scroll to adapter position 3.
            mRecyclerView.post(mScrollRunnable);
        }
    }

    public int getPageSize() {
        // Default threshold used by enableLoadMore; a full page of 20 items suggests more may
        // follow.
        return 20;
    }

    public abstract BaseQuickAdapter<T, K> getAdapter();

    /**
     * The third argument is true only when the request comes from a pull refresh.
     */
    public abstract void loadData(boolean isLoadMore, int page, boolean isUpdateNum);

    @Override
    public int getLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view is looked up by id and may be missing, and every later step checks for null.
        mPullRefresh = view.findViewById(R.id.pull_refresh);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mLoadingView = view.findViewById(R.id.load_view);
        if (mPullRefresh != null) {
            mPullRefresh.setOnRefreshListener(this);
            mPullRefresh.setOnLoadMoreListener(this);
            mPullRefresh.prepare();
            // Load more stays off until a successful response reports that more pages exist.
            mPullRefresh.setLoadMoreEnable(false);
            mPullRefresh.setPullRefreshEnable(canPullRefresh());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(true);
            RecyclerView.OnScrollListener scrollListener = getOnScrollListener();
            if (scrollListener != null) {
                mRecyclerView.addOnScrollListener(scrollListener);
            }

            RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }

            // The adapter is created only once, so a recreated view is bound to the same adapter
            // and data.
            if (mAdapter == null) {
                mAdapter = getAdapter();
            }
            if (mAdapter != null) {
                // The adapter's own load-more is turned off because paging is driven by the
                // refresh layout.
                mAdapter.setEnableLoadMore(false);
                // Headers and footers stay on screen together with the empty view.
                mAdapter.setHeaderFooterEmpty(true, true);
                mRecyclerView.setLayoutManager(getLayoutManager());
                // The layout manager is set before the adapter is bound to the list.
                mAdapter.bindToRecyclerView(mRecyclerView);
                // Removing the item animator stops change animations when rows are notified.
                mRecyclerView.setItemAnimator(null);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setOnItemChildClickListener(this);
                mAdapter.setOnItemLongClickListener(this);
                mAdapter.setOnItemChildLongClickListener(this);
                // The up-fetch callback is registered but stays disabled unless a subclass turns
                // it on.
                mAdapter.setUpFetchListener(this);
                mAdapter.setUpFetchEnable(false);

                mEmptyView = getEmptyView();
                if (mEmptyView != null) {
                    showEmpty();
                    mEmptyView.setOnClickListener(new EmptyView2.OnEmptyClickListener() {
                        @Override
                        public void onEmptyClick() {
                            if (mPullRefresh != null) {
                                // With a refresh layout, an empty-view tap goes through its auto
                                // refresh; otherwise the loading view is shown and page 1 is
                                // requested directly.
                                mPullRefresh.autoRefresh();
                            } else {
                                showLoadingView();
                                loadData(false, 1, false);
                            }
                        }
                    });
                    mAdapter.setEmptyView(mEmptyView.getView());
                }
            }
        }
    }


    public void setPullRefreshLayoutNestedScrollingEnabled(boolean enable) {
        if (mPullRefresh != null) {
            mPullRefresh.setNestedScrollingEnabled(enable);
        }
    }

    public boolean canLoadMore() {
        return true;
    }

    /**
     * 分页当前加载数据大于默认数据时，加载更多
     * 如果不需要根据当前数据条数是否大于pagesize,需重写此方法
     *
     * @param data data
     * @return boolean
     */
    public boolean enableLoadMore(List data) {
        // With the default page size of 20, a response of 20 items enables load more, 19 items
        // disables it, and null disables it.
        return canLoadMore() && data != null && data.size() >= getPageSize();
    }

    public boolean canPullRefresh() {
        return mPullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean enable) {
        // The layout is updated at once when it exists; otherwise onViewCreated applies the stored
        // value.
        mPullRefreshEnable = enable;
        if (mPullRefresh != null) {
            mPullRefresh.setPullRefreshEnable(enable);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onRefresh() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // mPage is kept until the refresh succeeds, so a failed refresh leaves paging as it was.
        mLoadingMore = false;
        loadData(false, 1, true);
    }

    @Override
    public void onLoadMore() {
        // A load more is refused while another request is out or when the last response said no
        // more pages exist.
        if (mLoading || !mCanLoadMore) {
            return;
        }
        mLoading = true;
        mLoadingMore = true;
        loadData(true, mPage, false);
    }

    public void startLoadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mLoadingMore = false;
        // An explicit start resets paging before the request, unlike onRefresh.
        mPage = 1;
        loadData(false, 1, false);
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
     * 请求数据失败，必须调用这个接口
     */
    public void onDataFail() {
        // mLoading is cleared before the adapter check, so later requests are accepted even when
        // there is no adapter.
        cancelLoadingAnim();
        mLoading = false;
        if (mAdapter == null) {
            return;
        }
        // A failed load more keeps the rows already shown; only a failed first load or refresh
        // with no rows shows the empty view.
        if (mLoadingMore) {
            mAdapter.loadMoreFail();
            if (mPullRefresh != null) {
                mPullRefresh.finishRefresh();
                mPullRefresh.finishLoadMore();
            }
        } else {
            if (mPullRefresh != null) {
                mPullRefresh.finishRefresh();
                mPullRefresh.finishLoadMore();
            }
            if (mAdapter.getData().isEmpty()) {
                showEmpty();
            }

        }
    }

    /**
     * 请求数据成功，必须调用这个接口且只能调用一个
     */
    public void onDataSuccess(List<T> data, boolean isLoadMore, boolean addToHead, boolean enableLoadMore) {
        cancelLoadingAnim();
        mLoading = false;

        if (mAdapter == null) {
            return;
        }
        // A null list on a refresh or first load empties the existing list in place; a null list
        // on a load more changes nothing.
        if (data != null) {
            if (isLoadMore) {
                if (addToHead) {
                    // addToHead inserts the new page at data index 0, before the current rows.
                    mAdapter.addData(0, data);
                } else {
                    mAdapter.addData(data);
                }
            } else {
                mAdapter.replaceData(data);
            }
        } else if (!isLoadMore) {
            getData().clear();
            mAdapter.notifyDataSetChanged();
        }

        // On a refresh with more pages mPage goes to 1 and then 2, so the next load more asks for
        // page 2; each later successful load more adds 1. When no more pages exist, mPage is left
        // unchanged.
        mCanLoadMore = enableLoadMore;
        if (mCanLoadMore) {
            if (!isLoadMore) {
                mPage = 1;
            }
            mPage++;
        }

        if (mPullRefresh != null) {
            mPullRefresh.finishRefresh();
            mPullRefresh.finishLoadMore();
            // The load-more gesture is enabled only when the response allows it and the subclass's
            // canLoadMore agrees.
            mPullRefresh.setLoadMoreEnable(mCanLoadMore && canLoadMore());
        }

        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        }
    }

    public void onDataSuccess(List<T> data, boolean isLoadMore, boolean enableLoadMore) {
        onDataSuccess(data, isLoadMore, false, enableLoadMore);
    }

    /**
     * 请求数据成功，必须调用这个接口且只能调用一个
     */
    public void onDataSuccess(List<T> data, boolean isLoadMore) {
        // Load more is decided by enableLoadMore, so a subclass can change the page-size rule by
        // overriding it.
        onDataSuccess(data, isLoadMore, enableLoadMore(data));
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

    public void showError() {
        if (mLoadingView != null) {
            // The loading view is hidden first so the error state is not covered by it.
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.showError();
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            // Callers pass a data index; the header count turns it into an adapter position, so
            // index 0 with 2 headers becomes position 2.
            position += mAdapter.getHeaderLayoutCount();
            mAdapter.notifyItemChanged(position);
        }
    }

    public void notifyItemChanged(int position, Object payload) {
        if (mAdapter != null) {
            position += mAdapter.getHeaderLayoutCount();
            mAdapter.notifyItemChanged(position, payload);
        }
    }

    public void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemRemove(int position) {
        if (mAdapter != null) {
            position += mAdapter.getHeaderLayoutCount();
            mAdapter.notifyItemRemoved(position);
        }

    }

    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            position += mAdapter.getHeaderLayoutCount();
            mAdapter.notifyItemInserted(position);
        }
    }

    /**
     * 移除item
     *
     * @param position
     */
    public void removeItem(int position) {
        if (mAdapter != null) {
            // Takes a data index, which is passed straight to the adapter.
            mAdapter.remove(position);
        }
    }

    public void addData(int position, T data) {
        if (mAdapter != null) {
            mAdapter.addData(position, data);
        }
    }

    public void addData(int position, Collection<? extends T> data) {
        if (mAdapter != null) {
            mAdapter.addData(position, data);
        }
    }

    public void addData(T data) {
        if (mAdapter != null) {
            mAdapter.addData(data);
        }
    }

    public List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        // Returns null until the adapter exists, so callers such as the scroll runnable must
        // check.
        return null;
    }

    public T getItem(int position) {
        if (mAdapter != null) {
            // The position is a data index, as given to the click callbacks.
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

    public PullRefreshLayout getPullRefresh() {
        return mPullRefresh;
    }

    public void showLoadingAnim() {
        try {
            //当mEmptyView为null,或者没有adapter,或者有列表数据，显示mLoadingView
            if (mEmptyView == null || mAdapter == null || mAdapter.getData().size() != 0) {
                if (mLoadingView != null) {
                    mLoadingView.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelLoadingAnim() {
        // Every data callback runs this, so the empty view is shown and the loading view hidden
        // before the new data is applied.
        showEmpty();
        dismissLoadingView();
    }

    public void dismissLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    public void showLoadingView() {
        // The empty view is hidden so it does not show together with the loading view.
        hideEmpty();
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }


    public RecyclerView.LayoutManager getLayoutManager() {
        // Default layout manager is a vertical linear list; subclasses override this for grids or
        // other layouts.
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public EmptyView2 getEmptyView() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置 recycler view enable
     *
     * @param enable
     */
    public void setRecyclerViewEnable(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setEnabled(enable);
            // Only child views attached at this moment are changed; rows bound later keep their
            // own enabled state.
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                mRecyclerView.getChildAt(i).setEnabled(enable);
            }
        }
    }

    /**
     * 刷新列表
     */
    public void diffNotify(BaseQuickDiffCallback<T> diffCallback) {
        if (mAdapter != null) {
            mAdapter.setNewDiffData(diffCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still out when the view is destroyed would otherwise block loading once the
        // view is recreated.
        mLoading = false;
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            // Position 0 is an adapter position, so with headers this scrolls to the first header.
            mRecyclerView.scrollToPosition(0);
        }
    }
}
