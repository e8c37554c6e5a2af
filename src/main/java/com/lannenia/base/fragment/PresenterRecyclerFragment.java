/*
 * Paged list fragment whose presenter lives as long as the fragment rather than its view. The
 * presenter is built in onCreate, before any view exists, and cleared in onDestroy, so it survives
 * view recreation.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.LogUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import mvp.BasePresenter;
import mvp.MvpView;

public abstract class PresenterRecyclerFragment<M extends BasePresenter, N extends MvpView<FragmentEvent>, T, K extends BaseViewHolder> extends BaseListFragment2<T, K> {

    @SuppressWarnings("WeakerAccess")
    protected M mPresenter;

    public abstract Class<M> getPresenterClass();

    public abstract Class<N> getViewClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            // The fragment is passed as the argument, so the subclass must be an instance of
            // getViewClass(); on failure the error is logged and mPresenter stays null.
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            LogUtils.error("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's onDestroy, by which point onDestroyView has already dropped the
        // list views.
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
}
