/*
 * Declares every voice-room operation the app calls: room setup and entry, seat invites and seat
 * state, local and room audio, member and queue reads and writes, audio mixing, the RTC channel
 * and the world chat room. The static methods hand out and release the single instance kept by
 * NERtcVoiceRoomImpl. In the shown implementation, calls must follow an order: init registers the
 * callbacks and starts the engine, then initRoom sets the room and user, then enterRoom enters the
 * chat room. The queue and member calls return early until initRoom has run.
 */
package cn.lannenia.im.lantaren.model;

import android.content.Context;
import android.os.Message;

import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.QueueContent;
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser;
import cn.lannenia.im.lantaren.model.impl.NERtcVoiceRoomImpl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;
import java.util.Map;

/**
 * Facade whose shared instance is held by NERtcVoiceRoomImpl; the static methods only delegate to
 * it.
 */
public abstract class NERtcVoiceRoom {

    /**
     * Synchronized on NERtcVoiceRoom.class. destroySharedInstance takes no lock here.
     */
    public static synchronized NERtcVoiceRoom sharedInstance(Context context) {
        // In the implementation, the first call builds the instance from the application context,
        // and later calls return that same object whatever context they pass.
        return NERtcVoiceRoomImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        // Releases the engine and drops both callbacks, so the next sharedInstance call builds a
        // new instance with empty seats.
        NERtcVoiceRoomImpl.destroySharedInstance();
    }

    abstract public InvocationFuture<Void> updateNERtcRoomRole(IMExtension role);

    /**
     * Room events go to roomCallback and seat events to seatOperation.
     */
    abstract public void init(String appKey, NERtcVoiceRoomDef.RoomCallback roomCallback, ISeatOperation seatOperation);

    abstract public void initRoom(VoiceRoomInfo roomInfo, VoiceRoomUser anchor);

    /**
     * With isAnchor true and hasAnchor false, the shared queue keys are seeded first. Either way
     * the queue is then read and applied to the seats.
     */
    abstract public void initSeats(boolean hasAnchor, boolean isAnchor);

    /**
     * role is compared only with NERtcVoiceRoomImpl.ROLE_ANCHOR (1). Any other value enters as
     * audience.
     */
    abstract public void enterRoom(int role, boolean isRestrictedMode);

    /**
     * isClosedRoom clears the seats only when the local user is the anchor. leavePK also exits the
     * PK chat room named in the room info.
     */
    abstract public void leaveRoom(boolean isClosedRoom, boolean leavePK);

    abstract public void inviteSeat(VoiceRoomUser lantaRenUser, String customInfo, RequestCallback<Void> callback);

    abstract public boolean muteLocalAudio(boolean muteAudio);

    public abstract boolean isLocalAudioMute();

    abstract public void startLocalAudio();

    abstract public void stopLocalAudio();

    abstract public boolean muteRecordDevice(boolean mute);

    abstract public boolean muteRoomAudio(boolean mute);

    abstract public boolean isRoomAudioMute();

    /**
     * Takes the NERtcVoiceRoomDef.RoomAudioQuality values: 0 default, 1 high, 2 music.
     */
    abstract public void setAudioQuality(int quality);

    abstract public void setSpeaker(boolean enable);

    abstract public void setAudioCaptureVolume(int volume);

    abstract public void enableEarback(boolean enable);

    /**
     * In the implementation, page counts from 0 with 20 members per page, so page 1 yields ranks
     * 21 to 40.
     */
    public abstract void fetchMembersNormalList(int page, RequestCallback<List<VoiceSeatWaitUser>> callback);


    public abstract void fetchMembersGuestList(int page, RequestCallback<List<VoiceSeatWaitUser>> callback);


    public abstract void kickMember(String chatRoomId, String roomAccount, RequestCallback<Void> callback);


    public abstract void sendQueueUpdateList(Map<String, String> map, RequestCallback<List<String>> callback);

    /**
     * In the implementation, the first argument is used as the queue key and the second as its
     * value.
     */
    public abstract void sendQueueUpdate(String chatRoomId, String key, RequestCallback<Void> callback);

    public abstract void fetchQueue(RequestCallback<QueueContent> callback);

    public abstract void fetchMember(String key, RequestCallback<ChatRoomMember> callback);

    /**
     * Takes an android.os.Message; RoomCallback.onAudioMixingMessage also receives this type.
     */
    public abstract void audioMixingControl(Message message);

    public abstract void stopAudioMixing();

    /**
     * Stores the local user's seat; getMySeat returns it.
     */
    public abstract void setMySeat(VoiceRoomSeat seat);

    /**
     * Returns null while the local user is on no seat.
     */
    public abstract VoiceRoomSeat getMySeat();

    /**
     * 获取麦位列表
     *
     * @return
     */
    public abstract List<VoiceRoomSeat> getSeats();

    /**
     * 开始加入语聊房
     */
    abstract public void onStartJoinChannel();

    /**
     * warnNoSeat only decides whether the room callback hears about a missing seat. Without a
     * seat, no channel is joined either way.
     */
    abstract public void joinChannel(boolean warnNoSeat);

    /**
     * 退出频道
     */
    abstract public void leaveChannel();


    // 世界频道
    public abstract void joinWorldChatRoom(final Long livingIds);

    public abstract void exitWorldChatRoom(final Long livingIds);



    /**
     * Skips seat 0. Muted seats count only when forbidden is true.
     */
    abstract public VoiceRoomSeat getFirstEmptySeat(boolean forbidden);

    abstract public VoiceRoomInfo getLantaRenInfo();

    /**
     * Returns true only when the flag changed.
     */
    abstract public boolean setManager(boolean isManager);

}
