/*
 * Holds no fields. The bean marks a tip message by code 65 and its type string, with its class
 * name as description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 海龟汤小贴士
 */
public class TurtleProcessTipAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 65;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_TURTLE_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return "TurtleProcessTipAttachment";
    }
}
