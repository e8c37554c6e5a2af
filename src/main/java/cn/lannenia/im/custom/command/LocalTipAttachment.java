/*
 * Wraps a locally created tip text given at construction, reporting type code 12, message type
 * tip_local and an empty description whatever isSender is.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * @Description :自定义文本消息体
 */
public class LocalTipAttachment implements IAttachmentBean {

    private String content;

    public LocalTipAttachment(String content) {
        this.content = content;
    }

    @Override
    public String getDesc(boolean isSender) {
        return "";
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public String getMsgType() {
        return "tip_local";
    }
}
