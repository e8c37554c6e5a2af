package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.util.JsonBuilder;

import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point-to-point custom notifications for seat operations.
 */
final class SeatCommands {

    static final String COMMAND_INVITE_SEAT = "INVITE_SEAT";

    private SeatCommands() {
    }

    /**
     * An invitation to take a seat, sent to the invited user's account with the inviter (user) and
     * the caller's custom info. Returns null when the invited user has no account.
     */
    static CustomNotification inviteSeat(VoiceRoomUser invited, VoiceRoomUser inviter, String customInfo) {
        if (invited == null || TextUtils.isEmpty(invited.accid)) {
            return null;
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(invited.accid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JsonBuilder.create()
                .put("command", COMMAND_INVITE_SEAT)
                .put("user", JsonUtils.toJson(inviter))
                .put("custom_info", customInfo)
                .getJson().toString());
        notification.setTime(System.currentTimeMillis());
        return notification;
    }

    /** The inviter of an invitation made by inviteSeat; null for any other notification. */
    static VoiceRoomUser inviter(CustomNotification notification) {
        try {
            JSONObject content = new JSONObject(notification.getContent());
            return COMMAND_INVITE_SEAT.equals(content.optString("command"))
                    ? JsonUtils.fromJson(content.optString("user"), VoiceRoomUser.class) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
