/*
 * Activity base that builds its presenter by reflection right after the base onCreate and clears
 * it in onDestroy; subclasses name the presenter and view classes.
 */
package com.lannenia.base.activity;

import android.os.Bundle;

import java.lang.reflect.Constructor;

import com.trello.rxlifecycle3.android.ActivityEvent;
import mvp.BasePresenter;
import mvp.MvpView;

public abstract class MVPBaseActivity<T extends BasePresenter, K extends MvpView<ActivityEvent>> extends BaseActivity {

    public T presenter;

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    public void initPresenter() {
        try {
            // Needs a public presenter constructor taking the view type; this activity is passed
            // as that view.
            Constructor<T> constructor = getPresenterClass().getConstructor(getViewClass());
            presenter = constructor.newInstance(this);
        } catch (Exception e) {
            // Any reflection failure becomes an IllegalStateException that keeps only the message.
            throw new IllegalStateException("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }
}
