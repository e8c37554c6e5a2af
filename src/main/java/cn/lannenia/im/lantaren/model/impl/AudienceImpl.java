/*
 * Audience-side seat and chat state: tracks whether this user may send text, and reconciles the
 * local seat with the server's seat list. enterRoom, updateRoomInfo and updateMemberInfo all
 * funnel into muteText, which forwards to the optional callback. initSeats follows the same
 * reconcile rules as the anchor side but never writes seats to the queue. initRoom must supply the
 * user before initSeats runs.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom;
import cn.lannenia.im.lantaren.model.VoiceRoomInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.List;

import app.toast2.ToastUtil;

class AudienceImpl {

    private static final String TAG = "AudienceImpl";
    private final NERtcVoiceRoomInner mLantaRen;
    private final ChatRoomService chatRoomService;
    private final MsgService msgService;
    private ISeatOperation mSeatOperationCallback;
    private VoiceRoomUser user;
    private VoiceRoomInfo lantaRenInfo;

    /**
     * The only assignment of the field, so the instanceof check in initSeats passes whenever it is
     * non-null.
     */
    public AudienceImpl(NERtcVoiceRoomImpl mLantaRen) {
        this.mLantaRen = mLantaRen;
        chatRoomService = NIMClient.getService(ChatRoomService.class);
        msgService = NIMClient.getService(MsgService.class);
    }

    /**
     * Mutes when the room, or this member permanently or temporarily, is muted. It never unmutes,
     * so a state left from an earlier room can persist.
     */
    public void enterRoom(EnterChatRoomResultData data) {
        clearSeats();
        ChatRoomMember chatRoomMember = data.getMember();
        //需要同步设置禁言状态
        if (data.getRoomInfo().isMute() ||
                chatRoomMember.isTempMuted() || chatRoomMember.isMuted()) {
            muteText(true);
        }
    }

    public void clearSeats() {
    }

    /**
     * Only mutes. Lifting the room-wide mute sends nothing here.
     */
    public void updateRoomInfo(ChatRoomInfo roomInfo) {
        if (roomInfo.isMute()) {
            muteText(true);
        }
    }

    /**
     * Only unmutes, and only when both member flags are clear. A member update that sets a mute is
     * not forwarded.
     */
    public void updateMemberInfo(ChatRoomMember roomMember) {
        if (!roomMember.isTempMuted() && !roomMember.isMuted()) {
            muteText(false);
        }
    }

    public void setSeatOperationCallback(ISeatOperation mSeatOperationCallback) {
        this.mSeatOperationCallback = mSeatOperationCallback;
    }

    /**
     * The event is dropped when no callback is registered.
     */
    public void muteText(boolean isMute) {
        if (mSeatOperationCallback != null) {
            mSeatOperationCallback.onTextMuted(isMute);
        }
    }

    /**
     * Reads user.accid without a null check, so initRoom must run first.
     */
    public void initSeats(List<VoiceRoomSeat> seats, boolean isOnLine) {
        boolean isMine = false;
        VoiceRoomSeat mySeat = null;
        for (VoiceRoomSeat seat : seats) {
            // If the account appears on more than one seat, the last match wins.
            if (TextUtils.equals(seat.getAccount(), user.accid)) {
                isMine = true;
                mySeat = seat;
            }
        }
        //网络恢复的情况
        if (isOnLine) {
            if (!isMine) { //服务器麦位已无自己，本地仍在麦上，本地下麦并提示
                if (mLantaRen != null && mLantaRen.getMySeat() != null) {
                    // For a room type other than NERtcVoiceRoomImpl, the local seat stays set and
                    // only the toast shows.
                    if (mLantaRen instanceof NERtcVoiceRoomImpl) {
                        VoiceRoomSeat mySeatNow = mLantaRen.getMySeat();
                        mySeatNow.setUser(null);
                        ((NERtcVoiceRoomImpl) mLantaRen).seatChange(mySeatNow, false);
                    }
                    ToastUtil.showResource(R.string.fall_with_network_bad);
                } else {
                    ToastUtil.showResource(R.string.network_restored);
                }
            } else {
                ToastUtil.showResource(R.string.network_restored);
            }
        } else {
            if (isMine) { //本地麦位为空，服务器麦位不为空，去服务端上麦
                // The getMySeat() == null guard keeps a repeated call from joining the channel a
                // second time.
                if (mLantaRen != null && mLantaRen.getMySeat() == null) {
                    mLantaRen.setMySeat(mySeat);
                    mLantaRen.joinChannel(true);
                    if (mSeatOperationCallback != null) {
                        mSeatOperationCallback.onEnterSeat(mySeat, true);
                        mSeatOperationCallback.onMuteLocalAudio(mySeat.isMuteLocal());
                    }
                }
            }
        }
    }

    public void leaveRoom() {
    }

    public void initRoom(VoiceRoomInfo room, VoiceRoomUser user) {
        this.lantaRenInfo = room;
        this.user = user;
    }

}
