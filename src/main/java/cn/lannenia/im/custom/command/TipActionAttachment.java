/*
 * Carries a tip message with highlighted text pieces and an icon, with type code 13 and message
 * type TIP_TEXT_MSG.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

/**
 * 多地区小灰条text+href消息
 */
public class TipActionAttachment implements IAttachmentBean {

    public List<HighLightBean> hl_texts;
    public String message = "";
    public String icon = "";

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public String getDesc(boolean isSender) {
        // The description is the message itself, an empty string unless it was reassigned.
        return message;
    }

    @Override
    public String getMsgType() {
        return "TIP_TEXT_MSG";
    }
}
