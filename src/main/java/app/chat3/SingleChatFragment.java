/*
 * Hosts a one-to-one chat screen: it reads the peer's ids from its arguments, builds a session
 * helper, an input panel and a message list panel over the inflated view, and routes incoming and
 * outgoing messages between them. Outgoing messages go through sendMessageInternal, which either
 * saves or sends a message itself and inserts it in the list, or hands it to the ChatListConfig
 * callback. Most user actions and message commands are forwarded to that callback, which can also
 * veto sends through canSendMessage. One shared Handler carries delayed work such as the pending
 * delayed send and float-tip dismissal, and onDestroyView clears its queue.
 */
package app.chat3;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.DelaySendMessageBean;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.QChatMessageWrapper;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CPSpeedDatingAttachment;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannenia.base.fragment.BaseFragment;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.SVGADialogBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.chat2.ChatInputPanel;
import app.chat2.ChatListener;
import app.chat2.MessageListPanel;
import app.chat2.NimMessageHelper;
import app.chat2.SessionInfo;
import app.chat2.SingleChatListPanel;

import chatvoice.VoiceMessageHelper;

import app.im.CommandMessageFilter;
import im.ImObserverHelper;
import app.im.ImSdkManager;

import app.toast2.ToastUtil;

import app.util.ExtendedCallback;
import app.util.KvStore;
import app.util.ScreenUtils;

import popup.FloatTipPopup;

import chatlist.ChatListConfig;

import svga.ExtraFeatureHelper;

/**
 * Acts both as the listener that the panels and IM observers call back through ChatListener and as
 * the ChatView an outer controller drives.
 */
public class SingleChatFragment extends BaseFragment implements ChatListener, ChatView {

    // message list
    public MessageListPanel presenter;

    // input panel
    public ChatInputPanel inputPanel;

    /**
     * 会话helper类
     */
    public SessionInfo messageHelper;

    /**
     * 接收者id
     */
    public String imId;

    /**
     * Numeric peer id from PARAMS_UID, 0 when absent; it is the fallback for imId and part of the
     * video-card flag key.
     */
    public long uid;

    public String avatar;

    public String nickName;

    /**
     * Read from PARAMS_PERSIST with default true; in this class it only feeds
     * presenter.setAnimateEnabled and does not decide whether messages are saved.
     */
    public boolean persist;
    /**
     * Created lazily by showGiftAnimation, then released and set to null in both onDestroyView and
     * onDestroy, so a new view builds a fresh one.
     */
    public ExtraFeatureHelper svgaDialog;

    /**
     * Carries the delayed send, tip dismissal and refresh updates; onDestroyView removes all its
     * pending callbacks so none run after the view is gone.
     */
    public final Handler handler = new Handler();

    /**
     * Created on the first tip in showChatInfo and reused for later tips; dismissed in
     * onDestroyView.
     */
    public FloatTipPopup floatTip;

    /**
     * Outer controller; each use checks it for null first, and when it is null, sends are allowed
     * and forwarded events are dropped.
     */
    public ChatListConfig chatCallback;

    /**
     * Entry source from the "source" argument; markVideoCardFlag acts only when it equals
     * VIDEO_CARD.
     */
    public String source = "";

    /**
     * Last value passed to showChatInfo, stored even when it is null.
     */
    public SingleChatInfo chatInfo;

    // 纯聊模式
    public boolean pureMode;

    /**
     * The bundle should carry the PARAMS_* and "source" keys that readArguments reads in onCreate.
     */
    public static SingleChatFragment newInstance(Bundle bundle) {
        SingleChatFragment fragment = new SingleChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_single_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated, so imId is set when the session helper
        // and panels are built.
        readArguments();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter(view);
        // Runs after initPresenter because the send path reads messageHelper's session type.
        sendPendingDelayedMessage();
    }

    /**
     * 发送本会话尚未发出的延迟消息
     */
    public final void sendPendingDelayedMessage() {
        // One delayed message is stored under a single key shared by all chats; it is sent only
        // when its nim matches this peer, otherwise it stays stored.
        final DelaySendMessageBean bean = KvStore.getParcelable("delay_send_message", DelaySendMessageBean.class);
        if (bean != null && TextUtils.equals(imId, bean.nim)) {
            // After 500 ms; if the view is destroyed first, onDestroyView removes this callback
            // and the stored message is kept.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendDelayedMessage(bean);
                }
            }, 500);
        }
    }

    private void sendDelayedMessage(DelaySendMessageBean bean) {
        onTextSent(bean.content, false);
        // The key is removed after onTextSent returns, whether or not canSendMessage let the text
        // through.
        KvStore.remove("delay_send_message");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(imId)) {
            // Tells the SDK which P2P account is being viewed while the screen is visible, then
            // broadcasts that message counts changed; skipped when imId is empty.
            NIMClient.getService(MsgService.class).setChattingAccount(imId, SessionTypeEnum.P2P);
            NimMessageHelper.sendMessageCountChangedBroadcast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 退出本会话窗口
        if (!TextUtils.isEmpty(imId)) {
            // Cleared under the same non-empty check as in onResume.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
    }

    @Override
    public void onReceiveMessage(IMessageWrapper message) {
        if (message.getPackageObj() instanceof IMMessage) {
            // A read receipt goes out for every NIM message delivered here, before filtering, so
            // filtered command messages are acknowledged too.
            NIMClient.getService(MsgService.class).sendMessageReceipt(message.getContactId(), (IMMessage) message.getPackageObj());
        }

        // Filtered messages go only to the callback and are neither animated nor added to the
        // list.
        if (CommandMessageFilter.isFilteredWrapper(mContext, message)) {
            if (chatCallback != null) {
                chatCallback.onReceiveFilterMsg(message);
            }
            return;
        }
        // The gift animation starts before the message is added to the list.
        showGiftAnimation(message);
        if (presenter != null) {
            presenter.addMessage(message);
        }
        if (chatCallback != null) {
            chatCallback.onMessageReceived();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoiceMessageHelper.stopPlaying();
        // Drops every pending handler task, including the delayed send and tip dismissal, because
        // they touch the view.
        handler.removeCallbacksAndMessages(null);
        if (floatTip != null) {
            floatTip.dismiss();
        }
        if (svgaDialog != null) {
            svgaDialog.release();
            svgaDialog = null;
        }
    }

    @Override
    public void onActionClicked(String id) {
        // Does nothing unless ScreenUtils.isActivityAlive reports the activity as alive.
        if (!ScreenUtils.isActivityAlive(getActivity())) {
            return;
        }
        switch (id) {
            // These ids are only forwarded; the callback decides what they do.
            case "GAME_ITEM_CLICK":
            case "action_send_red_packet":
            case "action_gift":
            case "action_poke":
            case "action_image":
            case "action_photo":
                if (chatCallback != null) {
                    chatCallback.onAction(id);
                }
                break;
            case "action_gif_crops":
                // Game messages pass an empty string to canSendMessage; with no callback the
                // message is built.
                if (chatCallback != null && !chatCallback.canSendMessage("")) {
                    return;
                }
                IAttachmentBean cpAttachment = new ChatCropsAttachment();
                // The message text is the attachment's description; sendAndShow then hands the
                // message to the callback rather than sending it here.
                IMMessage cropsMessage = NimMessageHelper.createP2PCustomMessage(imId, cpAttachment.getDesc(true).toString(), cpAttachment, 3);
                sendAndShow(cropsMessage, false);
                break;
            case "action_gif_guess":
                if (chatCallback != null && !chatCallback.canSendMessage("")) {
                    return;
                }
                IAttachmentBean guessAttachment = new ChatGuessAttachment();
                IMMessage guessMessage = NimMessageHelper.createP2PCustomMessage(imId, guessAttachment.getDesc(true).toString(), guessAttachment, 3);
                sendAndShow(guessMessage, false);
                break;
        }
    }

    @Override
    public void onMoreClicked() {
        if (chatCallback != null) {
            chatCallback.onMoreClicked();
        }
    }

    @Override
    public void update(Observable o, Object o1) {
        // Only user-info updates reach the list panel; other payloads are ignored.
        if (o1 instanceof NimUserInfo) {
            if (presenter != null) {
                presenter.onUserInfoChanged((NimUserInfo) o1);
            }
        }
    }

    @Override
    public void onRefresh2() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public static void showBlacklistedToast() {
        ToastUtil.showResource(R.string.blacklisted);
    }

    @Override
    public void onFileDownloaded(File file, long duration) {
        // Passes the literal "content" to canSendMessage instead of any message text.
        if (chatCallback != null && !chatCallback.canSendMessage("content")) {
            return;
        }
        // Reads the session type from messageHelper, so initPresenter must already have run.
        IMMessage message = NimMessageHelper.createAudioMessage(imId, file, duration, messageHelper.getSessionType());
        sendAndShow(message, true);
    }

    @Override
    public void onRecentContactsLoaded(List<RecentContact> recent) {
    }

    @Override
    public void onRefresh(final boolean completed) {
        // Posted to the handler, so the scroll runs after the current work rather than inside this
        // call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateInputState(completed);
            }
        });
    }

    private void updateInputState(boolean enable) {
        if (presenter != null) {
            // The refresh's completed flag becomes the argument of scrollToLatest.
            presenter.scrollToLatest(enable);
        }
    }

    @Override
    public void onMessagesReceived(List<IMMessage> result) {
        if (chatCallback != null) {
            chatCallback.onMessageListEvent("load_info_notice", result);
        }
    }

    @Override
    public void onTextSent(String text, boolean isWrapMessage) {
        boolean interrupt = false;
        if (chatCallback != null) {
            // With no callback, interrupt stays false and text is never blocked.
            interrupt = !chatCallback.canSendMessage(text);
        }
        if (interrupt) {
            return;
        }
        IMMessage imMessage = NimMessageHelper.createTextMessage(imId, text, messageHelper.getSessionType());
        sendAndShow(imMessage, true);
    }

    @Override
    public void onFileReady(File file, boolean isSticker) {
        HashMap<String, Object> hashMap = null;
        // Stickers carry the extension is_sticker=1 and pass isWrapped false; plain images pass a
        // null extension and isWrapped true.
        if (isSticker) {
            hashMap = new HashMap<>();
            hashMap.put("is_sticker", 1);
        }
        IMMessage message = NimMessageHelper.createImageMessageWithExtension(imId, file, hashMap, SessionTypeEnum.P2P);
        sendAndShow(message, !isSticker);
    }

    @Override
    public void onAdapterReady(MessageWrapperAdapter adapter) {

    }

    @Override
    public void onMessageReceiptsReceived(List<MessageReceipt> receipts) {
        if (presenter != null) {
            presenter.onMessageReceipts(receipts);
        }
    }

    @Override
    public void onDataChanged() {
        // Any data change asks the callback to reload messages through the action id
        // load_message_server.
        if (chatCallback != null) {
            chatCallback.onAction("load_message_server");
        }
    }

    @Override
    public void showChatInfo(final SingleChatInfo singleChatInfo) {
        // Stored before the null check, so a null clears the saved info but leaves the current tip
        // and games as they are.
        chatInfo = singleChatInfo;
        if (singleChatInfo == null) {
            return;
        }
        final View rootView = getView();
        if (rootView == null) {
            return;
        }
        if (singleChatInfo.input_float_tip != null) {
            final View inputAnchor = rootView.findViewById(R.id.et_message);
            // If the input view is missing, the method returns here, before games, the
            // speed-dating message and pure mode are applied.
            if (inputAnchor == null) {
                return;
            }
            if (floatTip == null) {
                floatTip = new FloatTipPopup(mContext);
            }
            floatTip.showTip(inputAnchor, singleChatInfo.input_float_tip);
            // The value is in seconds: 3 posts a dismissal after 3 * 1000L = 3000 ms, and the L
            // suffix makes the product a long; 0 or less keeps the tip until it is dismissed
            // elsewhere.
            if (singleChatInfo.input_float_tip.auto_close_seconds > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissFloatTip();
                    }
                }, singleChatInfo.input_float_tip.auto_close_seconds * 1000L);
            }
        }
        if (inputPanel != null) {
            inputPanel.setGames(singleChatInfo.games);
        }
        if (singleChatInfo.renveRiaBean != null) {
            CPSpeedDatingAttachment cpTelriNexAttachment = new CPSpeedDatingAttachment(singleChatInfo.renveRiaBean);
            IMMessage cpTelriNexMessage = NimMessageHelper.createP2PCustomMessage(imId, getString(R.string.txt_cp_speed_dating), cpTelriNexAttachment, 1);
            // With isWrapMessage and isPersist both true, this card is marked success, saved
            // locally and inserted in the list without being sent.
            sendMessageInternal(cpTelriNexMessage, false, true, true);
        }
        // Stored for sendAndShow, which passes it as the isPersist argument.
        pureMode = singleChatInfo.isPure;
    }

    private void dismissFloatTip() {
        if (floatTip != null) {
            floatTip.dismiss();
        }
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        // Missing keys fall back to empty strings, 0, or true for persist; with no bundle every
        // field keeps its default.
        if (bundle != null) {
            uid = bundle.getLong("PARAMS_UID", 0);
            imId = bundle.getString("PARAMS_IM_ID", "");
            avatar = bundle.getString("PARAMS_AVATAR", "");
            nickName = bundle.getString("PARAMS_NICK_NAME", "");
            persist = bundle.getBoolean("PARAMS_PERSIST", true);
            source = bundle.getString("source", "");
            // With no IM id the numeric uid is used as text, e.g. uid 1024 gives imId "1024"; with
            // both absent imId stays empty and onResume and onPause skip the SDK calls.
            if (TextUtils.isEmpty(imId) && uid != 0) {
                imId = String.valueOf(uid);
            }
        }
    }

    @Override
    public String getSessionId() {
        return imId;
    }

    @Override
    public void setChatCallback(ChatListConfig chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public void onMessageResent(IMMessage message) {
        if (presenter != null) {
            presenter.onMessageUpdated(message);
        }
    }

    @Override
    public void onMessageAction(String commandId, IMMessageWrapper message) {
        if (!ScreenUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Only the listed command ids are forwarded to the callback; any other id is ignored.
        switch (commandId) {
            case "new_voice_room_invite":
            case "action_star_share":
            case "action_share_room":
            case "action_small_note_play_voice":
            case "action_voice_message":
            case "cp_speed_dating_click":
            case "action_open_red_package":
            case "action_newest_trend_message":
            case "action_privacy_image_message":
                if (chatCallback != null) {
                    chatCallback.onMessageAction(commandId, message);
                }
                break;
            default:
                break;
        }
    }

    public final void showGiftAnimation(IMessageWrapper message) {
        // Plays only gift attachments whose base animation URL ends in .svga or .mp4.
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(message);
        if (bean instanceof GiftAttachment) {
            GiftAttachment attachment = (GiftAttachment) bean;
            GiftBean giftBean = attachment.getGift();
            if (giftBean != null) {
                if (giftBean.getAniUrl().endsWith(".svga") || attachment.getGift().getAniUrl().endsWith(".mp4")) {
                    View rootView = getView();
                    // The animation needs the fragment root to be a ViewGroup to host it;
                    // otherwise nothing plays.
                    if (rootView instanceof ViewGroup) {
                        if (svgaDialog == null) {
                            // Created once per view against this root view and released in
                            // onDestroyView.
                            svgaDialog = new ExtraFeatureHelper(mContext, (ViewGroup) rootView, false);
                        }
                        // 有等级动画时优先播放等级动画
                        final String aniUrl = attachment.getGift().getAniUrl();
                        String url = aniUrl;
                        // A non-empty level URL wins: base a.svga with level b.svga plays b.svga,
                        // and with an empty level URL plays a.svga; the file-type check above
                        // looks only at the base URL.
                        if (!TextUtils.isEmpty(attachment.getGift().getLevel_animation_url())) {
                            url = attachment.getGift().getLevel_animation_url();
                        }
                        svgaDialog.show(new SVGADialogBean("NORMAL", url));
                    }
                }
            }
        }
    }

    public final void initPresenter(View rootView) {
        // Registers for IM events; onDestroy unregisters.
        ImObserverHelper.register(mContext, this);
        // The session helper is built first because both panels take it.
        messageHelper = new SessionInfo(this, imId, SessionTypeEnum.P2P);
        inputPanel = new ChatInputPanel(messageHelper, rootView, this, "SINGLE_CHAT");
        // The list panel's callback forwards results to the controller and hides the input panel
        // when it reports done.
        presenter = new SingleChatListPanel(messageHelper, rootView, new ExtendedCallback() {
            @Override
            public void onResult(String result) {
                if (chatCallback != null) {
                    chatCallback.onListResult(result);
                }
            }

            @Override
            public void onDone() {
                if (inputPanel != null) {
                    inputPanel.hidePanel();
                }
            }
        });

        // persist switches list animations on or off.
        presenter.setAnimateEnabled(persist);
    }

    @Override
    public void onRecentContactChanged(RecentContact contact) {

    }

    @Override
    public void addMessage(IMessageWrapper message) {
        if (presenter != null) {
            BaseMessageListAdapter mAdapter = presenter.adapter;
            if (mAdapter != null) {
                // Only replaces a message already held by the adapter, found through indexOf and
                // so through the wrapper's equals; a message that is not found is ignored and
                // nothing is inserted.
                int index = mAdapter.getData().indexOf(message);
                if (index != -1) {
                    mAdapter.setData(index, message);
                    // Header rows come first, so the adapter position is the data index plus the
                    // header count, e.g. index 2 with 1 header notifies position 3.
                    mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                    if (message.getPackageObj() instanceof IMMessage) {
                        // Then updates the stored NIM message's status.
                        NimMessageHelper.updateMessageStatus((IMMessage) message.getPackageObj());
                    }
                }
            }
        }
    }

    @Override
    public void updateMessage(final IMessageWrapper message) {
        if (presenter != null) {
            BaseMessageListAdapter mAdapter = presenter.adapter;
            if (mAdapter != null) {
                // Same lookup and position rule as addMessage, but the stored NIM message itself
                // is updated instead of only its status.
                int index = mAdapter.getData().indexOf(message);
                if (index != -1) {
                    mAdapter.setData(index, message);
                    mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                    if (message.getPackageObj() instanceof IMMessage) {
                        NimMessageHelper.updateMessage((IMMessage) message.getPackageObj());
                    }
                }
            }
        }
    }

    @Override
    public void addViewToContainer(View view, int type) {
        // type picks the slot: 1 top, 2 center, 3 bottom container, 4 list header; any other value
        // is ignored.
        ViewGroup rootView = (ViewGroup) getView();
        if (rootView == null || view == null) {
            return;
        }
        if (type == 1) {
            ViewGroup topContainer = rootView.findViewById(R.id.top_container);
            if (topContainer != null) {
                // Removing first means a view already in this container is moved to the end
                // instead of addView throwing because the view has a parent.
                topContainer.removeView(view);
                topContainer.addView(view);
            }
        } else if (type == 2) {
            ViewGroup centerContainer = rootView.findViewById(R.id.center_container);
            if (centerContainer != null) {
                centerContainer.removeView(view);
                centerContainer.addView(view);
            }
        } else if (type == 3) {
            ViewGroup bottomContainer = rootView.findViewById(R.id.bottom_container);
            if (bottomContainer != null) {
                bottomContainer.removeView(view);
                bottomContainer.addView(view);
            }
        } else if (type == 4) {
            if (presenter != null) {
                presenter.removeHeaderView(view);
                presenter.setHeaderView(view);
            }
        }
    }

    @Override
    public boolean canSend() {
        if (chatCallback != null) {
            // Without a callback, sending is always allowed.
            return chatCallback.canSend();
        }
        return true;
    }

    @Override
    public void sendMessage(IMMessage message, boolean check, boolean isWrapMessage, boolean isPersists) {
        sendMessageInternal(message, check, isWrapMessage, isPersists);
    }

    @Override
    public void sendWrapperMessage(IMMessageWrapper message) {
        // Inserts the wrapper without sending anything, then posts scrollToLatest(false).
        addWrapperToList(message);
        onRefresh(false);
    }

    @Override
    public void notifyListChanged() {
        presenter.adapter.notifyDataSetChanged();
    }

    @Override
    public void removeViewFromContainer(View view, int type) {
        // Uses the same type codes as addViewToContainer; a null view or root does nothing.
        ViewGroup rootView = (ViewGroup) getView();
        if (rootView != null) {
            if (type == 1) {
                ViewGroup topContainer = rootView.findViewById(R.id.top_container);
                if (topContainer != null) {
                    topContainer.removeView(view);
                }
            } else if (type == 2) {
                ViewGroup centerContainer = rootView.findViewById(R.id.center_container);
                if (centerContainer != null) {
                    centerContainer.removeView(view);
                }
            } else if (type == 3) {
                ViewGroup bottomContainer = rootView.findViewById(R.id.bottom_container);
                if (bottomContainer != null) {
                    bottomContainer.removeView(view);
                }
            } else if (type == 4) {
                if (presenter != null) {
                    presenter.removeHeaderView(view);
                }
            }
        }
    }

    @Override
    public void hideInputPanel() {
        // Delegates to the input panel's game-button click handling.
        inputPanel.clickGameButton();
    }

    @Override
    public void onMessageAdded(IMMessage message) {
        if (presenter != null) {
            presenter.refreshMessageItem(message);
        }
    }

    @Override
    public void onQChatMessage(String id, QChatMessageWrapper message) {
    }

    // 发完消息后添加消息并尝试执行动画
    public final void addWrapperToList(IMessageWrapper message) {
        if (presenter != null) {
            presenter.insertMessage(message);
        }
        // Here the animation starts after insertion, the reverse of the order in onReceiveMessage.
        showGiftAnimation(message);
    }

    public final void sendAndShow(IMMessage message, boolean isWrapped) {
        // isWrapMessage is always false here, so the message goes to chatCallback.onSendMessage
        // and is not sent by this fragment; with no callback nothing happens, and isWrapped and
        // pureMode have no effect on that path.
        sendMessageInternal(message, isWrapped, false, pureMode);
    }

    public final void sendMessageInternal(IMMessage message, boolean isWrapped, boolean isWrapMessage, boolean isPersist) {
        // 由本页直接处理并展示消息，否则交给回调处理
        if (isWrapMessage) {
            // The sender's info is looked up before the branch so the list item can show it on
            // both paths.
            NimUserInfo senderInfo = NimMessageHelper.getUserInfo3(message.getFromAccount());
            if (isPersist) {
                // Persist path: marks the message successful and saves it locally with the current
                // time, without sending it.
                message.setStatus(MsgStatusEnum.success);
                NimMessageHelper.saveMessageToLocal(message, false, System.currentTimeMillis());
            } else {
                // Send path: tags the first message from a video-card entry, then sends with a
                // blacklist check that shows a toast when blocked; isWrapped becomes that call's
                // third argument.
                markVideoCardFlag(message);
                NimMessageHelper.sendP2PMessageWithBlacklistCheck(message, false, isWrapped, () -> showBlacklistedToast());
            }
            IMMessageWrapper entity = new IMMessageWrapper(message, senderInfo);
            // Both paths insert the message in the list and then notify the callback.
            addWrapperToList(entity);
            if (chatCallback != null) {
                chatCallback.onMessageSent();
            }
        } else {
            if (chatCallback != null) {
                chatCallback.onSendMessage(message);
            }
        }
    }

    public final void markVideoCardFlag(IMMessage message) {
        // The key joins the peer uid and the logged-in uid, e.g. peer 12 and user 34 give
        // KEY_VIDEO_CARD1234; a flag of 0 means no message has been tagged yet.
        int flag = KvStore.getInt("KEY_VIDEO_CARD" + uid + ImSdkManager.getLoginUser().getUid());
        if (flag == 0 && TextUtils.equals("VIDEO_CARD", source)) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            // The VIDEO_CARD=1 entry goes into the existing remote extension or into a new map,
            // which is then set back on the message.
            if (remoteExtension != null) {
                remoteExtension.put("VIDEO_CARD", "1");
            } else {
                remoteExtension = new HashMap<>();
                remoteExtension.put("VIDEO_CARD", "1");
            }
            message.setRemoteExtension(remoteExtension);
            // Stores 1 so later sends to this peer skip the tag.
            KvStore.putInt("KEY_VIDEO_CARD" + uid + ImSdkManager.getLoginUser().getUid(), 1);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the input panel is showing.
        return inputPanel != null && inputPanel.isPanelShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImObserverHelper.unregister(mContext, this);
        if (presenter != null) {
            // Tears down the panels through onPanelReady and onReset after unregistering; the svga
            // release repeats onDestroyView's release only if a helper still exists.
            presenter.onPanelReady();
        }
        if (inputPanel != null) {
            inputPanel.onReset();
        }
        if (svgaDialog != null) {
            svgaDialog.release();
            svgaDialog = null;
        }
    }

    @Override
    public void updateAttachmentProgress(AttachmentProgress progress) {
        if (presenter != null) {
            presenter.onAttachmentProgress(progress);
        }
    }

}
