/*
 * List fragment that is its own MVP view. The base list setup in onViewCreated runs first, then
 * the presenter is built by reflection with this fragment as its argument, and it is cleared
 * before the view is torn down.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import com.trello.rxlifecycle3.android.FragmentEvent;
import mvp.BasePresenter;
import mvp.MvpView;
import com.trello.rxlifecycle3.LifecycleProvider;
import log.LogBackend;

public abstract class PresenterListFragment<T extends BasePresenter, K extends MvpView<FragmentEvent>, M, N extends BaseViewHolder> extends BaseListFragment<M, N> implements MvpView<FragmentEvent> {

    @SuppressWarnings("WeakerAccess")
    protected T mPresenter;

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    /**
     * The fragment itself supplies the lifecycle events for its MVP view role.
     */
    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return this;
    }

    public void initPresenter() {
        try {
            // A missing public constructor taking exactly getViewClass(), or any constructor
            // error, is only logged and leaves mPresenter null.
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            LogBackend.error("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroyView();
    }

}
