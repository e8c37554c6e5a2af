package cn.lannenia.im.lantaren.model.impl;

import android.text.TextUtils;

import cn.lannenia.im.lantaren.model.VoiceRoomInfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

/**
 * Member operations on one room's chat room.
 */
class RoomQuery {

    private final VoiceRoomInfo lantaRenInfo;
    private final ChatRoomService chatRoomService;

    RoomQuery(VoiceRoomInfo lantaRenInfo, ChatRoomService chatRoomService) {
        this.lantaRenInfo = lantaRenInfo;
        this.chatRoomService = chatRoomService;
    }

    /**
     * Removes account from the chat room. chatRoomId falls back to this room's chat room when
     * empty.
     */
    void kickMember(String chatRoomId, String account, RequestCallback<Void> callback) {
        String roomId = TextUtils.isEmpty(chatRoomId) ? lantaRenInfo.getChatRoomId() : chatRoomId;
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }
        chatRoomService.kickMember(roomId, account, null).setCallback(callback);
    }
}
