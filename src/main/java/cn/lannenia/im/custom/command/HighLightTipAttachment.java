/*
 * Wraps one highlight text bean for a room tip, and the preview text is taken from that bean.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 聊天室公共中间提示，tip_msg 里的高亮部分由 AppUtils.buildHighLightSpan 处理
 */
public class HighLightTipAttachment implements IAttachmentBean {
    public HighLightTextBean tip_msg;

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_COMMON_MIDDLE_TIP";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        // A null tip_msg gives "" instead of throwing. Otherwise its text field is returned
        // unchanged.
        return tip_msg != null ? tip_msg.text : "";
    }
}
