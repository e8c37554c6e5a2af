/*
 * Extends the recent-contact list with server-driven notice rows, a live-user header and a
 * notification-permission hint header. A delayed task started from loadData or onPageVisible
 * fetches notices and, unless the channel is hidden, live users. Notices are split into
 * primaryMessages (shown at the head of the first page), allMessages (used for the unread total)
 * and a separate safe-notice item that insertSafeNotice slots into the list. Header order is
 * shared through isHintHeaderTop: the hint header sits at index 0 and the live header goes after
 * it. EventBus is registered in onViewCreated and unregistered in onDestroyView.
 */
package app.chat.ui;

import app.ui.binding.LayoutNotificationGuidanceHeaderBinding;
import app.ui.binding.RecentContactHeaderBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lantaren.dialog.DefaultActionListener;
import app.lantaren.dialog.NotificationGuidanceDialog;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.bean.Combine;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.peanut.bean.VoiceRoomLiveUserBean;
import cn.lannenia.peanut.bean.VoiceRoomLiveUserWrapper;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.message.VoiceRoomLiveUserAdapter;
import cn.lannenia.peanut.module.message.VoiceRoomRetractLiveUserAdapter;
import cn.lannenia.peanut.module.message.adapter.RecentContactAdapter;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.view.EmptyStateView;
import cn.lannenia.peanut.view.PopupMenuHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import gift2.EmptyCallback;

import kotlin.Unit;

import app.event.CombineInteractiveEvent;
import app.event.MainRefreshEvent;
import app.event.VoiceRoomEvent;

import idcache.IdListHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.chat2.NimMessageHelper;

import request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DensityUtils;
import app.util.KvStore;
import app.util.PermissionHelper;
import app.util.PermissionUtils;

import ui2.AppConfig;
import ui2.RoomUtilsKt;

import app.analytics.EventTracker;
import app.chat.model.ConversationItem;
import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.im.ChatDataStore;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.timeutil.DateTimeUtils;
import app.toast2.ToastUtil;
import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import widget.EmptyView2;
import executor.RequestExecutor;

public class RecentContactFragment extends app.recent.RecentContactFragment {

    /**
     * Created once, on the first arrow click; it is cancelled in onDestroyView so its update
     * listener stops resizing the header after the view is gone.
     */
    public ValueAnimator expandAnimator;
    /**
     * Kept out of both lists and placed into the visible data by insertSafeNotice; set to null
     * once the server confirms a SAFE_NOTICE read.
     */
    public ConversationItem safeNoticeWrapper;
    /**
     * Notice rows prepended to the first page; INTERACTIVE items are never in here.
     */
    public final List<IMessageWrapper> primaryMessages = new ArrayList<>();
    /**
     * Every notice row including INTERACTIVE ones; updateUnreadCount sums over this list.
     */
    public final List<IMessageWrapper> allMessages = new ArrayList<>();
    /**
     * Integer.MAX_VALUE means no unread row has been recorded; otherwise it is a data index
     * without header offset.
     */
    public int firstUnreadPosition = Integer.MAX_VALUE;
    /**
     * Set in onPause so that onResume re-checks the hint header, for example after the permission
     * changed while paused.
     */
    public boolean isNeedRefreshHint = false;
    public boolean isCanInitialize = false;
    public RecentContactHeaderBinding liveHeaderBinding;
    public VoiceRoomLiveUserAdapter liveUserAdapter;
    /**
     * Values from SystemClock.elapsedRealtime in milliseconds, used to throttle the two requests
     * to at most one per 3000 ms each.
     */
    public long requestNoticeTime = 0;
    public long requestLiveTime = 0;
    public LayoutNotificationGuidanceHeaderBinding hintHeaderBinding;
    /**
     * True once the hint header was added at index 0, so that ensureLiveHeader inserts the live
     * header at index 1 beneath it.
     */
    public boolean isHintHeaderTop = false;
    // 折叠状态的主播列表adapter
    public VoiceRoomRetractLiveUserAdapter retractLiveUserAdapter;
    /**
     * Posting and removing the same runnable instance lets onDestroyView cancel a pending delayed
     * load.
     */
    public Handler handler = new Handler();
    public Runnable runnable = () -> loadAllNotices();

    public EmptyCallback cb = new EmptyCallback() {
    };

    @Override
    public BaseQuickAdapter<IMessageWrapper, DefaultViewHolder> getAdapter() {
        return new RecentContactAdapter(null);
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyStateView.create(mContext);
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return RoomUtilsKt.createListDecoration(getContext(), 10, true);
    }

    @Override
    public void loadData(boolean refresh, int lastId, boolean init) {
        super.loadData(refresh, lastId, init);
        if (lastId != 1) return;
        requestVisitorTags();
        handler.postDelayed(runnable, 300);
    }

    @Override
    public void onDataLoaded(List<IMessageWrapper> result, boolean refresh, int total, boolean loadMore, boolean firstLoad) {
        if (UserSession.isPure()) {
            if (refresh || total != 1) {
                onDataFail();
            } else {
                onDataSuccess(primaryMessages, refresh, false);
            }
        } else {
            if (result == null) {
                result = new ArrayList<>();
            }
            if (!refresh && total == 1) {
                insertSafeNotice(result);
                result.addAll(0, primaryMessages);
            }
            onDataSuccess(result, false, firstLoad);
        }
    }

    @Override
    public void onLoadFailed(boolean refresh, int lastId, boolean init) {
        if (refresh || lastId != 1) {
            onDataFail();
        } else {
            onDataSuccess(primaryMessages, refresh, false);
        }
    }

    /**
     * Rebuilds the notice state from a server response. Clearing both lists and safeNoticeWrapper
     * first means a response without items or without a safe notice removes the old ones.
     * INTERACTIVE items go only into allMessages and are also posted on EventBus; every other
     * item, and recommend_trend if present, goes into both lists. The unread total is then stored
     * and broadcast. An exception is caught and printed, leaving the lists filled as far as the
     * loop reached.
     */
    public final void buildCombineItems(final Combine combine) {
        try {
            //初始化变量
            this.primaryMessages.clear();
            this.allMessages.clear();
            this.safeNoticeWrapper = null;

            if (combine.item_list != null && !combine.item_list.isEmpty()) {
                ConversationItem wrapper;
                for (int i = 0; i < combine.item_list.size(); i++) {
                    CombineBean bean = combine.item_list.get(i);
                    wrapper = new ConversationItem(bean, bean.getType());
                    if ("INTERACTIVE".equals(bean.getType())) {
                        this.allMessages.add(wrapper);
                        EventBus.getDefault().post(new CombineInteractiveEvent(wrapper));
                    } else {
                        this.primaryMessages.add(wrapper);
                        this.allMessages.add(wrapper);
                    }
                }
            }
            if (combine.recommend_trend != null) {
                ConversationItem wrapper = new ConversationItem(combine.recommend_trend, "RECOMMEND_TREND");
                this.primaryMessages.add(wrapper);
                this.allMessages.add(wrapper);
            }
            if (combine.safe_notice != null) {
                this.safeNoticeWrapper = new ConversationItem(combine.safe_notice, combine.safe_notice.getType());
            }
            updateUnreadCount();
            NimMessageHelper.sendMessageCountChangedBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the hint header body: logs the click and asks PermissionHelper to request
     * the permission from the host activity.
     */
    private void onItemClick(final View view) {
        //点击推送弹窗引导设置按钮 -211顶部点击事件
        EventTracker.logClick(mContext, -211L, 22);
        PermissionHelper.requestPermission(getActivity());
    }

    /**
     * Stores today's day of the year, passed in as keyPermission, so ensureHintHeader keeps the
     * header hidden until the day changes. Example: closing it on day 45 hides it for the rest of
     * day 45.
     */
    private void onCloseItemClick(final int keyPermission, final View view) {
        if (mAdapter != null) {
            mAdapter.removeHeaderView(hintHeaderBinding.getRoot());
            //点击推送弹窗关闭按钮 -212顶部点击事件
            EventTracker.logClick(mContext, -212L, 22);
            AppPrefs.setNotificationCloseCount(UserSession.getUid2(), keyPermission);
        }
    }

    @Override
    public int getInsertPosition() {
        return primaryMessages.size();
    }


    private void loadAllNotices() {
        requestNotices();
        if (!AppConfig.isChannelHidden()) {
            requestLiveUsers();
        }
    }

    /**
     * The unread count is cleared before the row is removed, so the stored total drops at once.
     * The read mark is then posted to the server with the row's type; for SAFE_NOTICE a successful
     * reply drops safeNoticeWrapper, so later merges no longer re-insert it.
     */
    private void onDeleteRecordItemClick(Object object, BaseQuickAdapter adapter, int position) {
        IMessageWrapper wrapper = (IMessageWrapper) object;
        if (0 != wrapper.getUnreadNum()) {
            if (wrapper instanceof ConversationItem) {
                ((ConversationItem) wrapper).clearUnread();
                updateUnreadCount();
            }
        }
        adapter.remove(position);
        markNoticeRead(wrapper.getUnreadType());
    }

    /**
     * Menu entry that runs a caller-supplied task; onItemLongClick passes it the delete-record
     * runnable for a notice row.
     */
    public class DeleteRecordAction implements ChatTab {
        public final Runnable runnable;

        public DeleteRecordAction(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public Runnable getTask() {
            return runnable;
        }

        @Override
        public String getTitle() {
            return getString(R.string.delete_recent_contact);
        }
    }

    /**
     * Menu entry that is its own task: running it opens a confirmation dialog and deletes the
     * conversation only when the dialog's action fires.
     */
    public class DeleteContactAction implements ChatTab, Runnable {
        public String contactId;

        public DeleteContactAction(String contactId) {
            this.contactId = contactId;
        }

        @Override
        public Runnable getTask() {
            return this;
        }

        @Override
        public String getTitle() {
            return getString(R.string.delete_recent_contact);
        }

        @Override
        public void run() {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.txt_delete_conversation_delete_record))
                    .withMessageCentered(true)
                    .withListener(new DefaultActionListener() {
                        @Override
                        public void onAction() {
                            super.onAction();
                            deleteConversation(contactId);
                            // Besides the helper's removal, the locally stored conversation data
                            // for this contact is cleared as well.
                            ChatDataStore.clearConversation(contactId, -1);
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Does nothing for a null or empty id; otherwise it calls NimMessageHelper.addToBlackList2 and
     * then deleteRecentContact for the id.
     */
    public static void deleteConversation(String contactId) {
        if (!TextUtils.isEmpty(contactId)) {
            NimMessageHelper.addToBlackList2(contactId);
            NimMessageHelper.deleteRecentContact(contactId);
        }
    }

    /**
     * With a non-empty list, the header is created if needed and both adapters get the same items.
     * The expanded list and the collapsed list each get their adapter and click listener only
     * once, and later calls just replace the data. Decorations are added only while none exist, so
     * repeated refreshes do not stack spacing. A null or empty list removes the header view from
     * the adapter, while the binding itself is kept.
     */
    public final void showLiveUsers(ArrayList<VoiceRoomLiveUserBean> items) {
        if (items != null && !items.isEmpty()) {
            ensureLiveHeader();
            if (liveUserAdapter == null) {
                liveUserAdapter = new VoiceRoomLiveUserAdapter();
                liveUserAdapter.setNewData(items);
                liveUserAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    onLiveUserClick(baseQuickAdapter, view, i);
                });
                liveHeaderBinding.recyclerView.setAdapter(liveUserAdapter);
            } else {
                liveUserAdapter.setNewData(items);
            }
            if (liveHeaderBinding.recyclerView.getItemDecorationCount() == 0) {
                RecyclerView.ItemDecoration itemDecoration =
                        RoomUtilsKt.createDefaultItemDecoration(getContext(), 30);
                liveHeaderBinding.recyclerView.addItemDecoration(itemDecoration);
            }
            liveHeaderBinding.recyclerView.post(this::recordHeaderPosition);
            if (retractLiveUserAdapter == null) {
                retractLiveUserAdapter = new VoiceRoomRetractLiveUserAdapter();
                retractLiveUserAdapter.setNewData(items);
                retractLiveUserAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    onRetractLiveUserClick(baseQuickAdapter, view, i);
                });
                liveHeaderBinding.retractRecyclerView.setAdapter(retractLiveUserAdapter);
            } else {
                retractLiveUserAdapter.setNewData(items);
            }
            if (liveHeaderBinding.retractRecyclerView.getItemDecorationCount() == 0) {
                RecyclerView.ItemDecoration retractItemDecoration =
                        RoomUtilsKt.createDefaultItemDecoration(getContext(), 4);
                liveHeaderBinding.retractRecyclerView.addItemDecoration(retractItemDecoration);
            }

        } else {
            if (mAdapter != null && liveHeaderBinding != null) {
                mAdapter.removeHeaderView(liveHeaderBinding.getRoot());
            }
        }
    }

    /**
     * A null user or a room id of 0 ends the click without entering a room. The bundle carries the
     * fixed source tags and the user's uid under "id".
     */
    private void onLiveUserClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VoiceRoomLiveUserBean user = liveUserAdapter.getItem(i);
        if (user == null || user.getVoice_room_id() == 0) return;
        VoiceRoomEntry entry = VoiceRoomEntry.INSTANCE;
        Bundle b = entry.buildEnterBundle("msg_tab_top_anchor", false, false, null, "CHAT_REC");
        b.putLong("id", user.getUid());
        entry.enterRoomById(mContext, user.getVoice_room_id(), b, RecentContactFragment::handleEnterResult);
    }

    public static Unit handleEnterResult(Boolean success) {
        return null;
    }

    private void recordHeaderPosition() {
        int[] location = new int[2];
        liveHeaderBinding.getRoot().getLocationInWindow(location);
    }

    /**
     * Same flow as onLiveUserClick, but the item is read from the collapsed-list adapter, because
     * its positions refer to that adapter's data.
     */
    private void onRetractLiveUserClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VoiceRoomLiveUserBean user = retractLiveUserAdapter.getItem(i);
        if (user == null || user.getVoice_room_id() == 0) return;
        VoiceRoomEntry entry = VoiceRoomEntry.INSTANCE;
        Bundle b = entry.buildEnterBundle("msg_tab_top_anchor", false, false, null, "CHAT_REC");
        b.putLong("id", user.getUid());
        entry.enterRoomById(mContext, user.getVoice_room_id(), b, RecentContactFragment::handleRetractEnterResult);
    }

    public static Unit handleRetractEnterResult(Boolean success) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceRoomEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Throttled: a call within 3000 ms of the last one that passed is dropped. Example: a request
     * at 10000 ms blocks a call at 12500 ms (2500 is at most 3000) but lets one at 13001 ms
     * through. The notice_enable flag is "1" or "0" depending on whether notifications are
     * enabled.
     */
    public final void requestNotices() {
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - requestNoticeTime <= 3000) return;
        requestNoticeTime = nowTime;
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .add("notice_enable", (PermissionUtils.areNotificationsEnabled(mContext) ? "1" : "0"))
                .build(getContext());
        RequestExecutor.execute(this, HttpClient.getInstance().get(
                "api/auth/message/notice", params, new JsonRequest<>(Combine.class)
        ), new ResponseCallback2<Combine>() {
            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
            }

            @Override
            public void onSuccess(Combine t) {
                // The state is rebuilt first, so refreshPinnedNotice works on the fresh
                // primaryMessages and safeNoticeWrapper.
                buildCombineItems(t);
                refreshPinnedNotice();
            }
        });
    }

    /**
     * Posts the read mark for one notice type and shows a toast with the result. On error the
     * server message is shown, or a generic failure text when that message is empty.
     */
    public final void markNoticeRead(final String type) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .add("show_type", type).build(getContext());
        RequestExecutor.execute(this, HttpClient.getInstance().post(
                "api/auth/message/notice", "", params, new JsonRequest<>(Object.class)
        ), new ResponseCallback2<Object>() {
            @Override
            public void onError(ApiException exception) {
                ToastUtil.showTextApp(TextUtils.isEmpty(exception.getMessage()) ?
                        getString(R.string.txt_fail) : exception.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                ToastUtil.showTextApp(getString(R.string.txt_success));
                if (TextUtils.equals(type, "SAFE_NOTICE")) {
                    safeNoticeWrapper = null;
                }
            }
        });
    }

    /**
     * The row index is kept as the smallest seen since the last reset, and onItemClick resets it
     * when that row is opened. The header count is added because the layout manager counts header
     * views and data indexes do not. Example: unread data row 3 with two headers scrolls to
     * adapter position 5.
     */
    public void scrollToFirstUnread() {
        try {
            int position = findFirstUnreadIndex();
            if (Integer.MAX_VALUE == position)
                return;
            if (position < this.firstUnreadPosition) {
                this.firstUnreadPosition = position;
            }
            if (this.firstUnreadPosition < Integer.MAX_VALUE) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(firstUnreadPosition + mAdapter.getHeaderLayoutCount(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the data index of the first type 1 row that shows an unread badge with a count above
     * zero; it returns Integer.MAX_VALUE when there is none, including on an empty list.
     */
    public final int findFirstUnreadIndex() {
        for (int i = 0; i < getData().size(); i++) {
            IMessageWrapper wrapper = getData().get(i);
            if (1 == wrapper.getItemType()) {
                if (!wrapper.showUnreadNum())
                    continue;
                if (wrapper.getUnreadNum() > 0)
                    return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Fetches a list of ids and stores it in IdListHolder; an error leaves the stored ids as they
     * were.
     */
    public final void requestVisitorTags() {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(getContext());
        RequestExecutor.execute(this, HttpClient.getInstance().get(
                "api/auth/video/card/visitors/tag", params, new JsonRequest<>(ArrayList.class, Long.class)
        ), new ResponseCallback2<ArrayList<Long>>() {

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
            }

            @Override
            public void onSuccess(ArrayList<Long> result) {
                IdListHolder.INSTANCE.setIds(result);
            }
        });
    }

    /**
     * Throttled the same way as requestNotices but with its own timestamp. An error or a null
     * response calls showLiveUsers(null), which removes the live header.
     */
    public final void requestLiveUsers() {
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - requestLiveTime <= 3000) return;
        requestLiveTime = nowTime;
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(getContext());
        RequestExecutor.execute(this, HttpClient.getInstance().get(
                "api/auth/chat/live/users/v2", params, new JsonRequest<>(VoiceRoomLiveUserWrapper.class)
        ), new ResponseCallback2<VoiceRoomLiveUserWrapper>() {
            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                showLiveUsers(null);
            }

            @Override
            public void onSuccess(VoiceRoomLiveUserWrapper result) {
                super.onSuccess(result);
                if (result != null) {
                    showLiveUsers(result.getContent());
                } else {
                    showLiveUsers(null);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainRefreshEvent event) {
        if (event == null) {
            return;
        }
        updateUnreadCount();
        NimMessageHelper.sendMessageCountChangedBroadcast();
    }

    /**
     * Sums the unread counts of badge-showing, non-INTERACTIVE rows plus the safe notice's count,
     * and stores the sum under key_combine_count. Example: notices with 3 and 2 unread, an
     * INTERACTIVE row with 5 and a safe notice with 1 give 6.
     */
    public final void updateUnreadCount() {
        int count = 0;
        for (IMessageWrapper message : allMessages) {
            if (message.showUnreadNum() && !message.getUnreadType().equals("INTERACTIVE")) {
                count += message.getUnreadNum();
            }
        }
        if (safeNoticeWrapper != null) {
            count += safeNoticeWrapper.getUnreadNum();
        }
        // 存储notice的值
        KvStore.putInt("key_combine_count", count);
    }

    /**
     * When the list already has a SAFE_NOTICE row, the last one found is replaced in place and
     * only that row is refreshed. Otherwise the notice is appended and the list is re-sorted. Rows
     * whose type is set and is not SAFE_NOTICE go first. Ties among them return 0, and since
     * Collections.sort is stable they keep their order. All other rows, including the safe notice,
     * are ordered newest first, using the bean's create_time for the safe notice and
     * getMessageTime for the rest. Example: an untyped row at 100 and the safe notice at 200
     * become safe notice first, then the row.
     */
    public final void insertSafeNotice(List<IMessageWrapper> list) {
        if (safeNoticeWrapper != null) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                IMessageWrapper message = list.get(i);
                if (TextUtils.equals(message.getUnreadType(), "SAFE_NOTICE")) {
                    index = i;
                }
            }
            if (index >= 0) {
                list.remove(index);
                list.add(index, safeNoticeWrapper);
                mAdapter.notifyItemChanged(index);
            } else {
                list.add(safeNoticeWrapper);
                Collections.sort(list, new Comparator<IMessageWrapper>() {
                    @Override
                    public int compare(IMessageWrapper o1, IMessageWrapper o2) {
                        boolean typed1 = !TextUtils.isEmpty(o1.getUnreadType()) && !TextUtils.equals(o1.getUnreadType(), "SAFE_NOTICE");
                        boolean typed2 = !TextUtils.isEmpty(o2.getUnreadType()) && !TextUtils.equals(o2.getUnreadType(), "SAFE_NOTICE");
                        if (typed1 || typed2) {
                            return Boolean.compare(typed2, typed1);
                        }
                        long time1 = TextUtils.equals(o1.getUnreadType(), "SAFE_NOTICE") ?
                                ((ConversationItem) o1).bean.getCreate_time() : o1.getMessageTime();
                        long time2 = TextUtils.equals(o2.getUnreadType(), "SAFE_NOTICE") ?
                                ((ConversationItem) o2).bean.getCreate_time() : o2.getMessageTime();
                        return Long.compare(time2, time1);
                    }
                });
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        if (id == R.id.cs_voice_room_status) {
            IMessageWrapper mw = this.getItemWithoutHeader(position);
            if (mw == null)
                return;
            EventTracker.logClick(mContext, -6201L, 22);
            VoiceRoomEntry.INSTANCE.enterRoomById(getActivity(), mw.getLantaRenId(), null, null);
        } else if (id == R.id.iv_avatar) {
            IMessageWrapper mw = this.getItemWithoutHeader(position);
            if (mw == null)
                return;
            RoomUtilsKt.openUserProfile(mw.getUid());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        IMessageWrapper mw = this.getItemWithoutHeader(position);
        if (mw == null)
            return;

        int type = mw.getItemType();

        if (2 == type) {
            ((ConversationItem) mw).clearUnread();
            updateUnreadCount();
            DeepLinkRouter.handleUrl(mw.getContactId(), null);
            if (TextUtils.equals(mw.getContactId(), "/message/system_notice")) {
                EventTracker.logClick(getContext(), -103L, 22);
            }
        }

        if (1 == type) {
            AppRouter.INSTANCE.openSingleChat(mw.getNickName(), (String) mw.getAvatar(), mw.getContactId(), mw.getUid());

            if (mw instanceof ContactMessageWrapper) {
                notifyItemChanged(position);
            }
            if (position == firstUnreadPosition) {
                firstUnreadPosition = Integer.MAX_VALUE;
            }
        }

        NimMessageHelper.sendMessageCountChangedBroadcast();

        hideHintViews(view);
    }

    /**
     * The hint text is cleared and hidden only if the view is a TextView; the red dot is hidden
     * whenever it exists.
     */
    public void hideHintViews(View view) {
        View tv_hint_bt = view.findViewById(R.id.tv_hint_bt);
        if (tv_hint_bt instanceof TextView) {
            ((TextView) tv_hint_bt).setText("");
            tv_hint_bt.setVisibility(View.GONE);
        }
        View v2 = view.findViewById(R.id.iv_red_hint);
        if (v2 != null) v2.setVisibility(View.GONE);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
        if (type == 1) {
            if (data instanceof IMessageWrapper) {
                IMessageWrapper message = (IMessageWrapper) data;
                PopupMenuHelper.show(mContext, view, new DeleteContactAction(message.getContactId()));
            }
            return true;
        }
        if (type == 2) {
            IMessageWrapper message = (IMessageWrapper) data;
            boolean isVipNotice = TextUtils.equals(message.getUnreadType(), "VIP_NOTICE");
            boolean isSafeNotice = TextUtils.equals(message.getUnreadType(), "SAFE_NOTICE");
            if (data instanceof IMessageWrapper && (isVipNotice || isSafeNotice)) {
                Runnable runnable = () -> {
                    onDeleteRecordItemClick(data, adapter, position);
                };
                PopupMenuHelper.show(mContext, view, new DeleteRecordAction(runnable));
            }
            return true;
        }
        return super.onItemLongClick(adapter, view, position);
    }

    /**
     * Inflates the live header only once; later calls do nothing. The arrow listener keeps the
     * expanded height and the collapsed offset from its first click in its own fields.
     */
    public final void ensureLiveHeader() {
        if (liveHeaderBinding == null) {
            liveHeaderBinding = RecentContactHeaderBinding.inflate(getLayoutInflater());
            if (mAdapter != null) {
                mAdapter.addHeaderView(liveHeaderBinding.getRoot(), isHintHeaderTop ? 1 : 0);
            }
            // 折叠点击事件
            liveHeaderBinding.arrowImage.setOnClickListener(new View.OnClickListener() {

                public int viewHeight = 0;
                public int originHeight = 0;

                @Override
                public void onClick(View v) {
                    // 点击折叠UI变化: 垂直向上 ：false   向下：true
                    Object object = v.getTag();
                    View liveHeaderView = liveHeaderBinding.getRoot();
                    // 展开视图高度
                    if (viewHeight == 0) {
                        viewHeight = liveHeaderView.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams layoutParams = liveHeaderView.getLayoutParams();
                    // 折叠收起的高度
                    if (originHeight == 0) {
                        // The collapse offset is the expanded list's height plus 15 dp. Example: a
                        // 300 px header with a 200 px list at density 2 gives an offset of 230, so
                        // collapsing animates the height from 300 to 70.
                        originHeight = liveHeaderBinding.recyclerView.getMeasuredHeight() +
                                DensityUtils.dpToPx(getContext(), 15);
                    }
                    if (expandAnimator == null) {
                        // The update listener captures the layout params and view from this first
                        // click and writes each animated value as the header height.
                        expandAnimator = ValueAnimator.ofInt();
                        expandAnimator.addUpdateListener(
                                animation -> {
                                    layoutParams.height = (Integer) animation.getAnimatedValue();
                                    liveHeaderView.requestLayout();
                                }
                        );
                        expandAnimator.addListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (liveUserAdapter != null) {
                                            // The expanded list is redrawn when an animation ends,
                                            // because its visibility changed while the height was
                                            // moving.
                                            liveUserAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                        );
                    }
                    if (object == Boolean.FALSE) {
                        expandAnimator.setIntValues(viewHeight - originHeight, viewHeight);
                        v.setTag(true);
                        liveHeaderBinding.arrowImage.setRotation(0);
                        liveHeaderBinding.recyclerView.setVisibility(View.VISIBLE);
                        liveHeaderBinding.retractRecyclerView.setVisibility(View.GONE);
                    } else {
                        expandAnimator.setIntValues(viewHeight, viewHeight - originHeight);
                        v.setTag(false);
                        liveHeaderBinding.arrowImage.setRotation(180);
                        liveHeaderBinding.recyclerView.setVisibility(View.GONE);
                        liveHeaderBinding.retractRecyclerView.setVisibility(View.VISIBLE);
                    }
                    expandAnimator.start();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRecyclerView != null) {
            int px = DensityUtils.dpToPx(view.getContext(), 10);
            mRecyclerView.setClipChildren(false);
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(px, 0, px, 0);
        }
        isCanInitialize = RoomUtilsKt.isLantaRenArg(this);
        if (!isCanInitialize) {
            ensureHintHeader();
        }
        EventBus.getDefault().register(this);
    }

    public final void ensureHintHeader() {
        // With the permission granted, any existing hint header is removed and no guidance dialog
        // is shown. Otherwise the header is added unless it was closed earlier on the same day of
        // the year. The guidance dialog opens when no dialog close time is stored or DateTimeUtils
        // reports that time as older than two days.
        if (PermissionHelper.isGranted(mContext)) {
            if (mAdapter != null && hintHeaderBinding != null) {
                mAdapter.removeHeaderView(hintHeaderBinding.getRoot());
            }
            return;
        }
        int keyPermission = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (keyPermission != AppPrefs.getNotificationCloseCount(UserSession.getUid2())) {
            if (hintHeaderBinding == null) {
                hintHeaderBinding =
                        LayoutNotificationGuidanceHeaderBinding.inflate(getLayoutInflater());
                if (mAdapter != null) {
                    isHintHeaderTop = true;
                    // Index 0 keeps the hint above the live header, and isHintHeaderTop tells
                    // ensureLiveHeader to place its header below it.
                    mAdapter.addHeaderView(hintHeaderBinding.getRoot(), 0);
                    //首页消息页 -211顶部点击事件
                    EventTracker.logView(mContext, -211L, 22);
                    //首页消息页 -212顶部点击事件
                    EventTracker.logView(mContext, -212L, 22);
                }
                hintHeaderBinding.containerLayout.setOnClickListener(this::onItemClick);
                hintHeaderBinding.closeImage.setOnClickListener(v -> onCloseItemClick(keyPermission, v));
            }
        }
        long notificationDialogCloseTime = AppPrefs.getNotificationDialogCloseTime(UserSession.getUid2());
        if (notificationDialogCloseTime == 0
                || (DateTimeUtils.Companion.isOlderThanDays(AppPrefs.getNotificationDialogCloseTime(UserSession.getUid2()), 2))
        ) {
            NotificationGuidanceDialog.Companion.show(getChildFragmentManager());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isNeedRefreshHint = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefreshHint) {
            ensureHintHeader();
            isNeedRefreshHint = false;
        }
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        requestVisitorTags();
        handler.postDelayed(runnable, 300);
    }

    /**
     * The safe notice is merged only while the first page is loaded, since that is where
     * onDataLoaded places the notice rows. Then primaryMessages are walked from last to first, and
     * each is passed to updateItem with 0 and false.
     */
    public void refreshPinnedNotice() {
        if (safeNoticeWrapper != null && mPage == 1 && getData() != null) {
            insertSafeNotice(getData());
        }
        for (int i = primaryMessages.size() - 1; i >= 0; --i) {
            IMessageWrapper item = primaryMessages.get(i);
            if (item != null) {
                updateItem(item, 0, false);
            }
        }
    }
}
