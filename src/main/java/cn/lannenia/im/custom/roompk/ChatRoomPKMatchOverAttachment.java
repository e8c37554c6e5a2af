/*
 * Chat-room payload for message type VOICE_ROOM_MATCH_OVER with type code 86 and a null
 * description. Its constructor stores the list of VoiceRoomPkOverBean results in l, pkId in p and
 * announcement in a, keeping the caller's list reference.
 */
package cn.lannenia.im.custom.roompk;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.lannenia.work.bean.VoiceRoomPkOverBean;

import java.util.List;

/**
 * 语音开黑的游戏结束消息
 */
public class ChatRoomPKMatchOverAttachment extends ChatRoomBaseAttachment {

    public List<VoiceRoomPkOverBean> l;

    public long p;

    /**
     * 提示语 字段
     */
    public String a;

    public ChatRoomPKMatchOverAttachment(List<VoiceRoomPkOverBean> overInfos, long pkId, String announcement) {
        this.l = overInfos;
        this.p = pkId;
        this.a = announcement;
    }

    @Override
    public int getType() {
        return 86;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_OVER";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }
}
