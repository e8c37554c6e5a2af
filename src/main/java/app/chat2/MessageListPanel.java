/*
 * Base class for a chat message list screen: it sets up the RecyclerView and adapter, loads
 * history through the subclass's queryMessages, inserts incoming messages and passes item clicks
 * to presenter.getOwner(). The constructor runs in a fixed order: build the list, call the
 * subclass hooks onInitConfig and onInitData, load history at the current time (logging in first
 * if needed), then register the accounts whose profile changes should refresh the list. The flags
 * isLoading, isLoadingEnable and isLastLoad guard each load. Invitation and share-room messages
 * are dropped while RoomGuardState's count is 1. Poke messages on screen get a one-time animation,
 * checked after list changes and when scrolling stops.
 */
package app.chat2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.QChatMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.NewVoiceRoomInviteAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;
import cn.lannenia.im.custom.command.VoiceRoomInviteAttachment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.ui.adapter.CommonMessageListAdapter;
import cn.lannenia.im.ui.adapter.QChatMessageListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import chatvoice.VoiceMessageHelper;

import app.user.UserInfoCache;

import java.util.ArrayList;
import java.util.List;

import app.util.StringCallback;

import app.toast2.ToastUtil;

import bundles.ChatBundles;

import app.im.ImSdkManager;
import app.im.RoomGuardState;

/**
 * Acts as the list's scroll listener and as the adapter's child click and long-click listener;
 * initRecyclerView registers it for all three.
 */
public abstract class MessageListPanel extends RecyclerView.OnScrollListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    public BaseMessageListAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Fixed page size exposed to subclasses; nothing in this class reads it.
     */
    public final int LOAD_MESSAGE_COUNT = 20;

    public boolean forwardDisabled = false;
    /**
     * Set when a load starts; this class never sets it back to false, so a new load can begin only
     * after it is cleared.
     */
    public boolean isLoading = false;
    public boolean isLoadingEnable = true;
    public boolean isLastLoad = false;
    public boolean isFirstLoad = true;
    public boolean isPlayEnable = true;

    /**
     * Message whose time is used as the query start when loadHistoryAt is called with a
     * non-positive time; null means the current time.
     */
    public IMMessage anchor;
    public long anchorTime = 0;
    /**
     * Chooses what an upward fetch does: true loads older history, false asks the owner for newer
     * data.
     */
    public boolean showLatestMsg = true;
    /**
     * Accounts whose profile updates should refresh the list; filled by registerAccounts and
     * checked by onUserInfoChanged.
     */
    public List<String> requestCenterRegistry = new ArrayList<>();
    public SessionInfo presenter;
    public String sessionType = "";
    public QChatMessage qChatMessage;
    /**
     * Sender uid and time of the last message passed to updateMessageListFlag, used to group
     * consecutive QChat messages.
     */
    public Long lastUid = 0L;
    public Long lastMessageTime = 0L;

    public MessageListPanel(SessionInfo presenter, View rootView, StringCallback pageSource, String sessionType) {
        // With a null presenter nothing is set up, so recyclerView and adapter stay null; most
        // methods check adapter for null for this reason.
        if (presenter == null) {
            return;
        }
        this.sessionType = sessionType;
        this.presenter = presenter;

        initRecyclerView(rootView, pageSource);
        onInitConfig();
        onInitData();
        // Loads only when logged in; otherwise it logs in first and loads on success, and a failed
        // login leaves the list empty.
        if (!ImSdkManager.isUnlogin()) {
            long currentTime = System.currentTimeMillis();
            loadHistoryAt(currentTime);
        } else {
            Log.e("ListPanel", "not login,start login");
            ImSdkManager.login2(new SendCallback() {
                @Override
                public void onFailed(int code) {
                    Log.e("ListPanel", "login fail");
                }

                @Override
                public void onSuccess() {
                    long currentTime = System.currentTimeMillis();
                    loadHistoryAt(currentTime);
                }
            });
        }
        // Runs right after the load has started, so profile lookups are issued whether or not the
        // login has finished.
        registerAccounts();
    }

    public abstract void onInitConfig();

    public void setAnimateEnabled(boolean enabled) {
        isPlayEnable = enabled;
    }

    public boolean getAnimateEnabled() {
        return isPlayEnable;
    }

    public abstract void onInitData();

    public void onPanelReady() {
    }

    /**
     * Default initial batch is empty; subclasses can override it to supply messages that
     * scheduleInitialFlush shows.
     */
    public List<IMessageWrapper> getInitialMessages() {
        return new ArrayList<>();
    }

    public void onMessageUpdated(IMMessage imMessage) {

    }

    public void onAttachmentProgress(AttachmentProgress progress) {
    }

    public void addMessage(IMessageWrapper imMessage) {
        insertMessage(imMessage);
    }

    /**
     * 刷新消息列表
     */
    public void refreshMessageItem(IMMessage messageItem) {
        try {
            // indexOfMessage returns a data index, so the header count is added to get the adapter
            // position to refresh.
            int index = indexOfMessage(messageItem.getUuid());
            if (index != -1) {
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息回执
     */
    public void onMessageReceipts(List<MessageReceipt> list) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite its name this does not scroll; it schedules playPokeAnimations after 300 ms when
     * playAnim is true, or on the next message-queue turn otherwise.
     */
    public final void scrollToBottom(boolean playAnim) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(() -> {
            playPokeAnimations();
        }, playAnim ? 300 : 0);
    }

    private void playPokeAnimations() {
        // Visible positions can only be read from a LinearLayoutManager, which initRecyclerView
        // installs.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstItemIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemIndex = linearLayoutManager.findLastVisibleItemPosition();

        if (firstItemIndex == -1 || lastItemIndex == -1) {
            return;
        }
        boolean isPokeMessage = false;
        for (int i = firstItemIndex; i <= lastItemIndex; i++) {
            View view = linearLayoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            int type = linearLayoutManager.getItemViewType(view);
            // 44 为戳一戳消息的视图类型
            if (type == 44) {
                // Visible positions include headers, so the header count is subtracted to get the
                // data index.
                IMessageWrapper messageWrapper = adapter.getItem(i - adapter.getHeaderLayoutCount());
                if (messageWrapper == null) {
                    continue;
                }
                if (CommandAttachmentUtil.getCommand(messageWrapper) instanceof PokeAttachment) {
                    PokeAttachment attachment = (PokeAttachment) CommandAttachmentUtil.getCommand(messageWrapper);
                    // poke_anim is set and saved with updateMessage so each poke animates once;
                    // only newly marked incoming pokes cause the owner action below.
                    if (!attachment.poke_anim) {
                        attachment.poke_anim = true;
                        messageWrapper.updateMessage();
                        if (messageWrapper.getDirect() == MsgDirectionEnum.In.getValue()) {
                            isPokeMessage = true;
                        }
                    }
                }
            }
        }

        // The owner is notified once per pass, however many incoming pokes were newly marked.
        if (isPokeMessage) {
            if (presenter != null && presenter.getOwner() != null) {
                presenter.getOwner().onActionClicked("action_poke");
            }
        }

    }

    public void appendMessages(List<IMessageWrapper> iMessageWrappers) {
        if (adapter == null || iMessageWrappers == null || iMessageWrappers.isEmpty()) {
            return;
        }
        // Filters into a new list so the caller's list is left unchanged.
        List<IMessageWrapper> temp = new ArrayList<>();
        for (int i = 0; i < iMessageWrappers.size(); i++) {
            if (RoomGuardState.INSTANCE.getCount().intValue() == 1) {
                IAttachmentBean bean = CommandAttachmentUtil.getCommand(iMessageWrappers.get(i));
                if (bean instanceof VoiceRoomInviteAttachment || bean instanceof ShareVoiceRoomAttachment || bean instanceof NewVoiceRoomInviteAttachment) {
                    continue;
                }
            }
            temp.add(iMessageWrappers.get(i));
        }
        // Loaded history is prepended because it is older than the rows already shown.
        adapter.prependMessages(temp);
        // Only the first page jumps to the newest row, without animation; later pages leave the
        // scroll position alone so reading older messages is not interrupted.
        if (isFirstLoad) {
            scrollToLatest(false);
        }
        isFirstLoad = false;
        scrollToBottom(true);
    }

    public void scheduleInitialFlush() {
        // Shows getInitialMessages after a 500 ms delay; recyclerView must already be set, so the
        // constructor must have gone past its null-presenter check.
        recyclerView.postDelayed(this::flushInitialMessages, 500);
    }


    private void flushInitialMessages() {
        appendMessages(getInitialMessages());
    }

    public void scrollToLatest(boolean playAnim) {
        if (adapter == null) {
            return;
        }
        // The last adapter position counts header rows; for example one header and three messages
        // give 4 items and position 3. With zero or one item nothing is scrolled.
        int messagesCount = adapter.getItemCount() - 1;
        if (messagesCount <= 0) {
            return;
        }
        if (playAnim) {
            recyclerView.smoothScrollToPosition(messagesCount);
        } else {
            recyclerView.scrollToPosition(messagesCount);
        }
    }

    public void setFetchEnabled(boolean enabled) {
        if (adapter != null) {
            adapter.setUpFetchEnable(enabled);
        }
    }

    public final void initRecyclerView(View rootView, StringCallback pageSource) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        // Item animations are turned off, so refreshes from notifyItemChanged and
        // notifyDataSetChanged redraw rows without animating them.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(this);
        // Session type "Q_CHAT" gets the QChat adapter; every other type gets the common adapter.
        if (TextUtils.equals(sessionType, "Q_CHAT")) {
            adapter = new QChatMessageListAdapter(new ArrayList<>(), pageSource);
        } else {
            adapter = new CommonMessageListAdapter(new ArrayList<>(), pageSource);
        }
        // Upward fetching starts off and is turned on through setFetchEnabled; once on, the
        // adapter calls onFetchUp when the list reaches near position 2 at the top.
        adapter.setUpFetchEnable(false);
        adapter.setUpFetchListener(() -> onFetchUp());
        adapter.setStartUpFetchPosition(2);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
        adapter.closeLoadAnimation();
    }

    public void setHeaderView(View view) {
        if (adapter != null) {
            adapter.setHeaderView(view);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (adapter != null) {
            adapter.removeHeaderView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void onFetchUp() {
        // onFetchUp passes -1 so loadHistoryAt falls back to the anchor time or the current time.
        if (showLatestMsg) {
            loadHistoryAt(-1L);
            return;
        }
        loadNewMessages();
    }

    /**
     * Looks for the uuid only among items backed by an IMMessage, and returns a data index without
     * headers, or -1.
     */
    public final int indexOfMessage(String uuid) {
        int lastU = adapter.getData().size();
        for (int i = 0; i < lastU; i++) {
            IMessageWrapper item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (item.getPackageObj() instanceof IMMessage) {
                IMMessage msg = (IMMessage) item.getPackageObj();
                if (TextUtils.equals(msg.getUuid(), uuid)) {
                    return i;
                }
            }
        }
        return -1;
    }


    public List<IMessageWrapper> wrapMessages(List<? extends IMMessage> iMMessages) {
        // Returns null, not an empty list, for null or empty input.
        if (iMMessages == null || iMMessages.isEmpty()) {
            return null;
        }
        List<IMessageWrapper> iMessageWrappers = new ArrayList<>();
        for (IMMessage message : iMMessages) {
            // Uses only the cached profile, which may be null; onUserInfoChanged fills it in
            // later.
            NimUserInfo userInfo = UserInfoCache.getCachedUserInfo(message.getFromAccount());
            iMessageWrappers.add(new IMMessageWrapper(message, userInfo));
        }
        return iMessageWrappers;
    }

    public void insertMessage(IMessageWrapper iMMessage) {
        if (adapter == null) {
            return;
        }
        // The bottom check is taken before adding, so the list follows new messages only if the
        // user was already at the newest row.
        boolean isBottom = isAtBottom();
        if (iMMessage instanceof IMMessageWrapper) {
            // The profile is looked up by the wrapper's contact id and may be null if it is not
            // cached.
            NimUserInfo userInfo = UserInfoCache.getCachedUserInfo(((IMMessageWrapper) iMMessage).getContactId());
            ((IMMessageWrapper) iMMessage).setUser(userInfo);
            if (RoomGuardState.INSTANCE.getCount().intValue() == 1) {
                IAttachmentBean bean = CommandAttachmentUtil.getCommand(iMMessage);
                if (bean instanceof VoiceRoomInviteAttachment || bean instanceof ShareVoiceRoomAttachment || bean instanceof NewVoiceRoomInviteAttachment) {
                    // Returns before adding, so a filtered message is neither shown nor scrolled
                    // to.
                    return;
                }
            }
        } else if (iMMessage instanceof QChatMessageWrapper) {
            // QChat messages get their grouping flag here, in arrival order, so the previous
            // sender and time stay correct.
            updateMessageListFlag(iMMessage);
        }

        adapter.addMessage(iMMessage);
        if (isBottom) {
            scrollToLatest(true);
        }
        scrollToBottom(true);
    }

    /**
     * Sets isMessageList to true when the sender changes or at least 5 minutes (300000 ms) have
     * passed since the previous message. Example: same uid, previous at 1,000,000 and this one at
     * 1,200,000 gives a limit of 1,300,000, so the flag is false. Every wrapper passed in updates
     * the stored sender and time.
     */
    public void updateMessageListFlag(IMessageWrapper iMMessage) {
        if (iMMessage instanceof QChatMessageWrapper) {
            if (lastUid.longValue() != iMMessage.getUid()) {
                ((QChatMessageWrapper) iMMessage).isMessageList = true;
            } else {
                // With no stored time the limit becomes this message's own time plus 5 minutes, so
                // a same-sender message is then grouped.
                long compareTime = (lastMessageTime == 0L ? iMMessage.getMessageTime() : lastMessageTime) + 300000L;
                if (iMMessage.getMessageTime() < compareTime) {
                    ((QChatMessageWrapper) iMMessage).isMessageList = false;
                } else {
                    ((QChatMessageWrapper) iMMessage).isMessageList = true;
                }
            }
        }
        lastUid = iMMessage.getUid();
        lastMessageTime = iMMessage.getMessageTime();
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if (adapter == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When scrolling stops, newly visible pokes are checked at once.
            scrollToBottom(false);
        }
    }

    public final boolean isAtBottom() {
        boolean isBottom = false;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int lastItemIndex = linearLayoutManager.findLastVisibleItemPosition();
            if (adapter == null) {
                return false;
            }
            // With an empty adapter both values are -1, so the list counts as at the bottom.
            int lastItemCount = adapter.getItemCount() - 1;
            isBottom = lastItemIndex >= lastItemCount;
        }
        return isBottom;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }

    public void forwardMessages(List<IMMessage> list) {
        // When forwarding is disabled the list is dropped; otherwise the owner handles it, and
        // presenter must not be null.
        if (forwardDisabled) {
            return;
        }
        presenter.getOwner().onMessagesReceived(list);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        Object targetMessageObject = adapter.getItem(position);
        // Tapping the row plays the voice for IMMessage rows and then tells the owner; each branch
        // below maps a child view id to one owner action string.
        if (id == R.id.root_item) {
            boolean isMessage = targetMessageObject instanceof IMMessageWrapper;
            if (isMessage) {
                IMMessageWrapper iMessageWrapper = (IMMessageWrapper) targetMessageObject;
                VoiceMessageHelper.playVoice(view, iMessageWrapper);
            }
            if (presenter != null && presenter.getOwner() != null && isMessage) {
                presenter.getOwner().onMessageAction("action_voice_message", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.iv_avatar) {
            if (targetMessageObject instanceof MessageWrapperAdapter) {
                // In chat rooms and voice rooms with an owner, the owner handles avatar taps;
                // otherwise, or without an owner, the tap opens the profile page for the sender's
                // uid.
                if (TextUtils.equals(sessionType, "CHAT_ROOM") || TextUtils.equals(sessionType, "VOICE_ROOM")) {
                    if (presenter != null && presenter.getOwner() != null) {
                        presenter.getOwner().onAvatarClick((MessageWrapperAdapter) targetMessageObject);
                        return;
                    }
                }
                ARouter.getInstance().build("/me/info").with(ChatBundles.buildUidBundle(((MessageWrapperAdapter) targetMessageObject).getUid())).navigation();
            }
        } else if (id == R.id.red_packet_space) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_open_red_package", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.comm_voice_cl) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_small_note_play_voice", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.image_view) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_privacy_image_message", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.newest_trend_cl || id == R.id.im_trend_image) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_newest_trend_message", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.game_voice_room_button_tv) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_star_share", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.voice_room_share_cl || id == R.id.voice_room_button_tv) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("action_share_room", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.layout_cl || id == R.id.cp_card_avatar_iv) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("cp_speed_dating_click", (IMMessageWrapper) targetMessageObject);
            }
        } else if (id == R.id.join_room_tv) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof IMMessageWrapper) {
                presenter.getOwner().onMessageAction("new_voice_room_invite", (IMMessageWrapper) targetMessageObject);
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        Object targetMessageObject = adapter.getItem(position);
        if (!(targetMessageObject instanceof IMessageWrapper)) {
            return false;
        }
        IMessageWrapper iMessageWrapper = (IMessageWrapper) targetMessageObject;
        // Long press copies the text only when the text view of a text message is pressed;
        // returning true marks the press as handled.
        if (id == R.id.tv_content && iMessageWrapper.getMessageType() == ChatConstant.MESSAGE_TYPE_TEXT) {
            ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, iMessageWrapper.getMessage()));
            ToastUtil.showResource(R.string.toast_copy_success);
            return true;
        }
        // Image long presses are consumed with no action.
        if (id == R.id.image_view && iMessageWrapper.getMessageType() == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return true;
        }
        // Avatar long presses are always consumed, but only QChat messages reach the owner.
        if (id == R.id.iv_avatar) {
            if (presenter != null && presenter.getOwner() != null && targetMessageObject instanceof QChatMessageWrapper) {
                presenter.getOwner().onQChatMessage("avatar_child_long_click", (QChatMessageWrapper) targetMessageObject);
            }
            return true;
        }
        return false;
    }

    public void registerAccounts() {
        // Registers the logged-in account and the session peer, and asks for their profiles
        // asynchronously with the owner passed along.
        LoginInfo loginInfo = ImSdkManager.buildLoginInfo();
        if (loginInfo != null) {
            String account = loginInfo.getAccount();
            requestCenterRegistry.add(account);
            UserInfoCache.getUserInfoAsync(account, presenter != null ? presenter.getOwner() : null);
        }
        if (presenter != null) {
            String targetAccount = presenter.getSessionId();
            requestCenterRegistry.add(targetAccount);
            UserInfoCache.getUserInfoAsync(targetAccount, presenter.getOwner());
        }
    }

    public void onUserInfoChanged(NimUserInfo user) {
        String account = user.getAccount();
        // Ignores updates for accounts that were not registered, so other accounts' updates cause
        // no redraw.
        if (!requestCenterRegistry.contains(account)) {
            return;
        }
        if (adapter != null) {
            // Refreshes every IMMessage row whose profile is cached, not just the changed account,
            // then redraws the whole list.
            for (IMessageWrapper item : adapter.getData()) {
                NimUserInfo userInfo = UserInfoCache.getCachedUserInfo(item.getContactId());
                if (userInfo != null) {
                    if (item instanceof IMMessageWrapper) {
                        item.setUser(userInfo);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses fetch messages of the given types from the given anchor time and add them to the
     * list.
     */
    public abstract void queryMessages(long anchorTime, MsgTypeEnum[] msgTypeEnums);

    public void loadNewMessages() {
        // Shares the loading guards with loadHistoryAt; the owner's onDataChanged supplies the
        // newer data.
        if (!isLoading && isLoadingEnable && !isLastLoad) {
            isLoading = true;
            presenter.getOwner().onDataChanged();
        }
    }

    public void loadHistoryAt(long startTime) {
        if (!isLoading && isLoadingEnable && !isLastLoad) {
            isLoading = true;
            // A non-positive start time means from the anchor message's time, or from now if there
            // is no anchor.
            if (startTime <= 0) {
                startTime = anchor != null ? anchor.getTime() : System.currentTimeMillis();
            }
            if (startTime <= 0) {
                return;
            }
            // History is limited to text, image, custom and audio messages.
            MsgTypeEnum[] msgTypeEnums = new MsgTypeEnum[]{
                    MsgTypeEnum.text,
                    MsgTypeEnum.image,
                    MsgTypeEnum.custom,
                    MsgTypeEnum.audio};
            queryMessages(startTime, msgTypeEnums);
        }
    }
}
