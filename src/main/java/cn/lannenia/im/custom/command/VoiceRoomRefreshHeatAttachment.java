/*
 * Tags a heat-refresh notice with type 58 and message type VOICE_ROOM_REFRESH_HEAT. It holds no
 * data, so its description is only the class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室刷新热度值信息（只作通知）
 */
public class VoiceRoomRefreshHeatAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 58;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_REFRESH_HEAT";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "VoiceRoomRefreshHeatAttachment";
    }
}
