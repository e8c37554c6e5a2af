/*
 * Chat-room payload for message type VOICE_ROOM_MATCH_ACCEPT with type code 85 and a null
 * description. Its eight public fields are either all set by the full constructor or left at their
 * defaults by the empty one.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 语音开黑的接受邀请
 */
public class ChatRoomPKInviteAcceptAttachment extends ChatRoomBaseAttachment {
    public long i = 0;
    public long r = 0;
    public String c = "";
    public String n = "";
    public long ri = 0;
    public long e = 0;
    /**
     * Unlike the other String fields, cn and t have no empty default, so the empty constructor
     * leaves them null.
     */
    public String cn;
    public String t;

    public ChatRoomPKInviteAcceptAttachment() {

    }

    public ChatRoomPKInviteAcceptAttachment(long inviterId, long receiverId, String channel, String nickName, long roomId, long expireTime,String cnName,String title) {
        this.i = inviterId;
        this.r = receiverId;
        this.c = channel;
        this.n = nickName;
        this.e = expireTime;
        this.ri = roomId;
        this.cn = cnName;
        this.t = title;
    }

    @Override
    public int getType() {
        return 85;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_ACCEPT";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }
}
