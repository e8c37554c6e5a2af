/*
 * Single-chat screen for one peer, identified by a uid and an IM account id read from the launch
 * intent in onCreate. onCreate builds a ChatPresenter with this activity as its view and starts
 * the chat info and trend requests. The ChatView overrides showChatInfo, showTrendDetail and
 * showQuickCreateRoom take chat info, trend and quick-create room data; they fill the title bar,
 * attach extra views to the chat fragment's container or send custom messages. Outgoing text
 * passes canSendMessage locally, then a server check in onSendMessage, before the fragment sends
 * it. Most sends and list updates go through getChatFragment and are skipped when it returns null.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventSender;
import app.analytics.EventTracker;
import app.dialog4.BindPhoneDialog;
import bundles.ChatBundles;
import app.chat.ChatPresenter;
import app.chat.ChatView;
import app.im.ChatDataStore;
import app.im.RoomGuardState;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.gradient.GradientDazzlingTextView;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.BottleChatAttachment;
import cn.lannenia.im.custom.command.CPSpeedDatingAttachment;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.NewVoiceRoomInviteAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.command.OpenRedPackageAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;
import cn.lannenia.im.ui.SingleChatActivity;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.MessageCheck;
import cn.lannenia.peanut.bean.PhotosPublishBean;
import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom;
import cn.lannenia.peanut.bean.RedPackageResult;
import cn.lannenia.peanut.bean.StatusConfig;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.room.ShareBean;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.message.singlechat.adapter.IMHelloImageAdapter;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.bean.FuncConfig;
import com.lannenia.work.bean.GiftBean;

import ui2.AppConfig;
import eventbus.EventBusHelper;
import ui2.MediaPlayerManager;
import ui2.PlayerEventAdapter;
import ui2.RoomUtilsKt;

import app.config2.AppConfigHolder;

import app.ui.binding.IncludeImHelloImageBinding;

import app.lantaren.dialog.DefaultActionListener;
import app.lantaren.dialog.ReportDialog;

import event.ChatEvent;
import event.ChatMessageSentEvent;
import event.FollowEvent;
import event.UnFollowEvent;

import app.config3.FuncConfigManager;

import listener.ImageResultListener;
import app.image.ImageLoaderHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import svga.GiftImageResult;

import exception.ApiException;

import app.chat2.NimMessageHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permission.PermissionCallback;


import app.belvaren.PrivacyPhotoUnlockDialog;

import app.chat.ui.RecentContactFragment;

import app.redpacket.RedPackageItem;
import app.redpacket.RedPacketDialog;

import gift2.EmptyCallback;
import gift2.GiftPermission;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;

import app.notice.filter.UserSession;

import app.toast2.ToastUtil;

import app.util.Callback;
import app.util.KvStore;
import app.util.PermissionUtils;
import app.util.ImagePicker;

import chatvoice.VoiceMessageHelper;

@Route(path = "/chat/single")
public class SingleChatExActivity extends SingleChatActivity implements ChatView, GiftSendDialog.GiftTipListener {
    /**
     * Peer's user id. It is 0 when PARAMS_UID was absent; that value stops the report menu and the
     * red-packet dialog.
     */
    public long uid;
    /**
     * Peer's IM account id. onCreate falls back to the uid as a string when the extra is empty.
     * updateAttention, loadChatData and the trend action parse it with Long.parseLong, so there it
     * must hold a number.
     */
    public String imId = "";
    public String avatarUrl = "";
    public String nickName;
    /**
     * While true, canSendMessage opens the bind-phone dialog instead of sending. onCreate defaults
     * it to true when PARAMS_NEED_BIND is missing, and a bind result clears it.
     */
    public Boolean needBind = Boolean.FALSE;
    /**
     * Read from the IS_CP_SPEED_DATING extra; when set, applyChatInfo copies info.cp into the
     * SingleChatInfo handed to the fragment.
     */
    public Boolean isCpTelriNex = Boolean.FALSE;
    /**
     * Last value given to showChatInfo, null included; canSendMessage reads its forbidden word
     * groups and setNickName its user.
     */
    public ChatInfo chatInfo;
    /**
     * Created in onCreate; initChatPresenter and loadChatData skip their requests while it is
     * null.
     */
    public ChatPresenter chatPresenter;
    /**
     * Greeting sticker strip, inflated on the first greeting-only load and reused afterwards;
     * onMessageSent takes it out of the container.
     */
    public IncludeImHelloImageBinding helloBinding;
    /**
     * Trend message the user last opened. Follow and unfollow events for the peer flip its
     * attention status.
     */
    public IMMessageWrapper pendingTrendMessage;
    /**
     * Passed to verifyChat with every outgoing text, taken from the IS_CHAT_UP_SOLLATIX extra.
     */
    public int jallaLixSollatix = 0;
    /**
     * Cleared by handlePokeTip. The first onMessageSent that finds the greeting strip then leaves
     * it in place and sets the flag back to true.
     */
    public boolean sendInputStatus = true;
    /**
     * Set false when a CHAT_DELETE_FRIEND_COMMAND arrives. After that, canSendMessage refuses
     * every message and finish deletes the conversation.
     */
    public boolean isFriendRelation = true;
    /**
     * 1 when the current picture flow is for a privacy image, 0 for an ordinary one. It is set
     * before sendPicture and read again when the picked image returns in onActivityResult.
     */
    public int lockPhoto = 0;
    /**
     * From IS_ACTIVE_CLICK_GAME; when true, applyChatInfo hides the input panel after binding chat
     * info.
     */
    public Boolean activeClickGame = Boolean.FALSE;
    /**
     * Source tag passed to loadChatInfo; getStringExtra leaves it null when the intent has no
     * source extra.
     */
    public String source = "";
    public final EmptyCallback emptyCallback = new EmptyCallback() {

    };

    /**
     * Any bind result lifts the bind requirement for this screen; the phone value itself is not
     * read.
     */
    private void clearNeedBind(String phone) {
        needBind = Boolean.FALSE;
    }

    private void openProfile(View view) {
        AppRouter.INSTANCE.openUserInfo(uid);
    }

    /**
     * Report dialog callback whose dismiss and submit bodies are empty, so reporting changes
     * nothing on this screen.
     */
    public final ReportDialog.ReportCallback dialogListener = new ReportDialog.ReportCallback() {

        @Override
        public void onDismiss() {

        }

        @Override
        public void onSubmit() {

        }
    };
    /**
     * Shared MediaPlayerManager instance, assigned on the first voice clip played here. onStop and
     * onDestroy touch it only once it is set.
     */
    public MediaPlayerManager voicePlayer = null;

    /**
     * Static accessors let the callback classes in this package read activity state without more
     * fields of their own.
     */
    public static String getImId(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.imId;
    }

    public static int getLockPhoto(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.lockPhoto;
    }

    /**
     * Each getPresenterFor accessor returns the same chat fragment; only their callers differ.
     */
    public static app.chat3.ChatView getPresenterForMessageCheck(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.getChatFragment();
    }

    public static app.chat3.ChatView getPresenterForPhoto(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.getChatFragment();
    }

    public static app.chat3.ChatView getPresenterForFile(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.getChatFragment();
    }

    public static app.chat3.ChatView getPresenterForCamera(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.getChatFragment();
    }

    public static app.chat3.ChatView getPresenterForHello(SingleChatExActivity singleChatExActivity) {
        return singleChatExActivity.getChatFragment();
    }

    /**
     * A greeting sticker is written to storage before it is sent, so sending waits for read and
     * write storage permission. StickerPermissionCallback saves and sends it once the user
     * answers.
     */
    private void requestStickerSave(app.chat3.ChatView chatView, BaseQuickAdapter adapter, View view, int position) {
        if (adapter == null) {
            return;
        }
        PermissionUtils.requestPermissions(this, new StickerPermissionCallback(this, adapter, position, chatView),
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    }

    /**
     * Privacy branch of the picture menu. lockPhoto 1 makes onActivityResult publish the picked
     * image as a locked photo before sending it.
     */
    private void onPrivacyImageClick(String type, View view) {
        lockPhoto = 1;
        sendPicture(type, 1);
    }

    /**
     * Runs after the unlock dialog reports the diamond cost. Setting privacy type 0 and updating
     * the message shows it unlocked at once; then a PrivacyImageAttachment carrying that cost is
     * sent to the peer.
     */
    private void unlockPrivacyImage(IMMessageWrapper wrapper, int needDiamonds) {
        app.chat3.ChatView chatView = getChatFragment();
        if (chatView == null) {
            return;
        }
        wrapper.setPrivacyImageType(0);
        chatView.updateMessage(wrapper);
        RoomUtilsKt.showToast(getString(R.string.unlock_success_text));
        EventTracker.logClick(this, -120, 22);
        PrivacyImageAttachment customAttachment = new PrivacyImageAttachment();
        customAttachment.diamond_cost = needDiamonds;
        IMMessage msg = NimMessageHelper.createP2PCustomMessage(imId, "", customAttachment, 3);
        chatView.sendMessage(msg, false, true, UserSession.isPure());
    }

    private void onProfileClick(View view) {
        AppRouter.INSTANCE.openUserInfo(uid);
    }

    /**
     * Reporting needs a positive uid and a relation that GiftPermission allows; otherwise a toast
     * appears instead of the report dialog.
     */
    private void onReportClick(View view) {
        if (uid <= 0) {
            return;
        }
        if (!GiftPermission.isAllowed(imId, uid)) {
            ToastUtil.showResourceIn(this, R.string.video_delete_friend);
            return;
        }
        ReportDialog.newInstanceDefault(System.currentTimeMillis(), getSupportFragmentManager(), String.valueOf(uid), "User", dialogListener);
    }

    private void onRemoveBlacklistClick(View view) {
        NimMessageHelper.removeFromBlackList2(imId, new RemoveBlacklistCallback(this));
    }

    private void onLantaRenTagClick(ChatInfo info, View view) {
        EventTracker.logClick(activity, -6202, 22);
        openLantaRen(info);
    }

    /**
     * Blacklisting is confirmed first. The confirm action in DeleteFriendDialogListener also wipes
     * history and the recent contact, then closes the screen.
     */
    private void onAddBlacklistClick(View view) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.withTitleText(getString(R.string.txt_pull_in_black_sheet))
                .withMessageText(getString(R.string.txt_pull_in_black_sheet_hint))
                .withRightText(getString(R.string.confirm)).withLeftText(getString(R.string.cancel))
                .withListener(new DeleteFriendDialogListener(this));
        dialog.show();
    }

    /**
     * The red-packet button stays disabled until the server check answers, so repeated taps cannot
     * start parallel checks; RedPacketCheckCallback enables it again.
     */
    private void onRedPacketClick(View view) {
        view.setEnabled(false);
        // The check is made with empty content and 0 in place of the chat-up value that text
        // messages pass.
        RoomUtilsKt.checkMessage(uid, imId, "", 0, new RedPacketCheckCallback(this, view));
    }

    /**
     * Handles a result from the red-packet dialog. Index 0 only refreshes the shown status, and
     * returns early when that status is unchanged. Index 1 marks the packet opened in
     * ChatDataStore and refreshes the message. When the result names a target user, it then sends
     * an OpenRedPackageAttachment naming sender and receiver.
     */
    private void handleRedPackageResult(ChatRoomRedPackageAttachment chatRoomRedPackageAttachment, IMMessageWrapper msg, RedPackageItem item) {
        RedPackageResult result = item.packageResult;
        if (item.index == 0) {
            if (TextUtils.equals(result.getStatus(), chatRoomRedPackageAttachment.status)) {
                return;
            }
            app.chat3.ChatView chatView = getChatFragment();
            if (chatView == null) {
                return;
            }
            chatRoomRedPackageAttachment.status = result.getStatus();
            chatView.addMessage(msg);
        } else if (item.index == 1) {
            ChatDataStore.markRedPacketOpened(imId, result.red_packet_id);
            app.chat3.ChatView chatView = getChatFragment();
            if (chatView == null) {
                return;
            }
            chatRoomRedPackageAttachment.status = result.getStatus();
            chatView.addMessage(msg);
            IMUserInfo target_user = result.getTarget_user();
            boolean sentByMe;
            if (target_user != null) {
                // sentByMe is true when the target user is not the current user, so the current
                // user is named as sender. Example: current uid 5 and target uid 9 give sentByMe
                // true, sender 5, receiver 9.
                sentByMe = target_user.uid != UserSession.getUid2();
                OpenRedPackageAttachment openRedPackageAttachment = new OpenRedPackageAttachment();
                openRedPackageAttachment.r_receiver = target_user.nick_name;
                openRedPackageAttachment.r_receiver_uid = target_user.uid;
                if (sentByMe) {
                    openRedPackageAttachment.r_sender = UserSession.getNickName();
                    openRedPackageAttachment.r_sender_uid = UserSession.getUid2();
                } else {
                    // Here the current user took the packet, so the peer from the intent is named
                    // as sender.
                    openRedPackageAttachment.r_sender = nickName;
                    openRedPackageAttachment.r_sender_uid = uid;
                }
                // Links the open notice to the red-packet message it answers.
                openRedPackageAttachment.msg_id = msg.getMessageId();
                IMMessage openRedPackageMessage = NimMessageHelper.createP2PCustomMessage(imId, "", openRedPackageAttachment, 3);
                boolean messageKnown = UserSession.isPure();
                chatView.sendMessage(openRedPackageMessage, false, true, messageKnown);
            }
        }
    }

    /**
     * Plays the voice clip of a bottle chat message through the shared player. Each player event
     * is copied into the attachment and the message is handed back to the fragment with
     * addMessage. playNumber is 1 on start, 2 while progressing and 0 after completion; any other
     * message type only shows the play error toast.
     */
    public void playVoiceMessage(IMMessageWrapper msg) {
        final IAttachmentBean attachment = CommandAttachmentUtil.getCommand(msg);
        if (attachment instanceof BottleChatAttachment) {
            final BottleChatAttachment chatAttachment = (BottleChatAttachment) attachment;
            // A clip is refused only when it has neither a positive duration nor a url; either one
            // is enough to attempt playback.
            if (chatAttachment.voice_duration <= 0 && chatAttachment.voice_url.isEmpty()) {
                ToastUtil.showResource(R.string.text_play_voice_error);
                return;
            }
            final app.chat3.ChatView chatView = getChatFragment();
            if (chatView == null) {
                return;
            }
            if (voicePlayer == null) {
                voicePlayer = MediaPlayerManager.INSTANCE;
            }
            voicePlayer.clearUrl();
            // Total duration in seconds, reported by the progress callback
            int[] durationRef = {0};
            voicePlayer.play(chatAttachment.voice_url, new PlayerEventAdapter() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    chatAttachment.isPlay = false;
                    chatAttachment.playNumber = 0;
                    // Restores the full length captured during progress, because progress
                    // overwrote voice_duration with the seconds remaining.
                    chatAttachment.voice_duration = durationRef[0];
                    chatView.addMessage(msg);
                }

                @Override
                public void onError() {
                    super.onError();
                    chatAttachment.isPlay = false;
                    chatView.addMessage(msg);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    chatAttachment.isPlay = true;
                    chatAttachment.playNumber = 1;
                    chatView.addMessage(msg);
                }

                @Override
                public void onStop() {
                    super.onStop();
                    chatAttachment.isPlay = false;
                    chatView.addMessage(msg);
                }

                @Override
                public void onPlayProgress(long currentPosition, long duration) {
                    super.onPlayProgress(currentPosition, duration);
                    // Integer division truncates milliseconds to whole seconds: a duration of
                    // 12750 gives 12. The String round trip converts the long to an int.
                    durationRef[0] = Integer.parseInt(String.valueOf(duration / 1000));
                    chatAttachment.isPlay = true;
                    chatAttachment.playNumber = 2;
                    // Remaining time counts down: duration 12750 at position 4300 leaves 8450 ms,
                    // shown as 8.
                    chatAttachment.voice_duration = Integer.parseInt(String.valueOf((duration - currentPosition) / 1000));
                    chatView.addMessage(msg);
                }

            });
        } else {
            ToastUtil.showResource(R.string.text_play_voice_error);
        }
    }

    /**
     * Builds a trend preview attachment from the peer's latest post and sends it as a message. A
     * trend without content or author sends nothing. The first image, when present, becomes the
     * preview image, and the author's relation supplies the attention status.
     */
    @Override
    public void showTrendDetail(TrendDetailBean data) {
        if (data.getContent() == null || data.getAuthor() == null) {
            return;
        }
        NewestTrendAttachment trendAttachment = new NewestTrendAttachment();

        trendAttachment.trendId = data.getContent().getPost_id();
        trendAttachment.createTime = data.getContent().getCreate_time();
        if (data.getContent().getImages() != null && !data.getContent().getImages().isEmpty()) {
            trendAttachment.trendImageUrl = data.getContent().getImages().get(0).getUrl();
        }
        if (data.getAuthor().getRelation() != null) {
            trendAttachment.attention = data.getAuthor().getRelation().getAttention();
        }
        Map<String, Object> trendMap = new HashMap<>();
        trendMap.put("newest_trend_attachment_key", trendAttachment);
        // The attachment rides in the extension map under newest_trend_attachment_key. Its preview
        // text is one of the two contents that onMessageListEvent still counts as greeting-only.
        sendMessage(getString(R.string.text_newest_trend_preview), trendMap, 72, 1, true);
    }

    /**
     * Handles a quick-created game room. When the result holds a room, an invite card for it is
     * sent to the peer if invite share data came along and the fragment is attached. The room is
     * then opened with the create and quick-create flags and the game type set.
     */
    @Override
    public void showQuickCreateRoom(QuickCreateGameVoiceRoom data, String gameType) {
        if (data == null || data.getVoice_room_create_result() == null) {
            return;
        }
        VoiceRoomCombineInfo data2 = data.getVoice_room_create_result();
        if (data2.getVoice_room() != null) {
            if (data.getBattle_game_invite() != null) {
                ShareBean bean = data.getBattle_game_invite();
                app.chat3.ChatView chatView = getChatFragment();
                if (chatView != null) {
                    ShareVoiceRoomAttachment attachment = new ShareVoiceRoomAttachment(bean.getShare_title(),
                            bean.getShare_desc(), bean.getShare_icon(), data2.getVoice_room().getVoice_room_id(), gameType);
                    IMMessage msg = NimMessageHelper.createP2PCustomMessage(imId, "", attachment, 3);
                    boolean isPure = UserSession.isPure();
                    chatView.sendMessage(msg, false, true, isPure);
                    RoomUtilsKt.showToastRes(R.string.txt_send_game_invite_wait);
                }
            }
            // These flags are set after any invite is sent and before the room opens, so
            // openLantaRen receives them.
            data2.setCreate(true);
            data2.setQuickCreate(true);
            data2.setQuickCreateType(gameType);
            AppRouter.INSTANCE.openLantaRen(data2, data2.getVoice_room().getVoice_room_id(), null, null);
        }
    }

    /**
     * Asks the presenter to quick-create a room for the game type stored under battle_game_type,
     * with the peer's uid.
     */
    public final void showBattleGame() {
        String game_type = KvStore.getString("battle_game_type");
        chatPresenter.loadQuickCreateGame(this, game_type, uid);
    }

    /**
     * Called from onPostCreate. When the intent carries poke_tip and imId is known, it plays the
     * poke animation and, if the fragment is attached, sends a poke message naming both users. The
     * poke uses false as its third send flag.
     */
    public final void handlePokeTip() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(imId) && intent != null) {
            if (intent.getBooleanExtra("poke_tip", false)) {
                playPokeAnimation();
                app.chat3.ChatView chatView = getChatFragment();
                if (chatView != null) {
                    PokeAttachment customAttachment = new PokeAttachment(UserSession.getNickName(), nickName);
                    IMMessage msg = NimMessageHelper.createP2PCustomMessage(imId, getString(R.string.text_poke), customAttachment, 3);
                    boolean isPure = UserSession.isPure();
                    chatView.sendMessage(msg, false, false, isPure);
                    sendInputStatus = false;
                }
            }
        }


    }

    /**
     * Fills the title avatar through the small-size url variant; an empty url hides the avatar
     * view instead. Exceptions from the lookup or load are caught and printed.
     */
    public void loadAvatar(String avatar) {
        try {
            AppCompatImageView avatarIv = (NetImageView) findViewById(R.id.avatar_iv);
            if (avatarIv == null) {
                return;
            }
            if (TextUtils.isEmpty(avatar)) {
                avatarIv.setVisibility(View.GONE);
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(this, avatarIv, RoomUtilsKt.getSmallUrl(avatar), RoomUtilsKt.defaultAvatarOptions());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base class handles the send request first. The message reaches the fragment only after
     * the server check approves it. On refusal, the server's toast or a generic send-failure text
     * is shown, and a failed check shows retry. ChatMessageSentEvent is posted only for approved
     * messages.
     */
    @Override
    public void onSendMessage(IMMessage sendMessage) {
        super.onSendMessage(sendMessage);
        RoomUtilsKt.checkMessage(uid, imId, sendMessage.getContent(), jallaLixSollatix, new Callback<MessageCheck>() {
            @Override
            public void onSuccess(MessageCheck data) {
                if (data != null && data.enableChat()) {
                    app.chat3.ChatView chatView = getPresenterForMessageCheck(SingleChatExActivity.this);
                    if (chatView == null) {
                        return;
                    }
                    Map<String, Object> extension = sendMessage.getRemoteExtension();
                    boolean isSendMsg;
                    // Stickers are sent without the extra send flag
                    if (extension != null && extension.containsKey("is_sticker")) {
                        Object obj = extension.get("is_sticker");
                        // Only an Integer 1 under is_sticker counts as a sticker; any other value,
                        // or no key at all, sends with true.
                        if (obj instanceof Integer && (int) obj == 1) {
                            isSendMsg = false;
                        } else {
                            isSendMsg = true;
                        }
                    } else {
                        isSendMsg = true;
                    }
                    chatView.sendMessage(sendMessage, isSendMsg, true, UserSession.isPure());

                    EventBusHelper.post(new ChatMessageSentEvent(uid));
                } else {
                    RoomUtilsKt.showToast(data != null ? data.chatToast() : getString(R.string.txt_send_fail));
                }
            }

            @Override
            public void onFail() {
                RoomUtilsKt.showToast(getString(R.string.txt_retry));

            }
        });


    }

    /**
     * Shows the name, or an empty string for null, and applies the colourful nickname style when
     * chat info with a user is present. Exceptions are caught and printed.
     */
    public void setNickName(String name) {
        try {
            GradientDazzlingTextView nameTv = (GradientDazzlingTextView) findViewById(R.id.tv_nick_name);
            if (nameTv != null) {
                nameTv.setText(name == null ? "" : name);
                if (chatInfo.user != null) {
                    RoomUtilsKt.setColorfulNick(nameTv, chatInfo.user.getColorful_nick());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty tag hides the distance label; otherwise the label shows the tag.
     */
    public final void setDistance(String distanceTag) {
        TextView distanceTv = (TextView) findViewById(R.id.tv_distance);
        if (distanceTv == null) {
            return;
        }
        if (!TextUtils.isEmpty(distanceTag)) {
            distanceTv.setText(distanceTag);
            distanceTv.setVisibility(View.VISIBLE);
        } else {
            distanceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Unless the user's profile allows screen recording, FLAG_SECURE keeps screenshots and
     * recordings from capturing this window.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        if (!UserSession.getUserInfo().getRecord_screen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * When the followed or unfollowed user is the peer, flips the remembered trend message's
     * attention status between 1 and 0. Nothing happens if no trend message was opened.
     */
    public final void updateAttention(long user_id) {
        if (user_id == Long.parseLong(imId)) {
            if (pendingTrendMessage == null) {
                return;
            }
            if (pendingTrendMessage.getAttentionStatus() == 1) {
                pendingTrendMessage.updateAttentionStatus(0);
            } else {
                pendingTrendMessage.updateAttentionStatus(1);
            }
        }
    }

    /**
     * Only with red-packet authority: inflates the red-packet entry, wires its tap to
     * onRedPacketClick and adds it to the fragment's container with argument 2.
     */
    public final void showRedPacketEntry(boolean isRedPacketAuthority) {
        if (!isRedPacketAuthority) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.layout_red_packet, null);
        view.findViewById(R.id.red_packet_iv).setOnClickListener(v -> onRedPacketClick(v));
        app.chat3.ChatView chatView = getChatFragment();
        if (chatView != null) {
            chatView.addViewToContainer(view, 2);
        }

    }

    /**
     * Requests chat info for the peer with the intent's source.
     */
    public final void initChatPresenter() {
        if (chatPresenter != null) {
            chatPresenter.loadChatInfo(this, uid, imId, source);
        }
    }

    /**
     * Requests trend data for the peer, whose id is parsed from imId.
     */
    public final void loadChatData() {
        if (chatPresenter != null) {
            chatPresenter.loadTrend(this, Long.parseLong(imId));
        }
    }

    /**
     * Binding without the extra unlock permission.
     */
    public final void bindChatInfo(ChatInfo info, app.chat3.ChatView fragment) {
        applyChatInfo(info, fragment, false);
    }

    /**
     * Copies chat info into a SingleChatInfo for the fragment and adds session values such as sex
     * and the pure flag. Viewing locked users is allowed when the session allows it or the caller
     * passes allowUnlock. The bubble tip is stored in RoomGuardState before the list is refreshed.
     */
    public final void applyChatInfo(ChatInfo info, app.chat3.ChatView fragment, boolean allowUnlock) {
        if (info == null || fragment == null) {
            return;
        }
        SingleChatInfo singleChatInfo = new SingleChatInfo();
        singleChatInfo.friend = info.friend;
        singleChatInfo.has_pay = info.has_pay;
        singleChatInfo.canViewUnlockUser = UserSession.isAllowed() || allowUnlock;
        singleChatInfo.sex = UserSession.getSex();
        singleChatInfo.topic_prompt = info.topic_prompt;
        singleChatInfo.forbidden_words = info.forbidden_words;
        singleChatInfo.input_float_tip = info.input_float_tip;
        singleChatInfo.games = info.games;
        if (isCpTelriNex) {
            singleChatInfo.renveRiaBean = info.cp;
        }
        singleChatInfo.isPure = UserSession.isPure();

        fragment.showChatInfo(singleChatInfo);
        RoomGuardState.INSTANCE.setTip(info.chat_bubble_android);
        fragment.notifyListChanged();
        if (activeClickGame) {
            fragment.hideInputPanel();
        }
    }

    /**
     * Acts only when the peer has a voice room id and a live tag, and the channel is not hidden.
     * It writes the tag into the title and adds an in-room banner to the container with argument
     * 1; tapping the banner enters the room. The animation view shows only with a room icon;
     * otherwise the default type icon is used.
     */
    public final void showLantaRenTag(ChatInfo chatInfo) {
        if (chatInfo != null && !(AppConfig.isChannelHidden()) && chatInfo.voice_room_id > 0 && !TextUtils.isEmpty(chatInfo.getLiveTag())) {
            TextView tagContainer = (TextView) findViewById(R.id.tv_voice_room_tag);
            if (tagContainer != null) {
                tagContainer.setText(chatInfo.getLiveTag());
            }

            View existLantaRenView = getLayoutInflater().inflate(R.layout.layout_exist_voice_room, null);
            TextView existLantaRenTag = (TextView) existLantaRenView.findViewById(R.id.exist_voice_room_hint_tv);
            AppCompatImageView exist_voice_room_iv = (NetImageView) existLantaRenView.findViewById(R.id.iv_room_type);
            View lottieView = existLantaRenView.findViewById(R.id.lottie_view);

            if (chatInfo.voice_room != null && !TextUtils.isEmpty(chatInfo.voice_room.getRoom_icon())) {
                ImageLoaderHolder.getInstance().loadWithOptions(this, exist_voice_room_iv, chatInfo.voice_room.getRoom_icon(), RoomUtilsKt.blankOptions());
                lottieView.setVisibility(View.VISIBLE);
            } else {
                exist_voice_room_iv.setImageResource(R.drawable.icon_type_default);
                lottieView.setVisibility(View.GONE);
            }

            existLantaRenTag.setText(getString(R.string.txt_exist_voice_room, chatInfo.voice_room != null ? chatInfo.voice_room.getRoom_name() : ""));
            existLantaRenView.setOnClickListener(v -> onLantaRenTagClick(chatInfo, v));
            app.chat3.ChatView containerView = getChatFragment();
            if (containerView != null) {
                containerView.addViewToContainer(existLantaRenView, 1);
            }
        }

    }

    /**
     * Stores info even when null, so a null answer clears what canSendMessage and setNickName
     * read. The session pure flag and dun info are updated before applyChatInfo reads
     * UserSession.isPure. info.user must be non-null, because its avatar is read without a check.
     */
    @Override
    public void showChatInfo(ChatInfo info, boolean isAllowedUnlock) {
        chatInfo = info;
        if (info == null) {
            return;
        }

        UserSession.updatePureFlag(info.modes);
        UserSession.setDunInfo(info.dun_info);
        TextView statusTv = (TextView) findViewById(R.id.tv_status);
        if (statusTv != null) {
            statusTv.setText(info.getOnlineStatusDesc());
        }
        setDistance(info.distance_tag);
        avatarUrl = info.user.getAvatar();
        setNickName(info.user.getNick_name());
        showLantaRenTag(info);
        // Authority value 1 alone shows the red-packet entry.
        boolean showRedPacket = info.red_packet_authority == 1;
        showRedPacketEntry(showRedPacket);
        app.chat3.ChatView fragment = getChatFragment();
        if (fragment == null) {
            return;
        }
        bindChatInfo(info, fragment);

    }

    /**
     * Picture menu: the ordinary image item always, the privacy image item only when the function
     * config enables it. Both pass the same action on to sendPicture with their own lock flag.
     */
    public final void showImageDialog(String action) {
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItem(getString(R.string.ordinary_image_text),
                view -> onAlbumClick(action, view));
        FuncConfig data = FuncConfigManager.INSTANCE.getOrLoadConfig();
        if (data != null && data.getPrivacy_image()) {
            bottomDialog.addItemWithStyle(getString(R.string.privacy_image_view_text), null, view -> onPrivacyImageClick(action, view),
                    R.drawable.icon_im_smz_black);
        }
        bottomDialog.setTopItem(getString(R.string.cancel), true, v -> dismissDialog(bottomDialog, v));
        bottomDialog.show();
    }

    public static void dismissDialog(BottomDialog bottomDialog, View view) {
        bottomDialog.dismiss();
    }

    private void onAlbumClick(String action, View v) {
        lockPhoto = 0;
        sendPicture(action, 0);
    }

    /**
     * Enters the peer's voice room when its id is positive. The entry bundle names chat as source
     * and carries the peer's avatar, uid and nickname.
     */
    public final void openLantaRen(ChatInfo info) {
        UserInfo user = info.user;
        if (user != null) {
            String.valueOf(user.getUid());
        }
        if (info.voice_room_id > 0) {
            Bundle bundle = VoiceRoomEntry.INSTANCE.buildRoomBundleWithUser("chat", false, false, new BaseUser(avatarUrl, uid, nickName));
            VoiceRoomEntry.INSTANCE.enterRoomById(this, info.voice_room_id, bundle, b -> onEnterRoomResult(b));
        }
    }

    public static Unit onEnterRoomResult(Boolean result) {
        return null;
    }

    /**
     * Single-button notice that neither back nor an outside tap can close, shown when the user is
     * already in a voice room.
     */
    public final void showInLantaRenDialog() {
        new CommonDialog(this, null).withTitleText(getString(R.string.txt_prompt))
                .withMessageText(getString(R.string.text_is_in_voice_room))
                .withSingleButton(true).withCanceledOnTouchOutside(false).withRightText(getString(R.string.i_know))
                .withCancelable(false).showDialog();
    }

    /**
     * Dispatches chat panel actions; an empty action does nothing.
     */
    @Override
    public void onAction(String image_action) {
        if (TextUtils.isEmpty(image_action)) {
            return;
        }
        switch (image_action) {
            case "action_photo":
            // Camera and album both pass canSendMessage with empty content first. That skips the
            // forbidden word scan, so only the bind and friend checks apply.
            case "action_image":
                if (!canSendMessage("")) {
                    return;
                }
                showImageDialog(image_action);
                break;
            case "action_poke":
                playPokeAnimation();
                break;
            // The risk warning tip is added only while the message list adapter holds zero items.
            // Its text comes from the server init info when present, otherwise from the local
            // chat_warm string.
            case "load_message_server":
                View view = findViewById(R.id.rv_list);
                if (!(view instanceof RecyclerView)) {
                    return;
                }
                RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
                if (adapter == null || adapter.getItemCount() != 0) {
                    return;
                }
                String tip;
                InitInfoBean initInfoBean = AppConfig.getInitInfo();
                if (initInfoBean != null && initInfoBean.text_init_info != null && !TextUtils.isEmpty(initInfoBean.text_init_info.chat_risk_warning)) {
                    tip = initInfoBean.text_init_info.chat_risk_warning;
                } else {
                    tip = getString(R.string.chat_warm);
                }
                sendMessage(tip, null, ChatConstant.MESSAGE_TYPE_TIP, 1, false);
                break;
            case "GAME_ITEM_CLICK":
                // Atomic holder so the permission callback can update it. createLiveEntrance 1
                // asks for certification; 3 requests the microphone; any other value explains the
                // missing right.
                final AtomicBoolean canGo = new AtomicBoolean(true);
                if (UserSession.getCreateLiveEntrance() == 1) {
                    canGo.set(false);
                    RoomUtilsKt.showCertificationDialog(this);
                } else if (UserSession.getCreateLiveEntrance() == 3) {
                    canGo.set(false);
                    PermissionUtils.requestPermissions(this, new PermissionCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            // A denied microphone request shows a dialog that leads to the app's
                            // settings page.
                            if (!granted) {
                                canGo.set(false);
                                new CommonDialog(SingleChatExActivity.this, new DefaultActionListener() {
                                    @Override
                                    public void onAction() {
                                        PermissionUtils.openAppDetails(SingleChatExActivity.this);
                                    }
                                }).withTitleText(getString(R.string.txt_prompt))
                                        .withMessageText(getString(R.string.text_not_open_voice_authority))
                                        .withSingleButton(true)
                                        .withRightText(getString(R.string.txt_go_to_open))
                                        .withCancelable(false).showDialog();
                                return;
                            }
                            // Without a bound phone, binding opens first; otherwise a room is
                            // quick-created unless the user already has one.
                            if (TextUtils.isEmpty(UserSession.getPhone())) {
                                new BindPhoneDialog("creatroom").show(getSupportFragmentManager(), BindPhoneDialog.class.getName());
                            } else if (!CurrentVoiceRoomManager.getInstance().hasCombineInfo()) {
                                showBattleGame();
                            }

                        }
                    }, "android.permission.RECORD_AUDIO");
                } else {
                    canGo.set(false);
                    RoomUtilsKt.showToastRes(R.string.text_authority_create_voice_room);
                }
                // Already being in a voice room shows the in-room notice whatever the entrance
                // value was.
                CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.getInstance();
                if (manager.hasCombineInfo()) {
                    canGo.set(false);
                    showInLantaRenDialog();
                }
                if (canGo.get()) {
                    showBattleGame();
                }
                break;
            case "action_gift":
                // activity must be an AppCompatActivity here because of this cast.
                GiftSendDialog giftPanelDialog = new GiftSendDialog(
                        (AppCompatActivity) activity,
                        this);
                giftPanelDialog.showWithFlag("CHAT", uid, false);
                giftPanelDialog.setTipListener(this);
                break;
        }
    }

    @Override
    public void onMessageReceived() {
        super.onMessageReceived();
    }

    /**
     * Links from the list are handed to the deep-link router.
     */
    @Override
    public void onListResult(String url) {
        DeepLinkRouter.handleUrl(url, null);
    }

    /**
     * Local gate before sending, checked in this order: phone binding, forbidden words, friend
     * relation. Empty content skips the word scan. Matching is plain substring search, so the word
     * "ab" also blocks "cab". The first match shows its group's tip text in a dialog and refuses
     * the send.
     */
    @Override
    public boolean canSendMessage(String content) {
        if (needBind) {
            BindPhoneDialog bindDialog = new BindPhoneDialog("im");
            bindDialog.setResultCallback(phone -> clearNeedBind(phone));
            bindDialog.show(getSupportFragmentManager(), BindPhoneDialog.class.getName());
            return false;
        }
        if (chatInfo != null && chatInfo.forbidden_words != null && !TextUtils.isEmpty(content)) {
            String tipText = "";
            for (ForbiddenWords forbiddenWords : chatInfo.forbidden_words) {
                if (forbiddenWords != null && forbiddenWords.words != null) {
                    for (int i = 0; i < forbiddenWords.words.size(); i++) {
                        if (content.contains(forbiddenWords.words.get(i))) {
                            tipText = forbiddenWords.tip_text;
                            break;
                        }
                    }
                    // The inner break leaves only the word loop; this one ends the group loop as
                    // well, so the first matching group wins.
                    if (!TextUtils.isEmpty(tipText)) {
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(tipText)) {
                CommonDialog textDialog = new CommonDialog(activity);
                textDialog.withTitleText(tipText).withMessageCentered(false).withCanceledOnTouchOutside(false).withRightText(getString(R.string.i_know)).showDialog();
                return false;
            }
        }
        if (!isFriend()) {
            ToastUtil.showResourceIn(this, R.string.not_friend_relation);
            return false;
        }

        return true;
    }

    /**
     * Hosts, managers and seated users of the current voice room cannot send from here; everyone
     * else falls through to the base class rule.
     */
    @Override
    public boolean canSend() {
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.getInstance();
        if (manager.isAnchor() || manager.isManager() || manager.getHasSeats()) {
            showToast(getString(R.string.txt_in_voice_room_unable_send));
            return false;
        }
        return super.canSend();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // 100 matches ImagePicker.pickImage and 200 matches ImagePicker.takePhoto in sendPicture.
        // Camera output is read back from the path stored under take_photo.
        if (requestCode == 100) {
            if (data != null) {
                List<String> imagPathList = ImagePicker.getSelectedPaths(data);
                ImagePicker.compressImages(activity, imagPathList, new Callback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // lockPhoto is read after compression, so it reflects the menu choice made
                        // before the picker opened. Privacy images are published first to obtain a
                        // photo id. The message then carries lock_photo and photo_id in its
                        // extension.
                        if (getLockPhoto(SingleChatExActivity.this) == 1) {
                            RoomUtilsKt.publishPhotos(new Callback<PhotosPublishBean>() {
                                @Override
                                public void onSuccess(PhotosPublishBean publishBean) {
                                    HashMap<String, Object> photoMap = new HashMap<>();
                                    photoMap.put("lock_photo", getLockPhoto(SingleChatExActivity.this));
                                    if (publishBean != null) {
                                        photoMap.put("photo_id", publishBean.photo_id);
                                    }
                                    IMMessage imageMsg = NimMessageHelper.createImageMessageWithExtension(getImId(SingleChatExActivity.this), file, photoMap, SessionTypeEnum.P2P);
                                    app.chat3.ChatView chatView = getPresenterForPhoto(SingleChatExActivity.this);
                                    if (chatView == null) {
                                        return;
                                    }
                                    chatView.sendMessage(imageMsg, true, false, UserSession.isPure());
                                    EventTracker.logClick(SingleChatExActivity.this, -121, 22);
                                }

                                @Override
                                public void onFail() {
                                    ToastUtil.showResource(R.string.server_error);
                                }
                            });

                        } else {
                            IMMessage imageMsg = NimMessageHelper.createImageMessageWithExtension(getImId(SingleChatExActivity.this), file, null, SessionTypeEnum.P2P);
                            app.chat3.ChatView chatView = getPresenterForFile(SingleChatExActivity.this);
                            if (chatView == null) {
                                return;
                            }
                            chatView.sendMessage(imageMsg, true, false, UserSession.isPure());

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showResource(R.string.txt_send_fail);
                    }
                });
            }
        } else if (requestCode == 200) {
            // Camera photos are always sent as ordinary images, whatever lockPhoto holds; without
            // a stored path the result is ignored.
            String filePath = KvStore.getString("take_photo");
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            ImagePicker.compressImage(activity, file, new Callback<File>() {
                @Override
                public void onSuccess(File data) {
                    IMMessage imageMsg = NimMessageHelper.createImageMessage(getImId(SingleChatExActivity.this), data, SessionTypeEnum.P2P);
                    app.chat3.ChatView chatView = getPresenterForCamera(SingleChatExActivity.this);
                    if (chatView == null) {
                        return;
                    }
                    chatView.sendMessage(imageMsg, true, false, UserSession.isPure());
                }

                @Override
                public void onFail() {

                }
            });

        }

    }

    /**
     * Asks the server, passing the lock flag, whether pictures may be sent, then opens the source.
     * action_photo gets the camera after permission. A privacy image shows the unlock explanation
     * first unless no_show_unlock_dialog_again is set. Everything else opens the album picker for
     * one image. Request codes 200 and 100 bring the result to onActivityResult.
     */
    public final void sendPicture(final String type, int lockPhoto) {
        RoomUtilsKt.fetchAccessStatus(lockPhoto, new Callback<StatusConfig>() {
            @Override
            public void onSuccess(StatusConfig statusConfig) {
                // A null status is treated like a refusal and shows the level tip.
                if (statusConfig == null) {
                    RoomUtilsKt.showToastRes(R.string.send_pic_level_tip);
                    return;
                }

                if (statusConfig.send_pic == 1) {
                    if (TextUtils.equals(type, "action_photo")) {
                        PermissionUtils.requestPermissions(SingleChatExActivity.this, new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                super.onResult(granted);
                                if (granted) {
                                    ImagePicker.takePhoto(activity, 200);
                                }
                            }
                        }, "android.permission.CAMERA");
                    } else if (lockPhoto == 1 && !KvStore.getBoolean("no_show_unlock_dialog_again")) {
                        // Whatever value the dialog returns, the album picker opens after it
                        // closes.
                        PrivacyPhotoUnlockDialog.Companion.show(uid, true, 0, getSupportFragmentManager(), result -> pickPhoto(result));
                    } else {
                        ImagePicker.pickImages(SingleChatExActivity.this, 1, 100);
                    }

                } else {
                    // Refused by the server, whose own toast gives the reason.
                    RoomUtilsKt.showToast(statusConfig.send_pic_toast);
                }
            }

            @Override
            public void onFail() {
                RoomUtilsKt.showToastRes(R.string.retry_later);
            }

            private void pickPhoto(int type) {
                ImagePicker.pickImages(SingleChatExActivity.this, 1, 100);
            }
        });

    }

    /**
     * Plays the poke SVGA once over the container. The view is created on first use and found
     * again by its id afterwards. Nothing happens without an attached chat fragment or container.
     */
    public final void playPokeAnimation() {
        if (getChatFragment() == null) {
            return;
        }
        ViewGroup contain = (ViewGroup) findViewById(R.id.container);
        if (contain == null) {
            return;
        }
        SVGAImageView pokeView = (SVGAImageView) findViewById(R.id.poke_view);
        if (pokeView == null) {
            pokeView = new SVGAImageView(this);
            pokeView.setLoops(1);
            pokeView.setFillMode(SVGAImageView.FillMode.Clear);
            pokeView.setId(R.id.poke_view);
            contain.addView(pokeView);
        }
        // Vibration starts only when the animation loads. The pattern alternates off and on times
        // in milliseconds, starting with 1000 off and 100 on; -1 as the repeat index means it
        // plays once.
        ImageLoaderHolder.getInstance().loadWithResultListener(this, pokeView, AppConfigHolder.INSTANCE.getPokeAnimUrl(), null, new ImageResultListener() {
            @Override
            public void onLoadSuccess(GiftImageResult svgaEntity) {
                try {
                    Vibrator vibrator;
                    vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = new long[]{1000, 100, 400, 100, 400, 100};   // 停止 开启 停止 开启
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26 the pattern goes through VibrationEffect; older versions
                        // take the raw array with the same no-repeat index.
                        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    } else {
                        vibrator.vibrate(pattern, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty exception message falls back to the generic server error text.
     */
    @Override
    public void showError(ApiException e) {
        RoomUtilsKt.showToast(e.getMessage().isEmpty() ? getString(R.string.server_error) : e.getMessage());
    }

    /**
     * All extras are read before the presenter exists, since initChatPresenter and loadChatData
     * use uid, imId and source. Registering with EventBus here pairs with unregistering in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getLongExtra("PARAMS_UID", 0L);
        imId = getIntent().getStringExtra("PARAMS_IM_ID");
        avatarUrl = getIntent().getStringExtra("PARAMS_AVATAR");
        nickName = getIntent().getStringExtra("PARAMS_NICK_NAME");
        needBind = getIntent().getBooleanExtra("PARAMS_NEED_BIND", true);
        isCpTelriNex = getIntent().getBooleanExtra("IS_CP_SPEED_DATING", false);
        jallaLixSollatix = getIntent().getIntExtra("IS_CHAT_UP_SOLLATIX", 0);
        activeClickGame = getIntent().getBooleanExtra("IS_ACTIVE_CLICK_GAME", false);
        source = getIntent().getStringExtra("source");

        // A peer opened by uid alone gets that uid as IM id: uid 1024 without PARAMS_IM_ID gives
        // imId "1024".
        if (TextUtils.isEmpty(imId) && uid > 0) {
            imId = String.valueOf(uid);
        }
        chatPresenter = new ChatPresenter(this, this);
        initChatPresenter();
        loadChatData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The voice player is released only if a clip was played on this screen.
        super.onDestroy();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // Leaving the screen stops any voice clip; the player itself is kept until onDestroy.
        super.onStop();
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The title is built before the poke tip runs; both look up views by id.
        super.onPostCreate(savedInstanceState);
        setupTitleView();
        handlePokeTip();
    }

    /**
     * Replaces whatever fl_contain holds with the friend title layout and fills it from the
     * intent's nickname and avatar. Tapping the title opens the profile. Chat info loaded later
     * overwrites the name through setNickName.
     */
    public void setupTitleView() {
        ViewGroup contain = findViewById(R.id.fl_contain);
        if (contain == null) {
            return;
        }
        contain.removeAllViews();

        View titleContainer = View.inflate(this, R.layout.include_im_title_friend, contain);
        setNickName(nickName);
        loadAvatar(avatarUrl);
        titleContainer.setOnClickListener(v -> openProfile(v));
    }

    @Override
    public void onMoreClicked() {
        // Menu: profile, report and blacklist toggle
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.addItem(getString(R.string.look_over_profile), this::onProfileClick)
                .addItem(getString(R.string.report), this::onReportClick);
        // Removal or adding is offered according to the blacklist state read when the menu opens.
        if (NimMessageHelper.isInBlackList2(imId)) {
            bottomDialog.addItem(getString(R.string.txt_remove_black_sheet), this::onRemoveBlacklistClick);
        } else {
            bottomDialog.addItem(getString(R.string.txt_add_black_sheet), this::onAddBlacklistClick);
        }
        bottomDialog.show();
    }

    @Override
    public void finish() {
        // When the peer ended the friendship during this session, leaving also deletes the
        // conversation from recent contacts.
        if (!isFriendRelation) {
            RecentContactFragment.deleteConversation(imId);
        }
        super.finish();
    }

    public boolean isFriend() {
        return isFriendRelation;
    }

    /**
     * Only load_info_notice counts. Any message whose content is neither the poke text nor the
     * trend preview text hides the sticker offer; an empty list keeps it. Each qualifying call
     * sets a new adapter on the reused binding and adds the strip to the container with argument
     * 3.
     */
    @Override
    public void onMessageListEvent(String remark, List<IMMessage> msgList) {
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        if (remark.equals("load_info_notice")) {
            // Greeting stickers are offered only while the chat holds nothing but pokes and trend previews
            boolean isGreeting = true;
            for (int i = 0; i < msgList.size(); i++) {
                if (!TextUtils.equals(getString(R.string.text_poke), msgList.get(i).getContent())) {
                    if (!TextUtils.equals(getString(R.string.text_newest_trend_preview), msgList.get(i).getContent())) {
                        isGreeting = false;
                        break;
                    }
                }
            }
            if (!isGreeting) return;
            app.chat3.ChatView chatView = getChatFragment();
            if (helloBinding == null) {
                helloBinding = IncludeImHelloImageBinding.inflate(getLayoutInflater());
            }
            List<Integer> faceImages = AppConfig.getFaceImages();
            BaseQuickAdapter helloImageAdapter = new IMHelloImageAdapter(faceImages);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            helloBinding.helloImageRv.setLayoutManager(layoutManager);
            helloBinding.helloImageRv.setAdapter(helloImageAdapter);
            chatView.addViewToContainer(helloBinding.getRoot(), 3);
            // A sticker tap goes through requestStickerSave, which waits for storage permission
            // before sending.
            helloImageAdapter.setOnItemClickListener((adapter, view, position) -> requestStickerSave(chatView, adapter, view, position));
        }
    }

    @Override
    public void onMessageSent() {
        // Every send takes the greeting strip away, except the first one handled after the
        // automatic poke.
        if (helloBinding != null) {
            if (sendInputStatus) {
                app.chat3.ChatView view = getChatFragment();
                view.removeViewFromContainer(helloBinding.getRoot(), 3);
            } else {
                sendInputStatus = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
    }

    /**
     * Events with uid 0 are ignored; follow and unfollow both toggle through updateAttention.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollow(FollowEvent event) {
        if (event.getUid() == 0) {
            return;
        }
        updateAttention(event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnFollow(UnFollowEvent event) {
        if (event.getUid() == 0) {
            return;
        }
        updateAttention(event.getUid());
    }

    @Override
    public JSONObject getPageParams() {
        // Analytics page parameters include the user's sex as JSON.
        return EventSender.buildContentJsonWithArgs(-2, 22, UserSession.getSexJson());
    }

    /**
     * Dispatches taps on message items by action type; a null or empty type, or a null message,
     * ends early.
     */
    @Override
    public void onMessageAction(String type, IMMessageWrapper message) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (message == null) {
            return;
        }
        switch (type) {
            case "action_voice_message":
                // Tapping an ordinary voice message stops the bottle clip player if it is
                // prepared, so two clips do not overlap.
                if (voicePlayer != null && voicePlayer.isPrepared()) {
                    voicePlayer.stop();
                }
                break;
            case "action_small_note_play_voice":
                // For bottle clips the ordinary voice playback is stopped first, for the same
                // reason.
                VoiceMessageHelper.stopPlaying();
                playVoiceMessage(message);
                break;
            case "action_open_red_package":
                openRedPacket(message);
                break;
            case "action_star_share":
                final IAttachmentBean attachment = CommandAttachmentUtil.getCommand(message);
                if (attachment instanceof QChatStarVoiceRoomAttachment) {
                    QChatStarVoiceRoomAttachment starAttachment = (QChatStarVoiceRoomAttachment) attachment;
                    EventTracker.logClick(this, TextUtils.equals(starAttachment.share_type, "channel") ? -122 : -121, 22);
                    Bundle bundle = ChatBundles.buildStarBundle(starAttachment.server_id, starAttachment.star_name,
                            starAttachment.cover, starAttachment.channel_id);
                    AppRouter.INSTANCE.navigate("/main/not_add_star", bundle);
                }
                break;
            case "action_share_room":
                final IAttachmentBean shareRoom = CommandAttachmentUtil.getCommand(message);
                if (shareRoom instanceof ShareVoiceRoomAttachment) {
                    ShareVoiceRoomAttachment lantaRenAttachment = (ShareVoiceRoomAttachment) shareRoom;
                    Bundle bundle = new Bundle();
                    bundle.putString("game_type", lantaRenAttachment.game_type);
                    VoiceRoomEntry.INSTANCE.enterRoomById(this, lantaRenAttachment.voice_room_id, bundle, null);
                }
                break;
            case "new_voice_room_invite":
                final IAttachmentBean newAttachment = CommandAttachmentUtil.getCommand(message);
                if (newAttachment instanceof NewVoiceRoomInviteAttachment) {
                    EventTracker.logClick(activity, -6203, 22);
                    NewVoiceRoomInviteAttachment inviteAttachment = (NewVoiceRoomInviteAttachment) newAttachment;
                    VoiceRoomEntry.INSTANCE.enterRoomById(this, inviteAttachment.voice_room_id, null, null);
                }
                break;
            case "action_newest_trend_message":
                Bundle bundle = new Bundle();
                bundle.putLong("trend_id", message.getTrendId());
                bundle.putLong("uid", Long.parseLong(imId));
                bundle.putInt("attention", message.getAttentionStatus());
                AppRouter.INSTANCE.navigate("/trend/trend_detail", bundle);
                EventTracker.logClick(this, -201, 22);
                // The opened trend message is remembered so later follow and unfollow events can
                // update its attention status.
                pendingTrendMessage = message;
                break;
            case "action_privacy_image_message":
                // The dialog reports the diamond cost, which unlockPrivacyImage sends to the peer.
                PrivacyPhotoUnlockDialog.Companion.show(uid, false, message.getPrivacyImageId(),
                        getSupportFragmentManager(), needDiamonds -> unlockPrivacyImage(message, needDiamonds));
                break;
            case "cp_speed_dating_click":
                final IAttachmentBean cpAttachment = CommandAttachmentUtil.getCommand(message);
                if (cpAttachment instanceof CPSpeedDatingAttachment) {
                    CPSpeedDatingAttachment telriNexAttachment = (CPSpeedDatingAttachment) cpAttachment;
                    // Only a CP attachment with a uid opens a profile.
                    if (telriNexAttachment.renveRiaBean != null && telriNexAttachment.renveRiaBean.getUid() != null) {
                        AppRouter.INSTANCE.openUserInfo(((CPSpeedDatingAttachment) cpAttachment).renveRiaBean.getUid());
                    }
                }
                break;
        }
    }

    /**
     * Only a red-packet attachment with a positive id opens the dialog; anything else shows the
     * not-exist toast. Dialog results reach handleRedPackageResult with the same attachment and
     * message.
     */
    public void openRedPacket(IMMessageWrapper msg) {
        final IAttachmentBean chatRoomRedPackageAttachment = CommandAttachmentUtil.getCommand(msg);
        if (chatRoomRedPackageAttachment instanceof ChatRoomRedPackageAttachment) {
            ChatRoomRedPackageAttachment chatRoomAttachment = (ChatRoomRedPackageAttachment) chatRoomRedPackageAttachment;
            if (chatRoomAttachment.rid <= 0) {
                ToastUtil.showResource(R.string.red_inexistence);
                return;
            }

            RedPacketDialog.Companion.show(getSupportFragmentManager(), chatRoomAttachment.rid, item -> handleRedPackageResult(chatRoomAttachment, msg, item));

        } else {
            ToastUtil.showResource(R.string.red_inexistence);
        }
    }


    /**
     * Reacts to filtered command messages after the base class. CHAT_REFRESH_COMMAND replaces the
     * fragment's chat info, and CHAT_DELETE_FRIEND_COMMAND marks the friendship as ended.
     */
    @Override
    public void onReceiveFilterMsg(IMessageWrapper msg) {

        super.onReceiveFilterMsg(msg);
        if (msg == null) {
            return;
        }

        final IAttachmentBean attachment = CommandAttachmentUtil.getCommand(msg);
        if (attachment == null) {
            return;
        }
        switch (attachment.getMsgType()) {
            case "CHAT_REFRESH_COMMAND":
                MsgAttachment command = msg.getAttachment();
                if (command instanceof CommandAttachment) {
                    IAttachmentBean bean = ((CommandAttachment) command).getData();
                    if (bean instanceof ChatInfoAttachment) {
                        SingleChatInfo info;
                        // Direction 1 selects getToInfo, any other direction getInfo.
                        if (msg.getDirect() == 1) {
                            info = ((ChatInfoAttachment) bean).getToInfo();
                        } else {
                            info = ((ChatInfoAttachment) bean).getInfo();
                        }
                        if (info == null) {
                            return;
                        }
                        // Session values overwrite unlock permission and sex, as in applyChatInfo
                        // but without an allowUnlock override.
                        info.canViewUnlockUser = UserSession.isAllowed();
                        info.sex = UserSession.getSex();
                        app.chat3.ChatView chatView = getChatFragment();
                        if (chatView != null) {
                            chatView.showChatInfo(info);
                        }
                    }
                }
                break;
            case "CHAT_DELETE_FRIEND_COMMAND":
                isFriendRelation = false;
                break;
        }
    }

    /**
     * Turns a gift reported by the gift panel into a gift message for the peer; a null gift sends
     * nothing.
     */
    @Override
    public void onGiftTip(GiftBean giftBean) {
        if (giftBean == null) {
            return;
        }
        GiftAttachment giftAttachment = new GiftAttachment();
        giftAttachment.setGift(giftBean);
        IMMessage msg = NimMessageHelper.createP2PCustomMessage(imId, "", giftAttachment, 3);
        app.chat3.ChatView chatView = getChatFragment();
        if (chatView != null) {
            chatView.sendMessage(msg, true, true, UserSession.isPure());
        }
    }
}
