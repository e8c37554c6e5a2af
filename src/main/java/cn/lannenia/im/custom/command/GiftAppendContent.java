/*
 * Plain holder for a gift message's extra text and highlight list; it is not an IAttachmentBean
 * itself. The getters and setters read and write the public fields directly.
 */
package cn.lannenia.im.custom.command;

import java.util.List;

import cn.lannenia.common.bean.HighLightBean;

/**
 * 礼物消息可带的追加文案：有 append_content 时公屏直接显示它，hl_texts 是其中要高亮的片段
 */
public class GiftAppendContent {

    public String append_content;

    public List<HighLightBean> hl_texts;

    public String getAppendContent() {
        return append_content;
    }

    public List<HighLightBean> getHighLightBeans() {
        return hl_texts;
    }

    public void setAppendContent(String append_content) {
        this.append_content = append_content;
    }

    public void setHighLightBeans(List<HighLightBean> hl_texts) {
        this.hl_texts = hl_texts;
    }
}
