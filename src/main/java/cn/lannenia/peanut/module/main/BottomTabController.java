/*
 * Drives the main screen's bottom bar of up to five tabs, keyed 0–4 and built from the bottom tab
 * config. Tab clicks only report to TabSwitchListener, as a select or a reselect. The highlight
 * and selectedTab change only when selectTab is called. The controller also keeps the unread
 * message count and the new fans plus visitors count, and pushes their sum to the app icon badge
 * each time either one changes.
 */
package cn.lannenia.peanut.module.main;

import app.ui.binding.MainTabBarBinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.TabConfig;
import cn.lannenia.peanut.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import app.util.BadgeHelper;
import app.util.ClickThrottle;

import bus.EventDispatcher;

import ui2.AppConfig;

import event.ChatRefreshEvent;

import app.image.ImageLoaderHolder;

import tab.UnreadCountHelper;
import tab.MessageStatusHelper;

/**
 * Bottom Tab Bar UI Controller
 */
public class BottomTabController {

    public final Activity activity;
    public final MainTabBarBinding binding;
    /**
     * Key 2 is absent when the channel is hidden, so tabItems.get(2) then returns null.
     */
    public final Map<Integer, MessageStatusHelper> tabItems = new HashMap<>();
    public final TabSwitchListener listener;
    /**
     * Null until the first selectTab call. Clicks compare against it but never assign it.
     */
    public MessageStatusHelper selectedTab;
    public int unreadMessageCount;
    public int newFansVisitorCount;
    public final UnreadCountHelper indicator;

    public interface TabSwitchListener {
        /**
         * Click on a tab item that is not selected -> switch to tab at index position
         *
         * @param index tab item index
         */
        void onTabSelected(int index);

        /**
         * Click on the tab item that is already selected
         *
         * @param index tab item index
         */
        void onTabReselected(int index);
    }

    public BottomTabController(Activity activity, View parent, TabSwitchListener listener) {
        this.binding = MainTabBarBinding.bind(parent);
        this.activity = activity;
        this.listener = listener;
        // Built before createTabs and bound to the message tab view, which setUnreadCount writes
        // through.
        indicator = new UnreadCountHelper(binding.messageTab);
        createTabs();
        bindClickListeners();
    }

    private void onSecondTabClick(View tab) {
        dispatchTabSelect(tabItems.get(1));
    }

    private void onThirdTabClick(View tab) {
        // When the channel is hidden, get(2) returns null and dispatchTabSelect ignores the click.
        dispatchTabSelect(tabItems.get(2));
    }

    private void onFourthTabClick(View tab) {
        dispatchTabSelect(tabItems.get(3));
        // The selection is dispatched first, and the ChatRefreshEvent is posted only when
        // ClickThrottle.isFastClick() returns true.
        if (ClickThrottle.isFastClick()) {
            EventDispatcher.getDefault().post(new ChatRefreshEvent());
        }
    }

    private void onFifthTabClick(View tab) {
        dispatchTabSelect(tabItems.get(4));
    }

    private void onFirstTabClick(View tab) {
        dispatchTabSelect(tabItems.get(0));
    }

    public static void loadBackgroundIcon(ImageView homeTab) {
        InitInfoBean config = AppConfig.getInitInfo();
        // With no init info or an empty bg_icon, the image view is left unchanged.
        if (config == null || TextUtils.isEmpty(config.bg_icon)) return;

        ImageLoaderHolder.getInstance().load(homeTab.getContext(), homeTab, config.bg_icon);
    }

    public final void animateSelectedTab() {
        // Scales from 1.0 to 1.2 on both axes around the view's centre (pivot 0.5 of its own size)
        // over 200 ms.
        Animation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setFillBefore(true);
        // Expects selectedTab to be non-null. selectTab calls this right after assigning it.
        selectedTab.tabView.setAnimation(animation);
    }

    public final void createTabs() {
        Map<String, TabConfig> tabs = AppConfig.getBottomTabs();

        // When the config map is null, or lacks a key such as "FRIENDS", the helper receives a
        // null config.
        tabItems.put(0, new MessageStatusHelper(activity, binding.homeTab, binding.homeTabImage, binding.homeTabText, 0, tabs != null ? tabs.get("FRIENDS") : null));
        tabItems.put(1, new MessageStatusHelper(activity, binding.trendTab, binding.trendTabImage, binding.trendTabText, 1, tabs != null ? tabs.get("SQUARE") : null));
        if (!AppConfig.isChannelHidden()) {
            tabItems.put(2, new MessageStatusHelper(activity, binding.lantaRenTab, binding.lantaRenIcon,
                    binding.lantaRenText, 2, tabs != null ? tabs.get("PARTY") : null));
        } else {
            // Hidden channel: no item is stored at key 2 and the view is GONE. bindClickListeners
            // still attaches its listener.
            binding.lantaRenTab.setVisibility(View.GONE);
        }
        tabItems.put(3, new MessageStatusHelper(activity, binding.messageTab, binding.messageIcon, binding.messageText, 3, tabs != null ? tabs.get("MESSAGE") : null));
        tabItems.put(4, new MessageStatusHelper(activity, binding.mineTab, binding.mineIcon, binding.mineText, 4, tabs != null ? tabs.get("MY") : null));
    }

    public final void bindClickListeners() {
        binding.trendTab.setOnClickListener(this::onSecondTabClick);
        binding.lantaRenTab.setOnClickListener(this::onThirdTabClick);
        binding.messageTab.setOnClickListener(this::onFourthTabClick);
        binding.mineTab.setOnClickListener(this::onFifthTabClick);
        binding.homeTab.setOnClickListener(this::onFirstTabClick);
    }

    public final void dispatchTabSelect(MessageStatusHelper tabItem) {
        if (tabItem == null) {
            return;
        }

        // Identity comparison against the last tab passed to selectTab. Nothing changes here, only
        // the listener is told.
        if (selectedTab == tabItem) {
            // Already at the tab position
            listener.onTabReselected(tabItem.tabIndex);
        } else {
            listener.onTabSelected(tabItem.tabIndex);
        }
    }

    /**
     * Update the number of unread messages on the message tab
     *
     * @param unreadCount the number of unread messages
     * @param showBadge   passed on to the unread indicator
     */
    public void setUnreadCount(int unreadCount, boolean showBadge) {
        if (indicator != null) {
            indicator.setUnreadCount(unreadCount, showBadge);
        }
        unreadMessageCount = unreadCount;
        // The badge shows the sum of both counts, for example 3 unread plus 2 new fans gives 5.
        // SplashActivity's class name is passed along to BadgeHelper.
        BadgeHelper.getInstance().updateBadge(activity, unreadMessageCount + newFansVisitorCount
                , SplashActivity.class.getName());
    }

    /**
     * Update the count of new fans and visitors
     *
     * @param info information
     */
    public void updateNewFansCount(UserInfo info) {
        if (info == null) return;
        // For example, 2 new fans and 1 visitor show "3". A total of 0 or less hides the label but
        // is still stored, so the badge drops it.
        int count = info.getNew_fans() + info.getNew_visitors();
        if (count > 0) {
            binding.newFollowerVisitorCount.setText(String.valueOf(count));
            binding.newFollowerVisitorCount.setVisibility(View.VISIBLE);
        } else {
            binding.newFollowerVisitorCount.setVisibility(View.GONE);
        }
        newFansVisitorCount = count;
        BadgeHelper.getInstance().updateBadge(activity, unreadMessageCount + newFansVisitorCount
                , SplashActivity.class.getName());
    }

    /**
     * Select the specified tab
     *
     * @param index index
     */
    public void selectTab(int index) {
        // Selecting the current tab again returns early. The first call always proceeds because
        // selectedTab is null.
        if (selectedTab != null && index == selectedTab.tabIndex) return;
        for (MessageStatusHelper value : tabItems.values()) {
            // Every helper receives the new index and updates its own look from it.
            value.updateSelection(activity, index);
        }
        // An index with no item, such as 2 when the channel is hidden, leaves this null, and
        // animateSelectedTab then throws.
        selectedTab = tabItems.get(index);

        animateSelectedTab();
    }
}
