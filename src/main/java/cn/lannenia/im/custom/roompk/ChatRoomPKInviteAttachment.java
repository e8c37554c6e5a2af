/*
 * Chat-room payload for message type VOICE_ROOM_MATCH_INVITE with type code 83 and a null
 * description, built only through its four-argument constructor.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 语音开黑的游戏房间邀请消息
 */
public class ChatRoomPKInviteAttachment extends ChatRoomBaseAttachment {

    /**
     * This is a boxed Long, so it stays null when the constructor receives null, unlike the
     * primitive int t.
     */
    public Long i;
    public String c;
    public String n;
    public int t;

    public ChatRoomPKInviteAttachment(Long inviteId, String cover, String nickName, int type) {
        this.i = inviteId;
        this.c = cover;
        this.n = nickName;
        this.t = type;
    }

    @Override
    public int getType() {
        return 83;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_INVITE";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }
}
