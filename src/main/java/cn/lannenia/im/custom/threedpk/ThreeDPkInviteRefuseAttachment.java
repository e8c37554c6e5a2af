/*
 * Carries an invite refusal as a custom message body holding only a user id. It reports type 102,
 * next to the invite's 100, and gives no description text.
 */
package cn.lannenia.im.custom.threedpk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

/**
 * 3D趣配对自定义消息体 邀请拒绝
 */
public class ThreeDPkInviteRefuseAttachment extends ChatRoomBaseAttachment {
    public Long i;

    public ThreeDPkInviteRefuseAttachment(Long uid) {
        this.i = uid;
    }

    @Override
    public int getType() {
        return 102;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE";
    }

    @Override
    public String getDesc(boolean isSimple) {
        return null;
    }
}
