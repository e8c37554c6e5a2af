/*
 * Keeps the anchor's side of a voice room's seats in step with the chat-room queue, and sends seat
 * invitations as custom notifications. initRoom stores the room and user and builds the RoomQuery
 * that kickMember needs. editSeatName and initQueueKeys write queue entries through
 * mLantaRen.sendQueueUpdate. initSeats compares the server seat list with the local seat and drops
 * or restores that seat; when no seat has an account it writes nine fresh seats.
 * mSeatOperationCallback is optional, and every use of it is null-checked.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.blind.BlindProgressBean;
import cn.lannenia.im.lantaren.model.ISeatOperation;
import cn.lannenia.im.lantaren.model.NERtcVoiceRoom;
import cn.lannenia.im.lantaren.model.PKNERtcVoiceRoom;
import cn.lannenia.im.lantaren.model.VoiceRoomInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;

import helper.RoomJumpHelper;

import app.util.JsonBuilder;

import json.JsonUtils;

import app.toast2.ToastUtil;

/**
 * Anchor-side seat and queue writer. initRoom must run before initSeats or editSeatName, because
 * both read lantaRenInfo and mLantaRenUser without null checks.
 */
class AnchorImpl {

    /**
     * Room object that performs the queue writes, holds the local seat and joins the RTC channel.
     */
    private final NERtcVoiceRoomInner mLantaRen;
    /**
     * Null when the one-argument constructor is used.
     */
    private final PKNERtcVoiceRoom mPkLantaRen;
    private ISeatOperation mSeatOperationCallback;
    private VoiceRoomInfo lantaRenInfo;
    private VoiceRoomUser mLantaRenUser;
    private final MsgService msgService;
    /**
     * Built only by initRoom; until then kickMember does nothing.
     */
    private RoomQuery mRoomQuery;

    public AnchorImpl(NERtcVoiceRoomInner mLantaRen) {
        this(mLantaRen, null);
    }

    public AnchorImpl(NERtcVoiceRoomInner mLantaRen, PKNERtcVoiceRoom mPkLantaRen) {
        this.mLantaRen = mLantaRen;
        this.mPkLantaRen = mPkLantaRen;
        // Used only by sendNotification.
        msgService = NIMClient.getService(MsgService.class);
    }

    public void enterRoom() {
    }

    public void clearSeats() {
    }

    public void setSeatOperationCallback(ISeatOperation mSeatOperationCallback) {
        this.mSeatOperationCallback = mSeatOperationCallback;
    }

    /**
     * Moves update_time forward and never back. Stored 2000 with now 1500 becomes 2100; stored
     * 1000 with now 1500 becomes 1500.
     */
    public void editSeatName(VoiceRoomSeat seat) {
        long updateTime = seat.update_time;
        long curTime = System.currentTimeMillis();
        if (updateTime > curTime) {
            seat.update_time = updateTime + 100;
        } else {
            seat.update_time = curTime;
        }
        seat.live_record_id = lantaRenInfo.live_record_id;
        // The queue key comes from seat.getKey(), so writing the same seat index again overwrites
        // the earlier entry.
        mLantaRen.sendQueueUpdate(seat.getKey(),
                seat.toJsonString(), new RoomJumpHelper<Void>(null) {
                    @Override
                    public void onSuccess(Void param) {
                        super.onSuccess(param);
                    }
                });
    }

    /**
     * Seeds three queue keys: blind progress at 0 stamped with the current time, and status 0 for
     * the two game keys. No callbacks are passed, so a failed write goes unreported.
     */
    public void initQueueKeys() {
        mLantaRen.sendQueueUpdate("blind_progress", JsonUtils.toJson(
                new BlindProgressBean(0, System.currentTimeMillis())), null);
        //默认触发值为0
        mLantaRen.sendQueueUpdate("DiscosDancing", JsonBuilder.create().put("status", 0)
                .getJson().toString(), null);
        mLantaRen.sendQueueUpdate("BattleGame",
                JsonBuilder.create().put("status", 0).getJson().toString(), null);
    }

    public void inviteSeat(VoiceRoomUser user, String encodeAccid, RequestCallback<Void> callback) {
        // The target user, the anchor (mLantaRenUser) as sender, and the encoded account all go
        // into the command.
        CustomNotification notification = SeatCommands.inviteSeat(user, mLantaRenUser, encodeAccid);
        sendNotification(notification, callback);
    }

    private void sendNotification(CustomNotification notification, RequestCallback<Void> callback) {
        // A null notification calls onException with no throwable and sends nothing.
        if (notification == null) {
            if (callback != null) {
                callback.onException(null);
            }
            return;
        }
        // False lets the notification also reach users who are offline when it is sent.
        notification.setSendToOnlineUserOnly(false);
        msgService.sendCustomNotification(notification).setCallback(callback);
    }

    public void kickMember(String encodeAccid, String account, RequestCallback<Void> callback) {
        // Before initRoom the request is dropped and the callback is never called.
        if (mRoomQuery != null) {
            mRoomQuery.kickMember(encodeAccid, account, callback);
        }
    }

    public void initSeats(List<VoiceRoomSeat> seats, boolean isOnLine) {
        boolean isMine = false;
        // Stays true only if every seat has an empty account, which includes an empty list.
        boolean initSeat = true;
        VoiceRoomSeat mySeat = null;
        for (VoiceRoomSeat seat : seats) {
            String account = seat.getAccount();
            if (!TextUtils.isEmpty(account)) {
                initSeat = false;
            }
            // If the account appears on more than one seat, the last match becomes mySeat.
            if (TextUtils.equals(account, mLantaRenUser.accid)) {
                isMine = true;
                mySeat = seat;
            }
        }

        //网络恢复的情况
        if (isOnLine) {
            if (!isMine) { //服务器麦位已无自己，本地仍在麦上，本地下麦并提示
                if (mLantaRen != null && mLantaRen.getMySeat() != null) {
                    // Only NERtcVoiceRoomImpl can be told of the seat change. For another room
                    // type the local seat stays set, but the toast still appears.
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
                // The getMySeat() == null guard stops a repeated call from joining the channel
                // twice.
                if (mLantaRen != null && mLantaRen.getMySeat() == null) {
                    mLantaRen.setMySeat(mySeat);
                    mLantaRen.joinChannel(true);
                    if (mSeatOperationCallback != null) {
                        mSeatOperationCallback.onEnterSeat(mySeat, true);
                        // Reports the server seat's own mute flag, not the local one.
                        mSeatOperationCallback.onMuteLocalAudio(mySeat.isMuteLocal());
                    }
                }
            }
        }

        // Runs whether or not this is a reconnect, so an all-empty server list is always
        // rewritten.
        if (initSeat) {
            // All nine indices are always written. With FIVE_SEAT, seats 0–4 get status 0 and
            // seats 5–8 get status 3; any other seat type gives status 0 to all nine.
            int roomSeatNum = 9;
            if (lantaRenInfo != null && TextUtils.equals(lantaRenInfo.getSeatType(), "FIVE_SEAT")) {
                roomSeatNum = 5;
            }
            for (int i = 0; i < 9; i++) {
                VoiceRoomSeat seat = new VoiceRoomSeat(i);
                if (i >= roomSeatNum) {
                    seat.setStatus(3);
                } else {
                    seat.setStatus(0);
                }
                // Each seat is stamped and written to the queue on its own, which makes nine
                // separate updates.
                editSeatName(seat);
            }
        }
    }

    /**
     * Calling again replaces the room, the user and the RoomQuery.
     */
    public void initRoom(VoiceRoomInfo room, VoiceRoomUser user) {
        lantaRenInfo = room;
        mLantaRenUser = user;
        mRoomQuery = new RoomQuery(room, NIMClient.getService(ChatRoomService.class));
    }
}
