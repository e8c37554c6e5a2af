/*
 * Carries a chat-room invite as a custom message body holding a user id, cover, nickname and type
 * in short public fields. It reports type 100 and the invite message type string.
 */
package cn.lannenia.im.custom.threedpk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 3D趣配对自定义消息体 邀请
 */
public class ThreeDPkInviteAttachment extends ChatRoomBaseAttachment{
    public Long i;
    public String c;
    public String n;
    public int t;

    public ThreeDPkInviteAttachment(Long uid, String cover, String nickname, int type) {
        this.i = uid;
        this.c = cover;
        this.n = nickname;
        this.t = type;
    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DISCO_MATCH_INVITE";
    }

    @Override
    public String getDesc(boolean isSimple) {
        // No description text is produced for either the simple or the full form.
        return null;
    }
}
