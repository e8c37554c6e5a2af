/*
 * Room invite bean, with code 54 and wire type VOICE_ROOM_INVITE; its payload sits in a nested
 * InviteMessage whose text, empty by default, is returned as the description.
 */
package cn.lannenia.im.custom.command;

public class VoiceRoomInviteAttachment extends ChatRoomBaseAttachment {

    public static class InviteMessage {
        public long voice_room_id;
        public String icon = "";
        public String text = "";
        public String scheme = "";
    }


    public InviteMessage invite_message = new InviteMessage();
    public int chatType;

    @Override
    public int getType() {
        return 54;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_INVITE";
    }

    @Override
    public String getDesc(boolean isMe) {
        return invite_message.text;
    }
}
