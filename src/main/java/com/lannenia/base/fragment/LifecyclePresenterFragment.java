/*
 * Dialog fragment base that acts as its own MVP view. Once the view is created, it builds the
 * presenter by reflection, passing itself to a constructor that takes the view class, and it
 * clears the presenter when the view is destroyed.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import base.BaseDialogFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import mvp.BasePresenter;
import mvp.MvpView;
import log.LogBackend;

public abstract class LifecyclePresenterFragment<T extends BasePresenter, K extends MvpView<FragmentEvent>> extends BaseDialogFragment implements MvpView<FragmentEvent> {

    public T presenter;

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    public void initPresenter() {
        try {
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly getViewClass(). Any failure is logged and presenter stays null, so callers
            // must check it.
            presenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            LogBackend.error("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is cleared before the parent tears down the view.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }

    /**
     * The fragment serves as its own lifecycle provider of fragment events, an interface its
     * parent class implements.
     */
    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return this;
    }

}
