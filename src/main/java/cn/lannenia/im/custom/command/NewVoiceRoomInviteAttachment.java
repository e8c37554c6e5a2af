/*
 * Command bean for the new room invite, carrying room id, cover and name, with code 99, wire type
 * NEW_VOICE_ROOM_INVITE and a fixed string resource as its description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.utils.VersionUtil;

/**
 * 新版语音聊天室邀请
 */
public class NewVoiceRoomInviteAttachment extends ChatRoomBaseAttachment {

    public long voice_room_id;
    public String cover;
    public String name;

    @Override
    public int getType() {
        return 99;
    }

    @Override
    public String getMsgType() {
        return "NEW_VOICE_ROOM_INVITE";
    }

    @Override
    public String getDesc(boolean isSender) {
        return VersionUtil.getString(R.string.txt_new_invite_room);
    }
}
