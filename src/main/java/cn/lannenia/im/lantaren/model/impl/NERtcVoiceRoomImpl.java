/*
 * Runs the voice room on one shared instance. It enters the NIM chat room and an optional world
 * chat room, keeps a nine-entry seat list that mirrors the chat-room queue, and joins or leaves
 * the RTC channel as the local user gains or loses a seat. messageObserver routes incoming
 * chat-room messages: queue changes go to dealQueueChange, member in and out notices adjust the
 * online count, and other messages go to the room callback. Work that depends on role goes to
 * anchorImpl or audienceImpl, chosen by mIsAnchor. Calls must come in order: init, then initRoom,
 * then enterRoom. Most room and queue calls return early before initRoom has run.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CloseRoomAttach;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.VoiceRoomInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;
import cn.lannenia.im.lantaren.model.NERtcVoiceRoomDef;
import cn.lannenia.im.lantaren.model.PKNERtcVoiceRoom;

import com.netease.lava.nertc.sdk.NERtcConstants;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberQueryType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.util.Entry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import callback.FetchCallback;

import app.util.GzipUtil;
import app.util.LogUtils;

/**
 * The voice room: the NIM chat room (messages, members, the seat queue), the world chat room, and
 * the RTC channel a user joins while on a seat. Seats live in the chat-room queue under seat_0 ..
 * seat_8; the anchor writes them (AnchorImpl), everyone follows the queue changes.
 */
public class NERtcVoiceRoomImpl extends NERtcVoiceRoomInner {

    public static final String TAG = "NERtcVoiceRoomImpl";

    /** enterRoom roles. */
    public static final int ROLE_AUDIENCE = 0;
    /**
     * enterRoom compares the role only with this value, so any other number enters as audience.
     */
    public static final int ROLE_ANCHOR = 1;

    /** audioMixingControl message codes; the data's "url" of START is the file, arg1 of VOLUME the volume. */
    public static final int AUDIO_MIXING_START = 1;
    public static final int AUDIO_MIXING_PAUSE = 2;
    public static final int AUDIO_MIXING_RESUME = 3;
    public static final int AUDIO_MIXING_STOP = 4;
    public static final int AUDIO_MIXING_VOLUME = 5;
    /** Sent to RoomCallback.onAudioMixingMessage when the engine reports a mixing state change. */
    public static final int AUDIO_MIXING_STATE_CHANGED = 6;

    /** onEnterChannelRoom error when joinChannel is asked to warn and the user has no seat. */
    public static final int ERROR_NO_SEAT = -100;

    /** onLeaveRoom reasons. */
    public static final int LEAVE_REASON_NORMAL = 0;
    public static final int LEAVE_REASON_CLOSED = 1;

    /** The voice-changer preset used as the PK loser's audio effect. */
    private static final int AUDIO_EFFECT_PRESET_PK = 1;

    /**
     * Fixed size of mSeats. replaceSeat does not store a seat whose index is outside 0 to 8.
     */
    private static final int SEAT_COUNT = 9;
    private static final int MEMBER_PAGE_SIZE = 20;
    /**
     * Messages fetched per history pull, used for both the room and the world chat room.
     */
    private static final int HISTORY_LIMIT = 50;

    /**
     * Read and written only inside the class-locked sharedInstance and destroySharedInstance.
     */
    private static NERtcVoiceRoomImpl sInstance;

    private final Context mContext;
    private final ChatRoomService chatRoomService;
    private final NERtcEx engine;
    private final PushTypeSwitcherImpl pushTypeSwitcher;
    private final AnchorImpl anchorImpl;
    private final AudienceImpl audienceImpl;

    /**
     * Null before init and after destroy. Every use checks it for null first.
     */
    private NERtcVoiceRoomDef.RoomCallback mRoomCallback;
    private ISeatOperation mSeatOperation;

    /**
     * Set by initRoom. Most room, queue and member calls return early while it is null.
     */
    private VoiceRoomInfo mLantaRenInfo;
    private VoiceRoomUser mUser;
    /**
     * Always nine entries at positions equal to their seat index. Entries are replaced in place
     * and never added or removed, so the list from getSeats stays valid and shows later changes.
     */
    private final List<VoiceRoomSeat> mSeats = new ArrayList<>();
    /**
     * The seat the local user sits on, or null. joinChannel, muteLocalAudio and dealQueueChange
     * use it to decide whether the user is seated.
     */
    private VoiceRoomSeat mMySeat;

    private boolean mIsAnchor;
    private boolean mHasAnchor;
    private boolean mIsManager;
    /**
     * Becomes true only after the chat-room enter succeeds. leaveRoom exits the chat room only
     * while it is set, and a member-exit naming the user counts as a kick-out only while it is
     * set.
     */
    private boolean mEntered;
    /**
     * Lets listen skip registering or unregistering twice.
     */
    private boolean mListening;
    /**
     * The user's own mute choice. The engine mute is always this OR the seat's manager mute.
     */
    private boolean mLocalAudioMute;
    private boolean mRoomAudioMute;
    /**
     * Last capture volume the engine accepted, reused by enableEarback.
     */
    private int mCaptureVolume = 100;
    /**
     * Channel the room's media is being relayed into, or null when there is no relay.
     */
    private String mRelayChannelName;

    /**
     * Builds the nine empty seats at indexes 0 to 8 before any queue has been read.
     */
    private NERtcVoiceRoomImpl(Context context) {
        mContext = context;
        chatRoomService = NIMClient.getService(ChatRoomService.class);
        engine = NERtcEx.getInstance();
        pushTypeSwitcher = new PushTypeSwitcherImpl(context, engine);
        anchorImpl = new AnchorImpl(this);
        audienceImpl = new AudienceImpl(this);
        for (int i = 0; i < SEAT_COUNT; i++) {
            mSeats.add(new VoiceRoomSeat(i));
        }
    }

    public static synchronized NERtcVoiceRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context, not the caller's context, since the instance lives
            // until destroySharedInstance.
            sInstance = new NERtcVoiceRoomImpl(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            // Stops the observers and releases the engine before the reference is dropped.
            sInstance.destroy();
            sInstance = null;
        }
    }

    private void destroy() {
        listen(false);
        // Leaves the RTC channel only when one is joined (the channel name is non-null). The chat
        // room is not exited here.
        if (engine.getChannelName() != null) {
            engine.leaveChannel();
        }
        engine.release();
        mRoomCallback = null;
        mSeatOperation = null;
    }

    @Override
    public void init(String appKey, NERtcVoiceRoomDef.RoomCallback roomCallback, ISeatOperation seatOperation) {
        mRoomCallback = roomCallback;
        mSeatOperation = seatOperation;
        anchorImpl.setSeatOperationCallback(seatOperation);
        audienceImpl.setSeatOperationCallback(seatOperation);
        // Engine events go to rtcCallback. A non-OK result is only logged, and the callbacks set
        // above stay registered.
        int ret = engine.init(mContext, appKey, rtcCallback);
        if (ret != NERtcEx.OK) {
            LogUtils.error(TAG, "init NERtc failed " + ret);
        }
    }

    @Override
    public void initRoom(VoiceRoomInfo roomInfo, VoiceRoomUser user) {
        mLantaRenInfo = roomInfo;
        mUser = user;
        // Both role handlers get the same room and user, because enterRoom and applySeats choose
        // between them later.
        anchorImpl.initRoom(roomInfo, user);
        audienceImpl.initRoom(roomInfo, user);
    }

    /**
     * Reads the queue and reconciles the local seat with it. An anchor opening a room that has no
     * anchor yet also seeds the shared queue keys.
     */
    @Override
    public void initSeats(boolean hasAnchor, boolean isAnchor) {
        mHasAnchor = hasAnchor;
        mIsAnchor = isAnchor;
        if (isAnchor && !hasAnchor) {
            // Only an anchor opening a room that has no anchor seeds the keys. Joining a room that
            // already has one leaves its keys alone.
            anchorImpl.initQueueKeys();
        }
        // A null callback selects mDefaultFetchQueueCallback. It stores the seats and reports the
        // other keys as initial values.
        fetchQueue(null);
    }

    @Override
    public void enterRoom(int role, boolean isRestrictedMode) {
        // Both are needed to build the enter data (nick, avatar and the user extension).
        if (mLantaRenInfo == null || mUser == null) {
            LogUtils.debug(TAG, "enterRoom: initRoom has not run");
            return;
        }
        mIsAnchor = role == ROLE_ANCHOR;
        final String roomId = mLantaRenInfo.getChatRoomId();
        // Registers the observers before entering, so messages sent right after entry already
        // reach messageObserver.
        listen(true);
        // The second argument is the SDK's retry count for the enter request.
        chatRoomService.enterChatRoomEx(enterData(roomId), 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData data) {
                mEntered = true;
                if (mIsAnchor) {
                    anchorImpl.enterRoom();
                } else {
                    audienceImpl.enterRoom(data);
                }
                if (mRoomCallback != null) {
                    mRoomCallback.onEnterIMChatRoom(true, 0);
                }
                // The queue is read again once inside the room, and the seats are reconciled with
                // the now-entered role handler.
                fetchQueue(null);
                // Restricted mode shows no earlier chat.
                if (!isRestrictedMode) {
                    pullHistory(roomId, false);
                }
            }

            @Override
            public void onFailed(int code) {
                // Stops listening after a failed enter unless the world chat room still needs the
                // shared observer.
                stopListeningUnlessWorld();
                if (mRoomCallback != null) {
                    mRoomCallback.onEnterIMChatRoom(false, code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                stopListeningUnlessWorld();
                LogUtils.error(TAG, "enterRoom onException " + exception);
                if (mRoomCallback != null) {
                    mRoomCallback.onEnterIMChatRoom(false, -1);
                }
            }
        });
    }

    /**
     * Leaves the seat and the RTC channel, then the chat room. An anchor closing the room clears
     * the seats first.
     */
    @Override
    public void leaveRoom(boolean isClosedRoom, boolean leavePK) {
        if (mRoomCallback != null) {
            // Announced first, so the UI knows a leave is in progress before any seat or channel
            // work starts.
            mRoomCallback.onStartLeaveChannel();
        }
        if (isClosedRoom && mIsAnchor) {
            // Seats are cleared while the chat room is still entered, before the exit below.
            anchorImpl.clearSeats();
        }
        // The seat and the RTC channel are dropped before the chat room, and mMySeat is cleared so
        // later queue changes cannot count as the user's own seat.
        audienceImpl.leaveRoom();
        leaveChannel();
        mMySeat = null;
        if (leavePK && mLantaRenInfo != null && !TextUtils.isEmpty(mLantaRenInfo.pridaTecChatRoomId)) {
            // A PK room id that is not a number is logged and skipped, so the rest of the leave
            // still runs.
            try {
                PKNERtcVoiceRoom.sharedInstance(mContext).exitPKChatRoom(Long.parseLong(mLantaRenInfo.pridaTecChatRoomId));
            } catch (NumberFormatException e) {
                LogUtils.error(TAG, "leaveRoom: bad PK chat room id " + mLantaRenInfo.pridaTecChatRoomId);
            }
        }
        // Observers stop before the exit. This also ends world chat-room delivery, since the same
        // observer serves both rooms.
        listen(false);
        // left is false when the enter never succeeded. onLeaveChatRoom reports that value.
        boolean left = mEntered && mLantaRenInfo != null;
        if (left) {
            chatRoomService.exitChatRoom(mLantaRenInfo.getChatRoomId());
        }
        mEntered = false;
        // Resets to nine empty seats in the same list object, so holders of getSeats see the
        // reset.
        for (int i = 0; i < mSeats.size(); i++) {
            mSeats.set(i, new VoiceRoomSeat(i));
        }
        if (mRoomCallback != null) {
            mRoomCallback.onLeaveChatRoom(left);
            mRoomCallback.onLeaveRoom(isClosedRoom ? LEAVE_REASON_CLOSED : LEAVE_REASON_NORMAL);
        }
    }

    @Override
    public void inviteSeat(VoiceRoomUser lantaRenUser, String customInfo, RequestCallback<Void> callback) {
        anchorImpl.inviteSeat(lantaRenUser, customInfo, callback);
    }

    /**
     * Mutes or unmutes the local microphone while on a seat, and writes the seat's mute_local to
     * the queue. Returns false when the user has no seat or the engine refuses.
     */
    @Override
    public boolean muteLocalAudio(boolean muteAudio) {
        if (mMySeat == null) {
            return false;
        }
        // The engine mute is the requested state OR the manager mute. For a manager-muted seat,
        // unmuting keeps the microphone off but records mute_local as false.
        if (pushTypeSwitcher.mute(muteAudio || mMySeat.isMute()) != NERtcEx.OK) {
            return false;
        }
        // The local flag and seat change only after the engine accepts, so a refused call leaves
        // the state unchanged.
        mLocalAudioMute = muteAudio;
        mMySeat.mute_local = muteAudio;
        // Writes the whole seat JSON, so other members see the new mute_local.
        sendQueueUpdate(mMySeat.getKey(), mMySeat.toJsonString(), null);
        if (mSeatOperation != null) {
            mSeatOperation.onMuteLocalAudio(muteAudio);
        }
        return true;
    }

    @Override
    public boolean isLocalAudioMute() {
        return mLocalAudioMute;
    }

    @Override
    public void startLocalAudio() {
        pushTypeSwitcher.stopLocalAudio(true);
    }

    @Override
    public void stopLocalAudio() {
        pushTypeSwitcher.stopLocalAudio(false);
    }

    @Override
    public boolean muteRecordDevice(boolean mute) {
        // True only when the engine returns OK.
        return engine.setRecordDeviceMute(mute) == NERtcEx.OK;
    }

    @Override
    public boolean muteRoomAudio(boolean mute) {
        if (engine.setPlayoutDeviceMute(mute) != NERtcEx.OK) {
            return false;
        }
        // Changes only on success, so isRoomAudioMute reports the last state the engine accepted.
        mRoomAudioMute = mute;
        return true;
    }

    @Override
    public boolean isRoomAudioMute() {
        return mRoomAudioMute;
    }

    /**
     * DEFAULT_QUALITY is standard speech, HIGH_QUALITY high-quality speech, MUSIC_QUALITY
     * high-quality stereo for music.
     */
    @Override
    public void setAudioQuality(int quality) {
        if (mLantaRenInfo != null) {
            // The value is stored on the room info before the switch, including values outside 0
            // to 2, which take the default branch.
            mLantaRenInfo.setAudioQuality(quality);
        }
        switch (quality) {
            case NERtcVoiceRoomDef.RoomAudioQuality.HIGH_QUALITY:
                engine.setAudioProfile(NERtcConstants.AudioProfile.HIGH_QUALITY, 1);
                break;
            case NERtcVoiceRoomDef.RoomAudioQuality.MUSIC_QUALITY:
                engine.setAudioProfile(NERtcConstants.AudioProfile.HIGH_QUALITY_STEREO, 2);
                break;
            default:
                engine.setAudioProfile(0, 1);
                break;
        }
    }

    @Override
    public void setSpeaker(boolean enable) {
        engine.setSpeakerphoneOn(enable);
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        // The volume is kept only when the engine accepts it, so enableEarback reuses the last
        // accepted level.
        if (engine.adjustRecordingSignalVolume(volume) == NERtcEx.OK) {
            mCaptureVolume = volume;
        }
    }

    @Override
    public void enableEarback(boolean enable) {
        engine.enableEarback(enable, mCaptureVolume);
    }

    @Override
    public void fetchMembersNormalList(int page, RequestCallback<List<VoiceSeatWaitUser>> callback) {
        fetchMembers(MemberQueryType.NORMAL, page, callback);
    }

    @Override
    public void fetchMembersGuestList(int page, RequestCallback<List<VoiceSeatWaitUser>> callback) {
        fetchMembers(MemberQueryType.GUEST, page, callback);
    }

    /**
     * page starts at 0 and holds MEMBER_PAGE_SIZE members; rank counts across pages from 1.
     */
    private void fetchMembers(MemberQueryType type, int page, RequestCallback<List<VoiceSeatWaitUser>> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "fetchMembers:lantaRenInfo is null");
            return;
        }
        // The SDK is asked for every member from the start to the end of the page, and the loop
        // skips earlier pages. For page 2, the request asks for 60 members and keeps entries 40 to
        // 59 with ranks 41 to 60. A negative page counts as 0.
        final int from = Math.max(page, 0) * MEMBER_PAGE_SIZE;
        chatRoomService.fetchRoomMembers(mLantaRenInfo.getChatRoomId(), type, 0, from + MEMBER_PAGE_SIZE)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        List<VoiceSeatWaitUser> users = new ArrayList<>();
                        // A result shorter than from yields an empty list as a success, not a
                        // failure.
                        for (int i = from; members != null && i < members.size(); i++) {
                            users.add(toWaitUser(members.get(i), i + 1));
                        }
                        if (callback != null) {
                            callback.onSuccess(users);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }

    private static VoiceSeatWaitUser toWaitUser(ChatRoomMember member, int rank) {
        IMExtension ext = memberExtension(member);
        // The chat-room nick and avatar are used when set, otherwise the extension's values. With
        // no extension, uid is 0 and gender is -1.
        String nick = !TextUtils.isEmpty(member.getNick()) ? member.getNick() : (ext != null ? ext.nickName : null);
        String avatar = !TextUtils.isEmpty(member.getAvatar()) ? member.getAvatar() : (ext != null ? ext.avatar : null);
        return new VoiceSeatWaitUser(rank,
                ext != null ? ext.uid : 0L,
                avatar,
                ext != null ? ext.ad : null,
                0,
                ext != null ? ext.tags : null,
                nick,
                ext != null ? ext.gender : -1,
                member.getAccount(),
                false,
                "");
    }

    /**
     * The "user" entry of a member's extension, written on enter as a JSON object or, in gzip
     * rooms, as a compressed string; the SDK may also hand it back as a map.
     */
    @SuppressWarnings("unchecked")
    private static IMExtension memberExtension(ChatRoomMember member) {
        Map<String, Object> extension = member.getExtension();
        Object user = extension != null ? extension.get("user") : null;
        if (user == null) {
            return null;
        }
        try {
            // The extension may arrive already decoded as a map, which is read field by field.
            if (user instanceof HashMap) {
                IMExtension ext = new IMExtension();
                ext.parserMap((HashMap<String, Object>) user);
                return ext;
            }
            String json = user.toString();
            // A string that does not start with "{" is treated as gzip output, matching
            // userExtension in gzip rooms. Other values are parsed from their toString text.
            if (user instanceof String && !json.trim().startsWith("{")) {
                json = GzipUtil.decompress(json);
            }
            return IMExtension.parserJSONObject(json);
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "bad member extension " + e);
            return null;
        }
    }

    @Override
    public void kickMember(String chatRoomId, String roomAccount, RequestCallback<Void> callback) {
        anchorImpl.kickMember(chatRoomId, roomAccount, callback);
    }

    @Override
    public void sendQueueUpdateList(Map<String, String> values, RequestCallback<List<String>> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "sendQueueUpdateList:lantaRenInfo is null");
            return;
        }
        // Nothing to write: no SDK call is made and the callback is not called.
        if (values == null || values.isEmpty()) {
            return;
        }
        // Converted to the SDK's own Entry type, which batchUpdateQueue takes.
        List<Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            list.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        // true asks the SDK to send a queue-change notification for the batch.
        chatRoomService.batchUpdateQueue(mLantaRenInfo.getChatRoomId(), list, true, null).setCallback(callback);
    }

    /**
     * Writes one queue key of this room's chat room (seats, blind progress, game status).
     */
    @Override
    public void sendQueueUpdate(String key, String value, RequestCallback<Void> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "sendQueueUpdate:lantaRenInfo is null");
            return;
        }
        chatRoomService.updateQueue(mLantaRenInfo.getChatRoomId(), key, value).setCallback(callback);
    }

    /**
     * A null callback applies the queue to the seats (mDefaultFetchQueueCallback).
     */
    @Override
    public void fetchQueue(RequestCallback<QueueContent> callback) {
        if (mLantaRenInfo == null) {
            LogUtils.debug(TAG, "fetchQueue:lantaRenInfo is null");
            return;
        }
        // Without a caller callback, the result is applied to the seats by the default callback.
        final RequestCallback<QueueContent> target = callback != null ? callback : mDefaultFetchQueueCallback;
        chatRoomService.fetchQueue(mLantaRenInfo.getChatRoomId()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> param) {
                QueueContent queueContent = new QueueContent();
                // The raw entries are kept, so the default callback can also pass on keys that are
                // not seats.
                queueContent.all_param = param;
                target.onSuccess(queueContent);
            }

            @Override
            public void onFailed(int code) {
                target.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                target.onException(exception);
            }
        });
    }

    @Override
    public void fetchMember(String key, RequestCallback<ChatRoomMember> callback) {
        // With no callback the result has nowhere to go, so the fetch is skipped.
        if (mLantaRenInfo == null || callback == null) {
            return;
        }
        chatRoomService.fetchRoomMembersByIds(mLantaRenInfo.getChatRoomId(), Collections.singletonList(key))
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        if (members == null || members.isEmpty()) {
                            // An empty result for the requested account is reported as failure
                            // code 404.
                            callback.onFailed(404);
                        } else {
                            callback.onSuccess(members.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onException(exception);
                    }
                });
    }

    /**
     * Applies one mixing command (AUDIO_MIXING_*) to the engine, then hands the message to the room
     * callback.
     */
    @Override
    public void audioMixingControl(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case AUDIO_MIXING_START:
                // START reads the file from the "url" entry of the message's data bundle.
                engine.startAudioMixing(message.getData().getString("url"));
                break;
            case AUDIO_MIXING_PAUSE:
                engine.pauseAudioMixing();
                break;
            case AUDIO_MIXING_RESUME:
                engine.resumeAudioMixing();
                break;
            case AUDIO_MIXING_STOP:
                engine.stopAudioMixing();
                break;
            case AUDIO_MIXING_VOLUME:
                // arg1 sets both the local playback volume and the volume sent to the channel.
                engine.setAudioMixingPlaybackVolume(message.arg1);
                engine.setAudioMixingSendVolume(message.arg1);
                break;
            default:
                break;
        }
        // Every message, unknown codes included, is forwarded after the engine step.
        if (mRoomCallback != null) {
            mRoomCallback.onAudioMixingMessage(message);
        }
    }

    @Override
    public void stopAudioMixing() {
        engine.stopAudioMixing();
    }

    @Override
    public void setMySeat(VoiceRoomSeat seat) {
        mMySeat = seat;
    }

    @Override
    public VoiceRoomSeat getMySeat() {
        return mMySeat;
    }

    @Override
    public List<VoiceRoomSeat> getSeats() {
        // Returns the live list, not a copy.
        return mSeats;
    }

    @Override
    public void onStartJoinChannel() {
        if (mRoomCallback != null) {
            mRoomCallback.onStartJoinChannel();
        }
    }

    /**
     * Joins the RTC channel to speak from the current seat. Without a seat nothing is joined;
     * with warnNoSeat the room callback hears of it as a failed channel enter.
     */
    @Override
    public void joinChannel(boolean warnNoSeat) {
        if (mMySeat == null || mLantaRenInfo == null || mUser == null) {
            if (warnNoSeat && mRoomCallback != null) {
                mRoomCallback.onEnterChannelRoom(false, ERROR_NO_SEAT);
            }
            return;
        }
        // Already in a channel: nothing happens, so calls from both seatChange and the UI do not
        // rejoin.
        if (engine.getChannelName() != null) {
            return;
        }
        onStartJoinChannel();
        int ret = pushTypeSwitcher.toRTC(mLantaRenInfo, mUser, true);
        // Only an immediate failure is reported here. The join result itself arrives through
        // rtcCallback.onJoinChannel.
        if (ret != NERtcEx.OK) {
            if (mRoomCallback != null) {
                mRoomCallback.onEnterChannelRoom(false, ret);
            }
            return;
        }
        // After joining, the local mute is taken from the seat's mute_local, and the engine mute
        // is that OR the manager mute.
        mLocalAudioMute = mMySeat.isMuteLocal();
        pushTypeSwitcher.mute(mLocalAudioMute || mMySeat.isMute());
    }

    @Override
    public void leaveChannel() {
        // The relay name is cleared whether or not a channel is joined, so a later relayControl
        // starts the relay afresh.
        mRelayChannelName = null;
        if (engine.getChannelName() != null) {
            pushTypeSwitcher.toCDN();
        }
    }

    @Override
    public void joinWorldChatRoom(Long livingIds) {
        if (mLantaRenInfo == null || mUser == null || livingIds == null) {
            return;
        }
        final String roomId = livingIds.toString();
        // The world id is set before entering, so messageObserver routes world messages as soon as
        // they arrive.
        mLantaRenInfo.worldNimChatRoomId = roomId;
        // Shares the room's observers. listen does nothing if they are already registered.
        listen(true);
        chatRoomService.enterChatRoomEx(enterData(roomId), 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData data) {
                pullHistory(roomId, true);
            }

            @Override
            public void onFailed(int code) {
                LogUtils.error(TAG, "joinWorldChatRoom onFailed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.error(TAG, "joinWorldChatRoom onException " + exception);
            }
        });
    }

    @Override
    public void exitWorldChatRoom(Long livingIds) {
        if (livingIds == null) {
            return;
        }
        // Always exits the given room. The stored world id is cleared only when it names that same
        // room.
        chatRoomService.exitChatRoom(livingIds.toString());
        if (mLantaRenInfo != null && TextUtils.equals(mLantaRenInfo.worldNimChatRoomId, livingIds.toString())) {
            mLantaRenInfo.worldNimChatRoomId = null;
        }
    }

    /**
     * The first open seat without a user, after the host seat 0. Muted (forbidden) seats count
     * only when forbidden is true.
     */
    @Override
    public VoiceRoomSeat getFirstEmptySeat(boolean forbidden) {
        // Example: seat 1 is on, seat 2 is locked, seat 3 is empty and muted, seat 4 is empty.
        // forbidden false gives seat 4, forbidden true gives seat 3, and with no match the result
        // is null.
        for (VoiceRoomSeat seat : mSeats) {
            if (seat.index == 0 || seat.isOn() || seat.getStatus() != VoiceRoomSeat.STATUS_INIT) {
                continue;
            }
            if (seat.isMute() && !forbidden) {
                continue;
            }
            return seat;
        }
        return null;
    }

    @Override
    public VoiceRoomInfo getLantaRenInfo() {
        return mLantaRenInfo;
    }

    /**
     * Returns whether the manager flag changed.
     */
    @Override
    public boolean setManager(boolean isManager) {
        // Example: calling with true twice returns true, then false.
        boolean changed = mIsManager != isManager;
        mIsManager = isManager;
        return changed;
    }

    /**
     * Writes the user's room extension (role, privileges) to the chat-room member entry.
     */
    @Override
    public InvocationFuture<Void> updateNERtcRoomRole(IMExtension role) {
        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        // Uses the same extension form as entry, gzip-compressed in gzip rooms.
        update.setExtension(userExtension(role));
        String roomId = mLantaRenInfo != null ? mLantaRenInfo.getChatRoomId() : null;
        // true asks the SDK to notify the room of the member update.
        return chatRoomService.updateMyRoomRole(roomId, update, true, null);
    }

    /**
     * Takes the local user on (true) or off (false) the given seat: the RTC channel follows, and
     * the seat operation callback and room callback hear of it.
     */
    public void seatChange(VoiceRoomSeat seat, boolean on) {
        if (seat == null) {
            return;
        }
        // The replaced seat is kept so onUpdateSeat can report old and new.
        VoiceRoomSeat old = replaceSeat(seat);
        if (on) {
            mMySeat = seat;
            // Joins without warning, since the seat is known to be set here.
            joinChannel(false);
            if (mSeatOperation != null) {
                mSeatOperation.onEnterSeat(seat, seat.isMute());
                // Reports the seat's stored local mute, so the UI shows it as soon as the user is
                // seated.
                mSeatOperation.onMuteLocalAudio(seat.isMuteLocal());
            }
        } else {
            mMySeat = null;
            // Drops the RTC channel, since only seated users speak.
            leaveChannel();
            if (mSeatOperation != null) {
                mSeatOperation.onLeaveSeat(seat, seat.isMute());
            }
        }
        if (mRoomCallback != null) {
            mRoomCallback.onUpdateSeat(old, seat, false);
        }
    }

    /**
     * Relays this room's audio into the PK opponent's channel (enable with a channel name), or
     * stops the relay. Only a user in the RTC channel can relay.
     */
    public void relayControl(boolean enable, String channelName) {
        // Example: while relaying to A, enabling A again does nothing, and enabling B stops A and
        // then starts B. A failed start leaves no relay name. Disabling, or passing an empty name,
        // stops any relay.
        if (enable && !TextUtils.isEmpty(channelName)) {
            if (TextUtils.equals(mRelayChannelName, channelName)) {
                return;
            }
            if (mRelayChannelName != null) {
                engine.stopChannelMediaRelay();
            }
            int ret = engine.startChannelMediaRelay(channelName);
            mRelayChannelName = ret == NERtcEx.OK ? channelName : null;
            if (ret != NERtcEx.OK) {
                LogUtils.debug(TAG, "relayControl start failed " + ret);
            }
        } else if (mRelayChannelName != null) {
            mRelayChannelName = null;
            engine.stopChannelMediaRelay();
        }
    }

    /**
     * Turns the PK voice effect on or off for the local voice.
     */
    public void audioEffect(boolean enabled) {
        // false passes 0 instead of the PK preset.
        engine.setAudioEffectPreset(enabled ? AUDIO_EFFECT_PRESET_PK : 0);
    }

    private EnterChatRoomData enterData(String roomId) {
        // Callers check mUser first, because nick, avatar and the extension come from it.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setNick(mUser.nick);
        data.setAvatar(mUser.avatar);
        data.setExtension(userExtension(new IMExtension(mUser, false)));
        return data;
    }

    private Map<String, Object> userExtension(IMExtension extension) {
        Map<String, Object> extens = new HashMap<>();
        // A null extension gives an empty map, which the SDK writes as no user entry.
        if (extension == null) {
            return extens;
        }
        JSONObject jsonObject = extension.format2JSONObject(true);
        boolean gzip = mLantaRenInfo != null && mLantaRenInfo.isGzipIm();
        // Gzip rooms store a compressed string, other rooms the JSONObject. memberExtension reads
        // both forms.
        extens.put("user", gzip ? GzipUtil.compress(jsonObject.toString()) : jsonObject);
        return extens;
    }

    private void pullHistory(String roomId, boolean world) {
        // Pulls the latest HISTORY_LIMIT messages, starting from time 0.
        chatRoomService.pullMessageHistory(roomId, 0, HISTORY_LIMIT).setCallback(new FetchCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                ArrayList<IMessageWrapper> wrappers = new ArrayList<>();
                if (messages != null) {
                    // newest first from the SDK; the callback gets them oldest first
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        ChatRoomMessage message = messages.get(i);
                        // Notifications such as queue changes and member in or out are left out of
                        // the history.
                        if (!(message.getAttachment() instanceof ChatRoomNotificationAttachment)) {
                            wrappers.add(new ChatRoomMessageWrapper(message));
                        }
                    }
                }
                if (mRoomCallback == null) {
                    return;
                }
                if (world) {
                    mRoomCallback.onReceiveHistoryWorldMessage(wrappers);
                } else {
                    mRoomCallback.onReceiveHistoryMessage(wrappers);
                }
            }
        });
    }

    /** The world chat room shares the message observer, so it keeps it registered. */
    private void stopListeningUnlessWorld() {
        // Listening stops only when no world chat room is set.
        if (mLantaRenInfo == null || mLantaRenInfo.worldNimChatRoomId == null) {
            listen(false);
        }
    }

    private void listen(boolean register) {
        // Both observers are registered and unregistered together, and only on a real state
        // change.
        if (mListening == register) {
            return;
        }
        mListening = register;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(inviteObserver, register);
    }

    /** An invitation to a seat (SeatCommands.inviteSeat) goes to the seat callback with its inviter. */
    private final Observer<CustomNotification> inviteObserver = notification -> {
        VoiceRoomUser inviter = SeatCommands.inviter(notification);
        // Notifications without an inviter are ignored.
        if (inviter != null && mSeatOperation != null) {
            mSeatOperation.onInviteSeat(inviter);
        }
    };

    /** Puts seat at its index; returns the seat it replaced. */
    private VoiceRoomSeat replaceSeat(VoiceRoomSeat seat) {
        // An out-of-range index leaves the list unchanged and returns null, which callers treat as
        // no previous seat.
        if (seat.index < 0 || seat.index >= mSeats.size()) {
            return null;
        }
        return mSeats.set(seat.index, seat);
    }

    private boolean isMine(VoiceRoomSeat seat) {
        // A user with an empty accid never owns a seat, so empty accounts do not match each other.
        return seat != null && mUser != null && !TextUtils.isEmpty(mUser.accid)
                && TextUtils.equals(seat.getAccount(), mUser.accid);
    }

    /** Seats from a full queue read: kept locally, reconciled by role, and passed on. */
    private void applySeats(List<VoiceRoomSeat> seats, boolean isOnLine) {
        // Stored first, so getSeats already returns the new seats when the role handler runs.
        for (VoiceRoomSeat seat : seats) {
            replaceSeat(seat);
        }
        if (mIsAnchor) {
            anchorImpl.initSeats(seats, isOnLine);
        } else {
            audienceImpl.initSeats(seats, isOnLine);
        }
        if (mRoomCallback != null) {
            mRoomCallback.onUpdateSeats(mSeats);
        }
    }

    private void onNotification(ChatRoomNotificationAttachment attachment) {
        NotificationType type = attachment.getType();
        if (type == NotificationType.ChatRoomQueueChange) {
            onQueueChange((ChatRoomQueueChangeAttachment) attachment);
        } else if (type == NotificationType.ChatRoomMemberIn || type == NotificationType.ChatRoomMemberExit) {
            boolean in = type == NotificationType.ChatRoomMemberIn;
            List<String> targets = attachment.getTargets();
            int count = targets != null ? targets.size() : 0;
            if (mLantaRenInfo != null) {
                // Example: an online count of 5 with 2 members leaving gives 3. The count never
                // drops below 0.
                mLantaRenInfo.setOnlineUserCount(Math.max(0, mLantaRenInfo.getOnlineUserCount() + (in ? count : -count)));
            }
            if (mRoomCallback != null) {
                // The callback gets the change, not the total.
                mRoomCallback.onOnlineUserCount(count, in);
                // a member leaving that is us, while we think we are in, was kicked out
                if (!in && mEntered && mUser != null && targets != null && targets.contains(mUser.accid)) {
                    mRoomCallback.onKickOut("kicked");
                }
            }
        }
    }

    private void onQueueChange(ChatRoomQueueChangeAttachment attachment) {
        if (attachment.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.BATCH_UPDATE) {
            Map<String, String> contents = attachment.getContentMap();
            if (contents == null) {
                return;
            }
            for (Map.Entry<String, String> entry : contents.entrySet()) {
                dealQueueChange(entry);
            }
        } else {
            // POLL and DROP take the key out: its value is gone
            String content = attachment.getChatRoomQueueChangeType() == ChatRoomQueueChangeType.OFFER
                    ? attachment.getContent() : null;
            // OFFER carries the new value. Other single-key changes pass null, which
            // dealQueueChange ignores for seats.
            dealQueueChange(new AbstractMap.SimpleEntry<>(attachment.getKey(), content));
        }
    }

    /**
     * Seat keys update the seat list and take the local user on or off a seat; every other key
     * goes to the room callback as a live change.
     */
    private void dealQueueChange(Map.Entry<String, String> entry) {
        String key = entry.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!VoiceRoomSeat.isSeatKey(key)) {
            if (mRoomCallback != null) {
                // false marks a live change, unlike the true used for the initial read.
                mRoomCallback.dealQueueChange(false, entry);
            }
            return;
        }
        // A removed seat key (null value) or unreadable JSON parses to null and leaves the seat
        // list unchanged.
        VoiceRoomSeat seat = VoiceRoomSeat.fromJson(entry.getValue());
        if (seat == null) {
            return;
        }
        // wasMine compares indexes and mine compares accounts, so together they tell apart moving,
        // sitting down, leaving and updating.
        boolean wasMine = mMySeat != null && mMySeat.index == seat.index;
        boolean mine = isMine(seat);
        if (mine && !wasMine) {
            if (mMySeat != null) {
                // moved to another seat: the channel stays, the seat changes
                VoiceRoomSeat oldSeat = mMySeat;
                VoiceRoomSeat empty = new VoiceRoomSeat(oldSeat.index);
                // The vacated seat becomes empty but keeps a locked or closed status. Example:
                // moving from seat 2 to seat 5 puts an empty STATUS_INIT seat at 2 and makes seat
                // 5 mMySeat, with no channel rejoin.
                empty.setStatus(oldSeat.getStatus() == VoiceRoomSeat.STATUS_ON ? VoiceRoomSeat.STATUS_INIT : oldSeat.getStatus());
                replaceSeat(empty);
                mMySeat = seat;
                replaceSeat(seat);
                if (mRoomCallback != null) {
                    mRoomCallback.onUpdateSeat(oldSeat, seat, false);
                }
            } else {
                // First seat for the user: joins the channel and tells both callbacks.
                seatChange(seat, true);
            }
            return;
        }
        if (wasMine && !mine) {
            // The seat at the user's index now holds someone else or no one, so the user is taken
            // off it and leaves the channel.
            seatChange(seat, false);
            return;
        }
        VoiceRoomSeat old = replaceSeat(seat);
        if (mine) {
            // the seat's own mute (by a manager) follows the queue
            boolean seatMuteChanged = old == null || old.isMute() != seat.isMute();
            mMySeat = seat;
            if (seatMuteChanged) {
                // Only a change in the manager mute touches the engine. The result is still ORed
                // with the local mute.
                pushTypeSwitcher.mute(seat.isMute() || mLocalAudioMute);
                if (mSeatOperation != null) {
                    mSeatOperation.onSeatMuted(seat.isMute());
                }
            }
        }
        if (mRoomCallback != null) {
            // Seats other than a move report null as the old seat.
            mRoomCallback.onUpdateSeat(null, seat, false);
        }
    }

    private final FetchCallback<QueueContent> mDefaultFetchQueueCallback = new FetchCallback<QueueContent>() {
        @Override
        public void onSuccess(QueueContent content) {
            // Each seat from the read replaces its entry. Other keys reach the room callback with
            // add true.
            applySeats(content.getSeats(), false);
            if (mRoomCallback != null && content.all_param != null) {
                for (Entry<String, String> entry : content.all_param) {
                    if (!VoiceRoomSeat.isSeatKey(entry.key)) {
                        mRoomCallback.dealQueueChange(true, new AbstractMap.SimpleEntry<>(entry.key, entry.value));
                    }
                }
            }
        }
    };

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Without room info, no message can be routed, so the batch is dropped.
            if (messages == null || messages.isEmpty() || mLantaRenInfo == null) {
                return;
            }
            String chatRoomId = mLantaRenInfo.getChatRoomId();
            String worldRoomId = mLantaRenInfo.worldNimChatRoomId;
            for (ChatRoomMessage message : messages) {
                // Only chat-room messages are handled. Messages from other chat rooms, such as a
                // PK room, match neither id below and are ignored.
                if (message == null || message.getSessionType() != SessionTypeEnum.ChatRoom) {
                    continue;
                }
                String sessionId = message.getSessionId();
                MsgAttachment attachment = message.getAttachment();
                if (TextUtils.equals(chatRoomId, sessionId)) {
                    if (attachment instanceof ChatRoomNotificationAttachment) {
                        onNotification((ChatRoomNotificationAttachment) attachment);
                        continue;
                    }
                    ChatRoomMessageWrapper wrapper = new ChatRoomMessageWrapper(message);
                    IAttachmentBean command = CommandAttachmentUtil.getCommand(wrapper);
                    if (mRoomCallback == null) {
                        continue;
                    }
                    // A close-room command goes to onRoomDismiss instead of onReceiveMessage.
                    if (command instanceof CloseRoomAttach) {
                        mRoomCallback.onRoomDismiss((CloseRoomAttach) command);
                    } else {
                        mRoomCallback.onReceiveMessage(wrapper);
                    }
                } else if (worldRoomId != null && TextUtils.equals(worldRoomId, sessionId)) {
                    // World notifications are dropped. Only ordinary world messages are passed on.
                    if (!(attachment instanceof ChatRoomNotificationAttachment) && mRoomCallback != null) {
                        mRoomCallback.onReceiveWorldMessage(new ChatRoomMessageWrapper(message));
                    }
                }
            }
        }
    };

    private final NERtcCallbackExImpl rtcCallback = new NERtcCallbackExImpl() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            if (mRoomCallback != null) {
                // Reports the join result that joinChannel left pending.
                mRoomCallback.onEnterChannelRoom(result == NERtcEx.OK, result);
            }
        }

        @Override
        public void onLeaveChannel(int result) {
            LogUtils.debug(TAG, "onLeaveChannel " + result);
        }

        @Override
        public void onDisconnect(int reason) {
            // A lost connection ends any relay. The room callback hears of it as a normal leave,
            // while mMySeat and mEntered stay as they were.
            mRelayChannelName = null;
            if (mRoomCallback != null) {
                mRoomCallback.onLeaveRoom(LEAVE_REASON_NORMAL);
            }
        }

        @Override
        public void onLocalAudioVolumeIndication(int volume) {
            if (mRoomCallback != null) {
                mRoomCallback.onSeatVolume(volume);
            }
        }

        @Override
        public void onLocalAudioVolumeIndication(int volume, boolean vad) {
            // The voice-activity flag is not used. Only the volume is passed on.
            onLocalAudioVolumeIndication(volume);
        }

        @Override
        public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalRemoteVolume) {
            if (mRoomCallback == null || speakers == null) {
                return;
            }
            for (NERtcAudioVolumeInfo info : speakers) {
                // Each remote speaker's volume goes out under its RTC uid.
                mRoomCallback.setSeatVolume(info.uid, info.volume);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int reason) {
            if (mRoomCallback != null) {
                // The engine's reason is carried in arg1 of an AUDIO_MIXING_STATE_CHANGED message.
                mRoomCallback.onAudioMixingMessage(Message.obtain(null, AUDIO_MIXING_STATE_CHANGED, reason, 0));
            }
        }

        @Override
        public void onMediaRelayStatesChange(int state, String channelName) {
            // A relay to the current channel going idle clears the name, so the next relayControl
            // call to that channel starts the relay instead of returning early.
            if (state == NERtcEx.RELAY_STATE_IDLE && TextUtils.equals(mRelayChannelName, channelName)) {
                mRelayChannelName = null;
            }
        }
    };
}
