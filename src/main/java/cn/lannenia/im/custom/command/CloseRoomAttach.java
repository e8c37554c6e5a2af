/*
 * Has no fields. The bean only marks a close-room command, returning code 49, its type string and
 * its class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室关闭房间（只作通知）
 */
public class CloseRoomAttach implements IAttachmentBean {

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public String getMsgType() {
        return "CLOSE_VOICE_ROOM";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "CloseRoomAttach";
    }
}
