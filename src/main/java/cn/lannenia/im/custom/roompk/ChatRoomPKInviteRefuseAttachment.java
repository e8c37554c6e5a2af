/*
 * Chat-room payload for message type VOICE_ROOM_MATCH_INVITE_REFUSE with type code 84 and a null
 * description; its only field, the boxed Long i, is set from the constructor's inviteId.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 语音开黑的拒绝邀请
 */
public class ChatRoomPKInviteRefuseAttachment extends ChatRoomBaseAttachment {

    public Long i;

    public ChatRoomPKInviteRefuseAttachment(Long inviteId) {
        this.i = inviteId;
    }

    @Override
    public int getType() {
        return 84;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_INVITE_REFUSE";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }
}
