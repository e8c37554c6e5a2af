/*
 * Bean carrying one user's new room role, with code 51 and wire type VOICE_ROOM_USER_ROLE_UPDATE;
 * isManager matches only the exact string MANAGER, so an empty or lower-case role gives false.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class VoiceRoomUserRoleUpdateAttachment implements IAttachmentBean {

    public long uid;
    public String role = "";

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_USER_ROLE_UPDATE";
    }

    public boolean isManager() {
        return "MANAGER".equals(role);
    }

    @Override
    public String getDesc(boolean isMe) {
        return "VoiceRoomUserRoleUpdateAttachment:uid= " + uid + ",role=" + role;
    }
}
