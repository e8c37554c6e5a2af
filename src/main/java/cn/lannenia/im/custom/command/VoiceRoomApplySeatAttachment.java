/*
 * Carries no data. The bean only signals a seat panel update through code 52, its type string and
 * a class-name description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 远程开麦面板更新（只作通知）
 */
public class VoiceRoomApplySeatAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 52;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_AWAIT_MIKE_UPDATE";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "VoiceRoomApplySeatAttachment";
    }
}
