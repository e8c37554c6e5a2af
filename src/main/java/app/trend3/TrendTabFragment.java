/*
 * Shows a two-tab pager of trend feeds with a notice button, its unread badge and a post button
 * above it. onViewCreated sizes the status-bar spacer, builds the tabs, wires clicks and page
 * changes, and registers with EventBus; onDestroyView unregisters again. CombineInteractiveEvent
 * posts drive the badge, and clicking the notice button hides it again. currentTab is shared by
 * the pager listener, the visibility callbacks and initTabs, and it decides when trackPageExposure
 * logs.
 */
package app.trend3;

import app.ui.binding.TrendTabBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventTracker;
import app.deeplink.AppRouter;
import app.notice.filter.UserSession;
import app.util.ScreenUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabController;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;

import com.lannenia.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.CombineInteractiveEvent;
import app.event.MainRefreshEvent;

import ui2.IndicatorBinder;
import ui2.RoomUtilsKt;

import pager.TabPagerAdapter;
import pager.TabPagerConfig;

public class TrendTabFragment extends BaseFragment implements View.OnClickListener {

    public TrendTabBinding binding;
    public List<String> tabTitles;

    @Override
    public int layoutId() {
        // The view comes from TrendTabBinding in onCreateView, which does not call super, so this
        // id is not what gets inflated.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TrendTabBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(mContext);
        BottomTabController.loadBackgroundIcon(binding.bgImage);

        initTabs();
        // In pure mode the notice button and badge are removed from the layout here, and
        // onMainEvent returns early, so the badge never shows.
        if (UserSession.isPure()) {
            binding.notice.setVisibility(View.GONE);
            binding.noticeCount.setVisibility(View.GONE);
        }
        binding.notice.setOnClickListener(this);
        binding.postIcon.setOnClickListener(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old tab is closed before the new one is opened; since only tab 1 logs,
                // moving from 0 to 1 logs once for the new tab, and moving from 1 to 0 logs once
                // for the old one.
                trackPageExposure(currentTab, false);
                currentTab = position;
                trackPageExposure(currentTab, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        EventBus.getDefault().register(this);
    }

    public final void initTabs() {
        TabPagerConfig.TabPagerConfigBuilder builder = new TabPagerConfig.TabPagerConfigBuilder(getContext());
        tabTitles = new ArrayList();
        tabTitles.add(getString(R.string.attention));
        tabTitles.add(getString(R.string.recommend));
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment fragment;
            // The pager adapter is built from the class and bundle registered with the builder for
            // each title: index 0 is a TrendListFragment carrying the FOLLOW feed type, and index
            // 1 is a TrendFragment with no arguments.
            if (i == 0) {
                Bundle bundle = new Bundle();
                fragment = new TrendListFragment();
                bundle.putString("BUNDLE_TREND_FEED_LIST_TYPE", "FOLLOW");
                fragment.setArguments(bundle);
                builder.add(tabTitles.get(i), TrendListFragment.class, bundle);
                continue;
            }
            fragment = new TrendFragment();
            builder.add(tabTitles.get(i), TrendFragment.class, null);
        }
        IndicatorBinder.INSTANCE.bindDBeatTitles(mContext, tabTitles, binding.viewPager, binding.indicator);
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), builder.build()));
        // currentTab starts at 1, so a fresh view opens on the second tab; when the view is
        // recreated it reopens the last selected tab.
        binding.viewPager.setCurrentItem(currentTab);
    }

    public int currentTab = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(CombineInteractiveEvent event) {
        if (event == null || event.getItem() == null) {
            return;
        }
        if (UserSession.isPure()) {
            return;
        }
        int count = event.getItem().getUnreadNum();
        // The badge shows only for a positive unread count while isLantaRenArg(this) is false;
        // INVISIBLE keeps its space in the layout.
        binding.noticeCount.setVisibility(count > 0 && !RoomUtilsKt.isLantaRenArg(this) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        trackPageExposure(currentTab, true);

    }

    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        trackPageExposure(currentTab, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_notice) {
            AppRouter.INSTANCE.navigate("/message/interactive/list", null);
            // Opening the interactive list hides the badge at once and posts MainRefreshEvent for
            // other subscribers.
            binding.noticeCount.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new MainRefreshEvent());
        } else if (id == R.id.trend_post_iv) {
            AppRouter.INSTANCE.navigate("/trend/post", null);
            EventTracker.logClick(mContext, -138L, 20);
        }
    }


    /**
     * Only tab index 1 produces a log, and isVisible does not change it, so entering or leaving
     * that tab, whether by paging or through the page's own visibility, logs the same event;
     * negative indexes are skipped.
     */
    public void trackPageExposure(int currentTab, boolean isVisible) {
        if (currentTab < 0) {
            return;
        }
        if (currentTab == 1) {
            EventTracker.logClick(mContext, -110L, 20);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop arriving once this
        // fragment's views are gone.
        EventBus.getDefault().unregister(this);
    }
}
