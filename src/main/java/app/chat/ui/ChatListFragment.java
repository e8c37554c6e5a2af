/*
 * Hosts the chat screen's tab pager: chat and friend tabs always, plus a third when
 * UserSession.isSollatixEnabled() is true, with the same titles bound to the indicator.
 * onViewCreated builds the title list, adapter and page listener, then registers with EventBus;
 * onDestroyView unregisters, so the handlers run only while the view exists. Visibility callbacks
 * and page changes drive start and end tracking through trackPageVisibility. Events store a
 * conversation item, fill two counters, or scroll the chat tab to its first unread entry.
 */
package app.chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventTracker;
import app.chat.model.ConversationItem;
import app.welrera.WelreRaManager;
import app.ui.binding.MessageFragmentBinding;
import app.util.ScreenUtils;
import app.notice.filter.UserSession;

import lorranor.ChatUpListFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.main.BottomTabController;

import com.lannenia.base.fragment.BaseFragment;

import gift2.FriendListFragment;

import event.ChatRefreshEvent;
import app.event.CombineInteractiveEvent;
import event.MessageCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui2.IndicatorBinder;
import ui2.RoomUtilsKt;

public class ChatListFragment extends BaseFragment {

    public RecentContactFragment chatFragment;
    public FriendListFragment friendFragment;
    public ChatUpListFragment jallaLixFragment;
    public List<String> tabTitles;

    /**
     * Last non-null item delivered by a CombineInteractiveEvent.
     */
    public ConversationItem userInfo;
    /**
     * sticky and stickyIndex are filled from MessageCountEvent, chosen by its isStickyIndex flag.
     */
    public int sticky;
    public int stickyIndex;
    public MessageFragmentBinding binding;
    /**
     * Starts at 0, becomes 2 when the third tab is added, and follows each page selection.
     */
    public int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Logs a start when visible and an end otherwise, always with the fixed arguments -1 and 22
     * whatever the position.
     */
    public void trackPageVisibility(int position, boolean visible) {
        if (visible) {
            EventTracker.logFragmentPageStart(this, -1, 22);
        } else {
            EventTracker.logFragmentPageEnd(this, -1, 22);
        }
    }

    public final void reportChatListShow() {
        // Only a fragment created without arguments attaches the manager to flTopView.
        if (getArguments() == null) {
            WelreRaManager.INSTANCE.attachTo(binding.flTopView).setFlyType("chat_list");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(CombineInteractiveEvent event) {
        if (event == null || event.getItem() == null) {
            return;
        }
        userInfo = event.getItem();
    }


    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        trackPageVisibility(currentPage, false);
        // Leaving the page also cancels any pending show queued by the manager.
        WelreRaManager.INSTANCE.ensureViewList().cancelPendingShow();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        setStatusBarIconColor(true);
        trackPageVisibility(currentPage, true);
        reportChatListShow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One layout rounds the top corners of bg_iv by 12dp; the other sizes a status bar spacer,
        // paints the root white and loads the bottom tab background.
        if (RoomUtilsKt.isLantaRenArg(this)) {
            View bgView = view.findViewById(R.id.bg_iv);
            if (bgView instanceof RoundedImageView) {
                RoundedImageView riv = (RoundedImageView) bgView;
                riv.setTopLeftRadius(RoomUtilsKt.dpToPx(12));
                riv.setTopRightRadius(RoomUtilsKt.dpToPx(12));
            }
        } else {
            View statusBarView = view.findViewById(R.id.view_status_bar);
            statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
            view.setBackgroundColor(Color.WHITE);
            BottomTabController.loadBackgroundIcon(binding.bgIv);
        }



        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.txt_chat));
        tabTitles.add(getString(R.string.txt_friend));

        // With the third tab present, the screen opens on it, index 2, instead of the chat tab.
        if (UserSession.isSollatixEnabled()) {
            tabTitles.add(getString(R.string.txt_chat_up));
            currentPage = 2;
            EventTracker.logView(mContext, -6115L, 25);
        }
        // The adapter is set only after tabTitles is filled, because getCount and getPageTitle
        // read that list.
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page selected: move page tracking to the new position.
            @Override
            public void onPageSelected(int position) {
                // The old page's end is logged before currentPage is overwritten, so each start
                // gets a matching end.
                trackPageVisibility(currentPage, false);
                currentPage = position;
                trackPageVisibility(currentPage, true);
                if (position == 2) EventTracker.logClick(mContext, -6115L, 25);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted so the jump to currentPage, 0 or 2, runs after the pager has its adapter and
        // layout.
        binding.viewPager.post(this::scrollToCurrentPage);
        // Two pages on each side keep all three tabs alive when swiping.
        binding.viewPager.setOffscreenPageLimit(2);
        IndicatorBinder.INSTANCE.bindDBeatTitles(requireContext(), tabTitles, binding.viewPager, binding.indicator);


        // Registering last means the sticky MessageCountEvent, delivered at registration, arrives
        // after the binding and pager are ready.
        EventBus.getDefault().register(this);
    }

    private void scrollToCurrentPage() {
        if (binding.viewPager != null) {
            binding.viewPager.setCurrentItem(currentPage, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ChatRefreshEvent event) {
        if (event == null) {
            return;
        }

        // Only acts while the chat tab is the shown page.
        if (binding.viewPager.getCurrentItem() == 0) {
            if (chatFragment != null) {
                chatFragment.scrollToFirstUnread();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageCountEvent event) {
        if (event == null) {
            return;
        }

        if (event.isStickyIndex()) {
            stickyIndex = event.getCount();
        } else {
            sticky = event.getCount();
        }
        // Removing the sticky event consumes it once, so a later register does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment for the tab at the given position.
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists in the
            // FragmentManager yet.
            if (position == 0) {
                if (chatFragment == null) {
                    chatFragment = new RecentContactFragment();
                }
                // The chat tab gets the host's arguments on every call, while the other two get
                // them only when created.
                chatFragment.setArguments(getArguments());
                return chatFragment;
            } else if (position == 1) {
                if (friendFragment == null) {
                    friendFragment = new FriendListFragment();
                    friendFragment.setArguments(getArguments());
                }
                return friendFragment;
            } else {
                // Any position other than 0 or 1 maps to the third tab.
                if (jallaLixFragment == null) {
                    jallaLixFragment = new ChatUpListFragment();
                    jallaLixFragment.setArguments(getArguments());
                }
                return jallaLixFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restore the manager hands back the existing fragment without calling
            // getItem, so chatFragment is taken from here to point at the live instance that
            // ChatRefreshEvent scrolls.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof RecentContactFragment) {
                chatFragment = (RecentContactFragment) item;
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is treated
            // as gone and instantiated again.
            return -2;
        }

        // Number of tabs.
        @Override
        public int getCount() {
            // Two tabs, or three when the extra tab is enabled.
            return tabTitles.size();
        }

        // Title of the tab at the given position.
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
