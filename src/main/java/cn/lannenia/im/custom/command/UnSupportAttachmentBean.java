/*
 * Fallback payload for messages whose type is not handled: it reports
 * ChatConstant.MESSAGE_TYPE_UNDEF, an empty message type, and a description taken from a localized
 * string resource.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * 未支持的类型
 */
public class UnSupportAttachmentBean implements IAttachmentBean {

    @Override
    public int getType() {
        return ChatConstant.MESSAGE_TYPE_UNDEF;
    }

    @Override
    public String getMsgType() {
        return "";
    }

    @Override
    public String getDesc(boolean isMe) {
        return AppUtils.getFormattedString(R.string.upsupport_message);
    }
}
