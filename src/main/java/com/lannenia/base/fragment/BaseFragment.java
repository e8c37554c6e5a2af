/*
 * Base fragment that logs lifecycle steps, inflates an optional layout and tracks whether its page
 * is visible to the user. Visibility reaches onPageVisible and onPageInVisible from three places:
 * onResume, onPause (only while this fragment and all its ancestors are visible), and
 * onHiddenChanged. onHiddenChanged also pushes the new state down through resumed child
 * BaseFragments. The resulting flag is read through isPageVisible, and the fragment serves as its
 * own RxLifecycle provider for MVP presenters.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import mvp.MvpView;
import app.util.LogUtils;
import app.toast2.ToastUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * @desc FragmentBase
 */
public abstract class BaseFragment extends RxFragment implements MvpView<FragmentEvent> {
    protected Context mContext;
    /**
     * Uses the runtime class name, so log lines show the concrete subclass.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Changed only by onPageVisible and onPageInVisible.
     */
    private boolean mPageVisible = false;

    /**
     * Pushes the hidden state of target down to every resumed BaseFragment below it. Each child
     * follows target.isHidden(), and a child that is not resumed or is itself hidden is
     * skipped along with its subtree.
     */
    private static void childFragmentVisible(Fragment target, Fragment parent) {
        List<Fragment> fragments = parent.getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) return;
        for (Fragment f : fragments) {
            if (!(f.isResumed() && f instanceof BaseFragment) || f.isHidden()) {
                continue;
            }
            BaseFragment fragment = (BaseFragment) f;
            if (target.isHidden()) {
                fragment.onPageInVisible();
            } else {
                fragment.onPageVisible();
            }
            childFragmentVisible(target, f);
        }
    }

    /**
     * Walks up the parent chain and returns true only when this fragment and every ancestor report
     * isVisible(); for example, a visible child inside a hidden parent gives false.
     */
    private boolean fragmentVisible() {
        boolean visible = true;
        Fragment p = this;
        while (true) {
            if (!p.isVisible()) {
                visible = false;
                break;
            }

            p = p.getParentFragment();
            if (p != null && !p.isVisible()) {
                visible = false;
                break;
            }
            if (p == null) {
                break;
            }
            if (getParentFragment() == null) {
                visible = false;
                break;
            }

        }
        return visible;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the same host context, so it does not matter which one
        // runs last.
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        LogUtils.debug(TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Zero means the subclass gave no layout, so view creation is left to the superclass.
        if (layoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(layoutId(), container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setStatusBarIconColor(Boolean isBlack) {
        ImmersionBar.with(this).statusBarDarkFont(isBlack).init();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(TAG, "onPause");
        // The page is reported as hidden only if it was counted as visible; a page hidden through
        // onHiddenChanged has already received onPageInVisible.
        if (fragmentVisible()) {
            onPageInVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "onResume");
        // A hidden fragment or one inside a hidden parent is not reported as visible when it
        // resumes.
        if (fragmentVisible()) {
            onPageVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debug(TAG, "onDetach");
    }

    /**
     * 布局文件id
     */
    public int layoutId() {
        // Subclasses return a layout resource id here; the default 0 keeps the superclass view.
        return 0;
    }

    public void showToast(String msg) {
        ToastUtil.showTextFor(getContext(), msg, Gravity.CENTER);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    public void hideEmpty() {
    }

    public void hideNetWorkError() {
    }

    public void showNetWorkError() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without this guard the callbacks could fire for a fragment that is not attached to a
        // host.
        if (isAdded()) {
            if (hidden) {
                onPageInVisible();
            } else {
                onPageVisible();
            }
            // This fragment's own callback runs first, and then its resumed, non-hidden children
            // are brought to the same state.
            childFragmentVisible(this, this);
        }
    }

    /**
     * fragment 是否可见
     */
    public boolean isPageVisible() {
        return mPageVisible;
    }

    /**
     * fragment 可见回调
     */
    public void onPageVisible() {
        // Subclasses that override this must call super, or isPageVisible stops updating.
        mPageVisible = true;
    }

    /**
     * fragment 不可见回调
     */
    public void onPageInVisible() {
        mPageVisible = false;
    }

    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        // RxFragment already emits FragmentEvent values, so presenters bind their streams to this
        // fragment's lifecycle.
        return this;
    }
}
