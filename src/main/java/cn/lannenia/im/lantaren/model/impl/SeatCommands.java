package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import cn.lannenia.im.lantaren.model.LantaRenUser;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import app.util.JsonBuilder;

import json.JsonUtils;

/**
 * Point-to-point custom notifications for seat operations.
 */
final class SeatCommands {

    static final String COMMAND_INVITE_SEAT = "INVITE_SEAT";

    private SeatCommands() {
    }

    /**
     * An invitation to take a seat, sent to the invited user's account with the caller's custom
     * info. Returns null when the user has no account.
     */
    static CustomNotification inviteSeat(LantaRenUser user, String customInfo) {
        if (user == null || TextUtils.isEmpty(user.accid)) {
            return null;
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(user.accid);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(JsonBuilder.create()
                .put("command", COMMAND_INVITE_SEAT)
                .put("user", JsonUtils.toJson(user))
                .put("custom_info", customInfo)
                .getJson().toString());
        notification.setTime(System.currentTimeMillis());
        return notification;
    }
}
