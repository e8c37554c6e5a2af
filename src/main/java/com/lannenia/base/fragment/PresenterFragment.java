/*
 * Fragment base that builds its presenter by reflection after the view is created and clears it
 * when the view is destroyed.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle3.android.FragmentEvent;
import mvp.BasePresenter;
import mvp.MvpView;
import log.LogBackend;

public abstract class PresenterFragment<T extends BasePresenter, K extends MvpView<FragmentEvent>> extends BaseFragment {

    public T presenter;

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            // The fragment itself is the constructor argument, so the concrete subclass must be an
            // instance of getViewClass(). Otherwise newInstance fails, the error is logged and
            // presenter stays null.
            presenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            LogBackend.error("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }
}
