/*
 * Base activity that ties theme, status bar, swipe-back and analytics into the activity lifecycle,
 * tuned by subclasses through the boolean and value hooks. onCreate applies the application theme
 * before the super call, every setContentView overload builds the ImmersionBar, and onPostCreate
 * adjusts the status bar area once the layout exists. onResume and onPause report page start and
 * end by class name, and the activity serves as its own lifecycle provider for presenters.
 */
package com.lannenia.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lannenia.base.BaseApplication;
import com.lannenia.work.R;

import app.swipeback.SwipeBackManager;
import app.swipeback.SwipeListener;
import app.toast2.ToastUtil;
import app.util.ScreenUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.LifecycleProvider;
import mvp.MvpView;

import org.json.JSONException;
import org.json.JSONObject;

import page.PageInfoProvider;

import java.util.List;

public class BaseActivity extends RxAppCompatActivity
        implements MvpView<ActivityEvent>, SwipeListener, PageInfoProvider {

    static {
        // Runs once when the class loads and enables vector drawables from resources for the whole
        // process, not only for this activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Activity activity;
    public ImmersionBar immersionBar;
    /**
     * Computed per instance from the runtime subclass, so it holds the concrete activity's name.
     */
    public final String simpleName = getClass().getSimpleName();

    /**
     * Swipe-back is off by default; the value is read again in onCreate, onPostCreate, onDestroy
     * and finishSafely, so an override should return the same value throughout.
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean isImmersionEnabled() {
        return true;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isStatusBarPlaceholderEnabled() {
        return true;
    }

    public boolean isStatusBarAdjustEnabled() {
        return true;
    }

    /**
     * Passed as the second argument of ImmersionBar's keyboardEnable in both branches of
     * initImmersionBar.
     */
    public int getStatusBarGravity() {
        return Gravity.TOP | Gravity.LEFT;
    }

    /**
     * Returns a color resource id, not a color value, and is handed to statusBarColor.
     */
    public int getBarBackgroundColor() {
        return android.R.color.transparent;
    }

    /**
     * When non-null, initImmersionBar makes this view the status bar view instead of using
     * fitsSystemWindows.
     */
    public View getBarView() {
        return null;
    }

    public boolean isAnalyticsPageEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return this.getComponentName().getClassName();
    }

    @Override
    public JSONObject getPageParams() throws JSONException {
        return new JSONObject();
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return this;
    }

    @Override
    public void onSwipe(float slideOffset, int direction) {

    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }

    /**
     * With swipe-back on, the page is finished through the scroll animation; otherwise the
     * isFinishing check avoids a second finish call.
     */
    public void finishSafely() {
        if (isSwipeBackEnabled()) {
            SwipeBackManager.scrollToFinishActivity(this);
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to each top-level fragment; child fragments nested inside them are not
        // reached by this loop.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showToast(String message) {
        ToastUtil.showTextFor(this, message, Gravity.CENTER);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void onImmersionReady() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment-manager state stops super.onCreate from restoring old
        // fragments after recreation.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        // 使用特定样式
        Application application = getApplication();
        // The theme is set before super.onCreate so the window is created with it; a zero id keeps
        // the manifest theme.
        if (application instanceof BaseApplication) {
            int themeResId = ((BaseApplication) application).getThemeResId();
            if (themeResId != 0) {
                setTheme(themeResId);
            }
        }
        super.onCreate(savedInstanceState);
        activity = this;
        if (isSwipeBackEnabled()) {
            SwipeBackManager.onCreate(this);
            // The activity registers itself as listener, so its onSwipe callbacks receive the
            // gesture events.
            SwipeBackManager.getHelper(this)
                    .setEdgeRatio(0.2F)
                    .setEdgeOnly(false)
                    .setSwipeEnabled(true)
                    .setShadowEnabled(true)
                    .addListener(this);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isSwipeBackEnabled()) {
            SwipeBackManager.onDestroy(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class name.
        if (isAnalyticsPageEnabled()) {
            MobclickAgent.onPageEnd(getComponentName().getClassName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has set the content view, so the status_bar lookup
        // can find it.
        setupStatusBar();
        if (isSwipeBackEnabled()) {
            SwipeBackManager.onPostCreate(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAnalyticsPageEnabled()) {
            MobclickAgent.onPageStart(getComponentName().getClassName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each setContentView overload rebuilds the immersion bar for the new content.
        super.setContentView(view, params);
        initImmersionBar();
    }

    private void setupStatusBar() {
        if (!isStatusBarAdjustEnabled()) {
            return;
        }

        // 新版状态栏适配，如果没有id则使用老版的
        View barView = findViewById(R.id.status_bar);
        // A layout with a status_bar view gets it sized to the status bar height and painted
        // white.
        if (barView != null) {
            barView.setFitsSystemWindows(true);
            // 重新设置状态栏高度
            barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
            barView.setBackgroundColor(Color.WHITE);
        } else {
            if (!isStatusBarPlaceholderEnabled()) {
                return;
            }

            // Without that view, a blank view of status bar height is added to the decor view; as
            // the last child it is drawn over the content.
            Window window = getWindow();
            View view = new View(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this));
            // 状态栏放于屏幕顶部
            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            decorView.addView(view);
        }

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initImmersionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initImmersionBar();
    }

    /**
     * Final, so subclasses steer it only through the hooks; each call creates a fresh ImmersionBar
     * and stores it in immersionBar.
     */
    public final void initImmersionBar() {
        if (isImmersionBarEnabled()) {
            // 如果需要透明状态栏
            immersionBar = ImmersionBar.with(this);
            if (getBarView() != null) {
                immersionBar
                        .statusBarView(getBarView())
                        .statusBarColor(getBarBackgroundColor())
                        .statusBarDarkFont(isImmersionEnabled())
                        .keyboardEnable(true, getStatusBarGravity())
                        .init();
            } else {
                // Without a bar view, fitsSystemWindows follows the placeholder flag and dark
                // status bar icons follow isImmersionEnabled.
                immersionBar
                        .fitsSystemWindows(isStatusBarPlaceholderEnabled())
                        .statusBarColor(getBarBackgroundColor())
                        .statusBarDarkFont(isImmersionEnabled())
                        .keyboardEnable(true, getStatusBarGravity())
                        .init();
            }
        }
    }
}
