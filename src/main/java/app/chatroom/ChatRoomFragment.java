/*
 * Shows a chat room's message list and input panel, and plays gift, entry and pinned-message
 * effects for that room. initViews builds one listener adapter, presenter and input panel around a
 * shared SessionInfo and registers the adapter with ImObserverHelper. Each incoming message then
 * passes, in order, a visibility check, the filtered-command handler, attachment dispatch and
 * finally the presenter plus an EventBus TimedMessage. Outgoing text, images and game attachments
 * are sent through ChatRoomManager, inserted locally and posted the same way. Gift messages feed a
 * queue of per-series queues that two popups drain, each refilling from it when dismissed.
 */
package app.chatroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.notice.filter.UserSession;

import exception.ApiException;

import chatlist.ChatListConfig;

import app.chat2.ChatInputPanel;
import app.chat2.ChatListenerAdapter;
import app.chat2.ChatRoomPresenter;
import app.chat2.SessionInfo;

import chatvoice.VoiceMessageHelper;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.QChatMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.command.ChatRoomTopMsgAttachment;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.VoiceRoomInviteAttachment;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomActivity;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.fragment.BaseFragment;
import com.lannenia.work.bean.SVGADialogBean;

import im.holder.TimedMessage;

import im.ImObserverHelper;
import app.im.ChatRoomManager;
import app.im.CommandMessageFilter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import navigation.ActivityNavigator;

import app.network.callback.ResponseCallback;

import permission.PermissionCallback;

import app.lantaren.dialog.ChatMessagePopup;
import app.lantaren.dialog.GiftAnimPopup;

import chatroom.redpacket.ChatRoomRedPacketPresenter;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;

import svga.ExtraFeatureHelper;

import app.toast2.ToastUtil;

import app.util.Callback;
import app.util.ExtendedCallback;
import app.util.ImagePicker;
import app.util.KvStore;
import app.util.PermissionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Chat room message screen: message list, input panel, gift animations and red packets.
 */
public class ChatRoomFragment extends BaseFragment implements ChatListConfig, ExtendedCallback {

    /**
     * App-level room id, used for page events, top messages, gifts, red packets and TimedMessage
     * posts; it stays 0 when the arguments lack it.
     */
    private long roomId;
    /**
     * IM chat room id; its decimal string is the session id for sending and for the listener
     * adapter.
     */
    private long imRoomId;
    /**
     * Latest room data given to setChatRoom; null until that is first called with a non-null bean.
     */
    private ChatRoomBean chatRoom;

    /**
     * Created in initViews, so most paths that use it check for null first.
     */
    private ChatRoomPresenter chatView;
    private ChatInputPanel inputController;
    /**
     * Anonymous ChatListenerAdapter registered with ImObserverHelper; it is unregistered in
     * onDestroy and before any rebuild in initViews.
     */
    private ChatListenerAdapter messageSource;

    /**
     * Created on first use for full-screen gift and entry animations and released in onDestroy.
     */
    private ExtraFeatureHelper svgaDialog;
    private ChatMessagePopup topMsgDialog;
    /**
     * The two gift popups are shown side by side, the left one with slot argument 1 and the right
     * one with slot argument 2.
     */
    private GiftAnimPopup leftGiftDialog;
    private GiftAnimPopup rightGiftDialog;
    private ChatRoomRedPacketPresenter redPacketSender;
    /**
     * Queue of queues: each inner list holds one gift message or a run of messages sharing a
     * series_send_id, and an idle popup takes a whole inner list at once.
     */
    private LinkedList<LinkedList<ChatRoomMessageWrapper>> pendingGiftQueues;
    /**
     * Built in onViewCreated before initViews, which already calls sendChatRoomEvent on it.
     */
    private ChatRoomRequest pageTracker;
    private AppCompatActivity activity;

    private ViewGroup centerContainer;
    private ConstraintLayout peopleEnterRoot;
    private ConstraintLayout peopleEnter;
    private NetImageView wealthImage;
    private NetImageView startImage;
    private NetImageView endImage;
    private TextView contentText;
    /**
     * Set in onCreate and cleared the first time setChatRoom sees show_income_animation, so the
     * entry message goes out at most once per fragment instance.
     */
    private boolean pendingIncomeAnimation;

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AppCompatActivity, and the field is later passed to
        // popups, pickers and dialogs.
        activity = (AppCompatActivity) getActivity();
        readArguments();
        pendingIncomeAnimation = true;
    }

    /**
     * With no bundle both ids keep their default 0, and a missing key also yields 0 from getLong.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getLong("room_id");
            imRoomId = args.getLong("im_room_id");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews reports IN_PAGE through pageTracker, so the tracker must
        // exist first.
        pageTracker = new ChatRoomRequest(activity, this);
        initViews(view);
    }

    @Override
    public boolean canSend() {
        return true;
    }

    @Override
    public void onMoreClicked() {
    }

    /**
     * Binds the entry-banner views, then builds the message pipeline; it calls pageTracker, so it
     * must run after pageTracker is set.
     */
    public void initViews(View view) {
        centerContainer = view.findViewById(R.id.center_container);
        peopleEnterRoot = view.findViewById(R.id.cs_people_enter_root);
        peopleEnter = view.findViewById(R.id.cs_people_enter);
        wealthImage = view.findViewById(R.id.iv_wealth);
        startImage = view.findViewById(R.id.iv_image_start);
        endImage = view.findViewById(R.id.iv_image_end);
        contentText = view.findViewById(R.id.tv_content);
        // Guards a repeated call, so only one adapter stays registered for this fragment.
        if (messageSource != null) ImObserverHelper.unregister(mContext, messageSource);
        messageSource = new ChatListenerAdapter(String.valueOf(imRoomId), this) {

            @Override
            public boolean canSend() {
                return true;
            }

            @Override
            public void onQChatMessage(String path, QChatMessageWrapper msg) {
            }

            @Override
            public void onMessagesReceived(List<IMMessage> messages) {
            }

            @Override
            public void onFileReady(File file, boolean original) {
            }

            // Text from the input panel: nothing is sent when canSendMessage rejects it, and an
            // insufficient-diamond send becomes a paid top message only if requireDiamonds returns
            // true.
            @Override
            public void onTextSent(String text, boolean diamondInsufficient) {
                super.onTextSent(text, diamondInsufficient);
                if (!ChatRoomFragment.this.canSendMessage(text)) return;
                if (diamondInsufficient) {
                    if (UserSession.requireDiamonds(activity, getString(R.string.txt_diamond_insufficient_balance))) {
                        pageTracker.sendTopMessage(activity, roomId, text);
                    }
                    // Either way the normal text path is skipped for the insufficient-diamond
                    // case.
                    return;
                }
                // The wrapper returned by sendTextMessage is shown with insertMessage, while
                // received messages go through addMessage in onReceiveMessage.
                ChatRoomMessageWrapper chatMessage = ChatRoomManager.sendTextMessage(String.valueOf(imRoomId), text, true, true, null, null);
                if (chatView != null) {
                    chatView.insertMessage(chatMessage);
                }
                EventBus.getDefault().post(new TimedMessage(chatMessage, roomId));
                ChatRoomFragment.this.onMessageSent();
            }

            // A null adapter is ignored; a non-null one opens the user menu for that message's
            // sender.
            @Override
            public void onAdapterReady(MessageWrapperAdapter adapter) {
                super.onAdapterReady(adapter);
                if (adapter == null) return;
                showMessageMenu(adapter);
            }

            // Receive pipeline in order: notifications are dropped, then the visibility list is
            // checked, then filtered commands and attachment dispatch may consume the message, and
            // only the rest is listed.
            @Override
            public void onReceiveMessage(IMessageWrapper imMessage) {
                super.onReceiveMessage(imMessage);
                if (imMessage.getMessageType() == MsgTypeEnum.notification.getValue())
                    return;
                CommandAttachment commandAttachment = CommandAttachmentUtil.getCommandAttachment(imMessage);
                IAttachmentBean commandBean = CommandAttachmentUtil.getCommand(commandAttachment);
                if (commandBean instanceof ChatRoomBaseAttachment) {
                    // A null or empty visible_uids list shows the message to everyone; otherwise
                    // only listed users see it, so with [5, 9] and current uid 7 it is dropped.
                    List<Long> uids = ((ChatRoomBaseAttachment) commandBean).visible_uids;
                    if (uids != null && uids.size() > 0 && !uids.contains(UserSession.getUid2())) {
                        return;
                    }
                }
                // Filtered commands such as pinned or refresh messages are handled by
                // onReceiveFilterMsg and never enter the list.
                if (CommandMessageFilter.isFilteredAttachment(mContext, commandAttachment)) {
                    ChatRoomFragment.this.onReceiveFilterMsg(imMessage);
                    return;
                }
                // True means the message was consumed as an animation, either an entry effect or a
                // gift in a series that is still running.
                if (dispatchAttachment(imMessage, commandBean)) return;
                // The current user's own messages are marked outgoing; the cast assumes chat room
                // wrappers reach this path.
                if (imMessage.getUid() == UserSession.getUid2()) {
                    ((ChatRoomMessageWrapper) imMessage).setDirect(MsgDirectionEnum.Out.getValue());
                }
                if (chatView != null) {
                    chatView.addMessage(imMessage);
                }
                EventBus.getDefault().post(new TimedMessage(imMessage, roomId));
            }
        };
        // One SessionInfo is shared by the presenter and the input panel, keyed by the IM room id
        // with chat room session type.
        SessionInfo sessionInfo = new SessionInfo(messageSource, String.valueOf(imRoomId), SessionTypeEnum.ChatRoom);
        chatView = new ChatRoomPresenter(sessionInfo, view, this);
        // Links the adapter back to the presenter it feeds.
        messageSource.setPresenter(chatView);
        inputController = new ChatInputPanel(sessionInfo, view, this, "CHAT_ROOM");
        // Registration comes after the presenter is built, so messages delivered from here on find
        // chatView set.
        ImObserverHelper.register(mContext, messageSource);
        pageTracker.sendChatRoomEvent(roomId, "IN_PAGE");
    }

    /**
     * Null is ignored; the length limit reaches the input panel only once initViews has created
     * it.
     */
    public void setChatRoom(ChatRoomBean room) {
        if (room == null) return;
        chatRoom = room;
        if (inputController != null) {
            inputController.setMaxLength(room.max_msg_length);
        }
        // Both flags must hold: the room must request the effect and it must not have been sent
        // yet by this fragment.
        if (room.show_income_animation && pendingIncomeAnimation) {
            pendingIncomeAnimation = false;
            sendEnterMessage();
        }
    }

    /**
     * Sends an entry attachment with empty text, then feeds the returned wrapper into the local
     * receive pipeline so the sender sees their own entry effect. messageSource must already
     * exist, that is, initViews must have run. When the fragment is not resumed,
     * dispatchAttachment returns false and the message is listed instead of animated.
     */
    private void sendEnterMessage() {
        ChatRoomEnterAttachment attachment = new ChatRoomEnterAttachment();
        ChatRoomMessageWrapper incoming = ChatRoomManager.sendAttachmentMessage(
                String.valueOf(imRoomId), "", attachment, false, false, null, null
        );
        messageSource.onReceiveMessage(incoming);
    }

    /**
     * OUT_PAGE pairs with the IN_PAGE event sent from initViews, and any voice message playback is
     * stopped with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageTracker.sendChatRoomEvent(roomId, "OUT_PAGE");
        VoiceMessageHelper.stopPlaying();
    }

    /**
     * Unregisters the adapter first, then tears down the presenter, input panel and animation
     * helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImObserverHelper.unregister(mContext, messageSource);
        if (chatView != null) chatView.onPanelReady();
        if (inputController != null) inputController.onReset();
        if (svgaDialog != null) {
            svgaDialog.release();
            svgaDialog = null;
        }
        // Queued gifts are dropped first, so the popups are not refilled when they are dismissed
        // below.
        if (pendingGiftQueues != null) pendingGiftQueues.clear();
        if (topMsgDialog != null) topMsgDialog.dismiss();
        if (leftGiftDialog != null) leftGiftDialog.dismiss();
        if (rightGiftDialog != null) rightGiftDialog.dismiss();
    }

    // ==========================================
    //     QUICK ACTIONS
    // ==========================================

    @Override
    public void onAction(String type) {
        // An empty or null action type is ignored.
        if (TextUtils.isEmpty(type)) return;
        switch (type) {
            case "action_image":
            case "action_photo":
                // Image actions are open only to users whom UserSession reports as male; others
                // get a toast.
                if (!UserSession.isMale()) {
                    ToastUtil.showTextIn(mContext, getString(R.string.txt_function_not_open));
                    return;
                }
                // canSendMessage in this class returns true, so this check passes here.
                if (!canSendMessage("")) return;
                // The camera path first asks for CAMERA and uses request code 200; the gallery
                // path uses request code 100, and onActivityResult handles both codes.
                if (TextUtils.equals(type, "action_photo")) {
                    PermissionUtils.requestPermissions(ChatRoomFragment.this, new PermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            super.onResult(result);
                            if (result) {
                                ImagePicker.takePhoto(activity, 200);
                            }
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                } else {
                    ImagePicker.pickImages(ChatRoomFragment.this, 1, 100);
                }
                return;
            case "action_gif_guess":
            case "action_gif_crops":
                if (!canSendMessage("")) return;
                // Only "action_gif_crops" gives a crops attachment, so "action_gif_guess" gives a
                // guess attachment; the message text is the attachment's getDesc(true).
                IAttachmentBean attachment = TextUtils.equals(type, "action_gif_crops") ? new ChatCropsAttachment() : new ChatGuessAttachment();
                ChatRoomMessageWrapper chatMessage = ChatRoomManager.sendAttachmentMessage(String.valueOf(imRoomId), attachment.getDesc(true).toString(), attachment, true, false, null, null);
                if (chatView != null) chatView.insertMessage(chatMessage);
                EventBus.getDefault().post(new TimedMessage(chatMessage, roomId));
                onMessageSent();
                return;
            case "action_send_red_packet":
                // The same dialog instance is handed on to sendRedPacket, so its callback can
                // close it once sending succeeds.
                SendLuckyRedPackageDialog dialog = new SendLuckyRedPackageDialog(mContext);
                dialog.showWithListener((totalCount, totalAmount, content) ->
                        sendRedPacket(dialog, totalCount, totalAmount, content));
                return;
            default:
        }
    }

    /**
     * Only "action_open_red_package" is handled, and a null message is ignored before the switch.
     */
    @Override
    public void onMessageAction(String type, IMMessageWrapper msg) {
        if (TextUtils.isEmpty(type)) return;
        if (msg == null) return;
        switch (type) {
            case "action_open_red_package":
                openRedPacket(msg);
                return;
            default:
        }
    }

    /**
     * Shows the result of sending a lucky red packet and closes the dialog on success.
     */
    private class SendRedPacketCallback extends ResponseCallback<String> {
        /**
         * The outer fragment supplies the activity, context and strings used for the result
         * messages.
         */
        private final ChatRoomFragment fragment;
        private final SendLuckyRedPackageDialog dialog;

        SendRedPacketCallback(ChatRoomFragment fragment, SendLuckyRedPackageDialog dialog) {
            this.fragment = fragment;
            this.dialog = dialog;
        }

        /**
         * When the error has code 6600, the recharge screen opens and a toast is also shown; the
         * toast uses the server message, or the generic send failure text if that message is empty
         * or the error is null.
         */
        @Override
        public void onFailure(ApiException e) {
            super.onFailure(e);
            // 6600: balance too low, open the recharge dialog
            if (e != null && e.getCode() == 6600) {
                ActivityNavigator.startActivity(fragment.activity, RechargeDialog.class, null);
            }
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.showTextApp(e.getMessage());
            } else {
                ToastUtil.showTextApp(fragment.getString(R.string.txt_send_fail));
            }
        }

        /**
         * Only success closes the dialog, so after a failure the user's input stays on screen.
         */
        @Override
        public void onSuccess(String data) {
            super.onSuccess(data);
            ToastUtil.showTextIn(fragment.mContext, fragment.getString(R.string.send_success));
            dialog.dismiss();
        }
    }

    // ==========================================
    //     MESSAGE INTERACTIONS
    // ==========================================

    private void showMessageMenu(MessageWrapperAdapter wrapper) {
        // An id of 0 or the user's own id opens the current user's profile instead of a menu.
        // Other senders get gift and @ items, plus profile and private-letter items only when the
        // sender's sex is non-negative and differs from the user's. For a user of sex 1, a sender
        // of sex 0 gives four items and a sender of sex -1 gives two.
        if (wrapper.getUid() == 0 || wrapper.getUid() == UserSession.getUid2()) {
            AppRouter.INSTANCE.openUserInfo(UserSession.getUid2());
            return;
        }
        BottomDialog dialog = new BottomDialog(mContext);
        dialog.addItem(getString(R.string.send_gift_profile), v -> showGiftDialog(wrapper, v));
        dialog.addItem(getString(R.string.txt_a_t), v -> {
        });
        if (wrapper.getSex() >= 0 && wrapper.getSex() != UserSession.getSex()) {
            dialog.addItem(getString(R.string.look_over_profile), v -> AppRouter.INSTANCE.openUserInfo(wrapper.getUid()));
            // The avatar is cast to String for the single-chat route.
            dialog.addItem(getString(R.string.txt_private_letter), v -> AppRouter.INSTANCE.openSingleChat(wrapper.getNickName(), (String) wrapper.getAvatar(), wrapper.getContactId(), wrapper.getUid()));
        }
        dialog.setTopItem(getString(R.string.cancel), true, v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The clicked view is not used; the dialog is opened with source "CHAT_ROOM", the sender's uid
     * and this room.
     */
    private void showGiftDialog(MessageWrapperAdapter wrapper, View view) {
        new GiftSendDialog(activity, this).showDialog("CHAT_ROOM", wrapper.getUid(), roomId);
    }

    public void openRedPacket(IMMessageWrapper msg) {
        // Created on first use and shared with sendRedPacket.
        if (redPacketSender == null) {
            redPacketSender = new ChatRoomRedPacketPresenter(this);
        }
        MsgAttachment msgAttachment = msg.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            boolean isRedPackage = ((CommandAttachment) msgAttachment).getData() instanceof ChatRoomRedPackageAttachment;
        }
    }

    /**
     * Returns kotlin.Unit to fit the listener lambda, and creates the red packet presenter on
     * first use if openRedPacket has not already done so.
     */
    private kotlin.Unit sendRedPacket(SendLuckyRedPackageDialog dialog, Integer totalCount, Integer totalAmount, String content) {
        if (redPacketSender == null) {
            redPacketSender = new ChatRoomRedPacketPresenter(this);
        }
        redPacketSender.sendRedPacket(mContext, content, roomId, totalCount, totalAmount, new SendRedPacketCallback(this, dialog));
        return null;
    }

    // ==========================================
    //     ATTACHMENT DISPATCH
    // ==========================================

    private boolean dispatchAttachment(IMessageWrapper imMessage, IAttachmentBean commandBean) {
        // Returns whether the message was consumed as an animation. When the fragment is not
        // resumed nothing is animated and every message is listed.
        if (!isResumed()) return false;
        if (commandBean instanceof GiftChatRoomAttachment) {
            GiftChatRoomAttachment gift = (GiftChatRoomAttachment) commandBean;
            if (gift.gift == null) return false;
            // A full-screen effect plays only for URLs ending in ".svga" or ".mp4"; the popup
            // queue below is fed for every gift with a non-null gift bean.
            if (!TextUtils.isEmpty(gift.gift.getAniUrl()) && (gift.gift.getAniUrl().endsWith(".svga") || gift.gift.getAniUrl().endsWith(".mp4"))) {
                if (svgaDialog == null) {
                    svgaDialog = new ExtraFeatureHelper(mContext, null, false);
                }
                SVGADialogBean bean = new SVGADialogBean("NORMAL", gift.gift.getAniUrl());
                svgaDialog.show(bean);
            }
            queueGiftAnimation((ChatRoomMessageWrapper) imMessage, gift);
            // A gift is kept out of the list while its series runs: series "s1" with series_stop
            // false returns true, while series_stop true or no series id returns false, so that
            // message is listed.
            return !(TextUtils.isEmpty(gift.series_send_id) || gift.series_stop);
        } else if (commandBean instanceof ChatGuessAttachment) {
            ((ChatGuessAttachment) commandBean).showAnim = true;
        } else if (commandBean instanceof ChatCropsAttachment) {
            ((ChatCropsAttachment) commandBean).showAnim = true;
        } else if (commandBean instanceof ChatRoomEnterAttachment) {
            // Entry attachments are shown only as an effect, never as a list row.
            showIncomeAnimation(imMessage);
            return true;
        } else if (commandBean instanceof VoiceRoomInviteAttachment) {
            ((VoiceRoomInviteAttachment) commandBean).chatType = 1;
        }
        return false;
    }

    /**
     * Reads the command again from the message. When income_animation is empty nothing plays;
     * otherwise the effect carries the sender's level icon and nickname, using a cast to
     * ChatRoomMessageWrapper.
     */
    private void showIncomeAnimation(IMessageWrapper imMessage) {
        if (imMessage == null) return;
        IAttachmentBean commandBean = CommandAttachmentUtil.getCommand(imMessage);
        if (!(commandBean instanceof ChatRoomEnterAttachment)) return;

        ChatRoomEnterAttachment commandAttachment = (ChatRoomEnterAttachment) commandBean;
        if (!TextUtils.isEmpty(commandAttachment.income_animation)) {
            if (svgaDialog == null) {
                svgaDialog = new ExtraFeatureHelper(mContext, null, false);
            }
            SVGADialogBean svgaDialogBean = new SVGADialogBean("NORMAL", commandAttachment.income_animation);
            ChatRoomMessageWrapper messageWrapper = (ChatRoomMessageWrapper) imMessage;
            svgaDialogBean.wealth_pic = messageWrapper.getLevelIcon();
            svgaDialogBean.nick = messageWrapper.getNickName();
            svgaDialog.show(svgaDialogBean);
        }
    }

    private void queueGiftAnimation(ChatRoomMessageWrapper wrapper, GiftChatRoomAttachment gift) {
        // Without a view there is nothing to anchor the popups to, so the gift is dropped before
        // any queue or popup is created.
        if (wrapper == null || gift == null || gift.gift == null) return;
        View target = getView();
        if (target == null) return;
        if (pendingGiftQueues == null) {
            pendingGiftQueues = new LinkedList<>();
        }
        if (leftGiftDialog == null) {
            leftGiftDialog = new GiftAnimPopup(activity);
        }
        if (rightGiftDialog == null) {
            rightGiftDialog = new GiftAnimPopup(activity);
        }
        boolean addToPending = false;
        // A gift in a series first tries to join a visible popup whose current message has the
        // same series_send_id. It is added to that popup's own queue, the popup is marked as
        // sending, and the shared queue is left alone.
        if (!TextUtils.isEmpty(gift.series_send_id)) {
            if (leftGiftDialog.isShowing()) {
                ChatRoomMessageWrapper currentMessage = leftGiftDialog.getCurrentMessage();
                if (currentMessage != null) {
                    IAttachmentBean currentAttachment = CommandAttachmentUtil.getCommand(currentMessage);
                    if (currentAttachment instanceof GiftChatRoomAttachment && TextUtils.equals(gift.series_send_id, ((GiftChatRoomAttachment) currentAttachment).series_send_id)) {
                        if (leftGiftDialog.getMessageQueue() == null) {
                            leftGiftDialog.setMessageQueue(new LinkedList<>());
                        }
                        leftGiftDialog.getMessageQueue().offer(wrapper);
                        leftGiftDialog.setSendingState(true);
                        return;
                    }
                }
            }
            if (rightGiftDialog.isShowing()) {
                ChatRoomMessageWrapper currentMessage = rightGiftDialog.getCurrentMessage();
                if (currentMessage != null) {
                    IAttachmentBean currentAttachment = CommandAttachmentUtil.getCommand(currentMessage);
                    if (currentAttachment instanceof GiftChatRoomAttachment && TextUtils.equals(gift.series_send_id, ((GiftChatRoomAttachment) currentAttachment).series_send_id)) {
                        if (rightGiftDialog.getMessageQueue() == null) {
                            rightGiftDialog.setMessageQueue(new LinkedList<>());
                        }
                        rightGiftDialog.getMessageQueue().offer(wrapper);
                        rightGiftDialog.setSendingState(true);
                        return;
                    }
                }
            }
            // Next it looks for a waiting inner queue that starts with the same series, so the
            // whole series plays in one popup.
            for (LinkedList<ChatRoomMessageWrapper> pendingQueue : pendingGiftQueues) {
                ChatRoomMessageWrapper firstMessage = pendingQueue.getFirst();
                if (firstMessage != null) {
                    IAttachmentBean firstAttachment = CommandAttachmentUtil.getCommand(firstMessage);
                    if (firstAttachment instanceof GiftChatRoomAttachment && TextUtils.equals(gift.series_send_id, ((GiftChatRoomAttachment) firstAttachment).series_send_id)) {
                        pendingQueue.offer(wrapper);
                        addToPending = true;
                        break;
                    }
                }
            }
        }
        // Gifts with no series id, or with a series not yet seen, start their own queue. For
        // example, with both popups busy, A(s1), B(no series) and C(s1) leave the queue as [[A,
        // C], [B]].
        if (!addToPending) {
            LinkedList<ChatRoomMessageWrapper> pendingQueue = new LinkedList<>();
            pendingQueue.offer(wrapper);
            pendingGiftQueues.offer(pendingQueue);
        }
        // Any idle popup is filled, the left one first, each taking the next inner queue in order.
        if (!leftGiftDialog.isShowing() || !rightGiftDialog.isShowing()) {
            if (!leftGiftDialog.isShowing()) {
                leftGiftDialog.showAt(target, pendingGiftQueues.poll(), 1);
            }
            if (!rightGiftDialog.isShowing()) {
                rightGiftDialog.showAt(target, pendingGiftQueues.poll(), 2);
            }
            // The dismiss listeners are set again each time, so a popup that closes pulls the next
            // waiting queue.
            leftGiftDialog.setOnDismissListener(() -> showNextLeftGift(target));
            rightGiftDialog.setOnDismissListener(() -> showNextRightGift(target));
        }
    }

    /**
     * Called when the left popup closes: it takes the next queue, and the right one also takes one
     * if it is idle; an empty queue leaves both popups as they are.
     */
    private void showNextLeftGift(@NonNull View view) {
        if (pendingGiftQueues == null || pendingGiftQueues.isEmpty()) {
            return;
        }
        leftGiftDialog.showAt(view, pendingGiftQueues.poll(), 1);
        if (!rightGiftDialog.isShowing()) {
            rightGiftDialog.showAt(view, pendingGiftQueues.poll(), 2);
        }
    }

    /**
     * Mirror of showNextLeftGift for the right popup: it fills the left popup first if that is
     * idle, then the right one.
     */
    private void showNextRightGift(@NonNull View view) {
        if (pendingGiftQueues == null || pendingGiftQueues.isEmpty()) {
            return;
        }
        if (!leftGiftDialog.isShowing()) {
            leftGiftDialog.showAt(view, pendingGiftQueues.poll(), 1);
        }
        rightGiftDialog.showAt(view, pendingGiftQueues.poll(), 2);
    }

    // ==========================================
    //     ExtendedCallback
    // ==========================================

    @Override
    public void onMessageReceived() {
    }

    /**
     * The result string is routed as a deep link URL.
     */
    @Override
    public void onResult(String target) {
        DeepLinkRouter.handleUrl(target, null);
    }

    /**
     * List results are routed the same way as single results.
     */
    @Override
    public void onListResult(String result) {
        onResult(result);
    }

    /**
     * Done closes the input panel, if the view has been set up.
     */
    @Override
    public void onDone() {
        if (inputController != null) inputController.hidePanel();
    }

    /**
     * Every gate in this class that calls this passes, because it returns true.
     */
    @Override
    public boolean canSendMessage(String s) {
        return true;
    }

    @Override
    public void onMessageSent() {
    }

    /**
     * Needs a view, since the pinned-message popup is anchored to it. Pinned messages show for
     * max_show_seconds, and tapping one opens the same user menu as the list. Refresh messages
     * make a ChatRoomActivity host reload both room ids. The catch covers casts that do not match
     * the command type.
     */
    @Override
    public void onReceiveFilterMsg(IMessageWrapper imMessage) {
        if (imMessage == null) return;
        View view = getView();
        if (view == null) return;
        IAttachmentBean commandBean = CommandAttachmentUtil.getCommand(imMessage);
        if (commandBean == null) return;
        try {
            switch (commandBean.getMsgType()) {
                case "CHAT_ROOM_TOP_MSG":
                    if (topMsgDialog == null) {
                        topMsgDialog = new ChatMessagePopup(mContext);
                    }
                    topMsgDialog.showMessage(view, (ChatRoomMessageWrapper) imMessage, ((ChatRoomTopMsgAttachment) commandBean).max_show_seconds);
                    topMsgDialog.setListener(this::showMessageMenu);
                    break;
                case "CHAT_ROOM_REFRESH_MSG":
                    if (activity instanceof ChatRoomActivity) {
                        ((ChatRoomActivity) activity).loadRoom(roomId, imRoomId);
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================================
    //     Activity Result
    // ==========================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 100 comes from the gallery pick and 200 from the camera,
        // matching the codes used in onAction.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 100) {
            if (data != null) {
                List<String> paths = ImagePicker.getSelectedPaths(data);
                // Each onSuccess with a non-null compressed file sends one image message, inserts
                // it and posts it.
                ImagePicker.compressImages(activity, paths, new Callback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (file == null) return;
                        ChatRoomMessageWrapper msg = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), file, true, true, null, null);
                        chatView.insertMessage(msg);
                        EventBus.getDefault().post(new TimedMessage(msg, roomId));
                        onMessageSent();
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        } else if (requestCode == 200) {
            // The camera flow reads the saved photo path stored under "take_photo"; an empty path
            // sends nothing.
            String imgPath = KvStore.getString("take_photo");
            if (TextUtils.isEmpty(imgPath)) return;
            ImagePicker.compressImage(activity, new File(imgPath), new Callback<File>() {
                @Override
                public void onSuccess(File bigFile) {
                    if (bigFile == null) return;
                    ChatRoomMessageWrapper wrapper = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), bigFile, true, true, null, null);
                    chatView.insertMessage(wrapper);
                    EventBus.getDefault().post(new TimedMessage(wrapper, roomId));
                    onMessageSent();
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    @Override
    public void onMessageListEvent(String sessionId, List<IMMessage> messages) {
    }

    @Override
    public void onSendMessage(IMMessage message) {
    }
}
