/*
 * Voice-room red packet message filled by one all-field constructor, which stores the title in t,
 * the details in m and the colour in bc. getDesc returns null, so there is no summary; getList and
 * getBgColor return m and bc.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.VoiceRoomCommonBroadcastDetail;

import java.util.List;

public class ChatRoomRedPacketAttachment extends ChatRoomBaseAttachment {

    /**
     * The Long parameters are boxed, so any of them can be null and is stored as given.
     */
    public ChatRoomRedPacketAttachment(Long end_time, Long id, Long start_time, String avatar, String nick_name, String title, String type, List<VoiceRoomCommonBroadcastDetail> details, String bgColor, Long uid) {
        this.end_time = end_time;
        this.id = id;
        this.start_time = start_time;
        this.avatar = avatar;
        this.nick_name = nick_name;
        this.t = title;
        this.type = type;
        this.m = details;
        this.bc = bgColor;
        this.uid = uid;
    }

    public Long end_time;

    public Long id;

    public Long start_time;

    public String avatar;

    public String nick_name;

    public String t;

    public String type;

    public Long uid;

    public List<VoiceRoomCommonBroadcastDetail> m;

    public String bc;

    public String getBgColor() {
        return bc;
    }

    @Override
    public int getType() {
        return 73;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_RED_PACKET";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return null;
    }

    public List<VoiceRoomCommonBroadcastDetail> getList() {
        return m;
    }
}
