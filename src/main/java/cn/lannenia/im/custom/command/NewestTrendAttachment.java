/*
 * Carries the image URL, id, creation time and attention value of a newest trend as public fields,
 * with type code 72.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * 最新动态
 */
public class NewestTrendAttachment implements IAttachmentBean {

    public String trendImageUrl;
    public long trendId;
    public long createTime;
    public int attention;

    @Override
    public int getType() {
        return 72;
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        // The description is the formatted trend string resource for sender and receiver alike.
        return AppUtils.getFormattedString(R.string.trend);
    }

    @Override
    public String getMsgType() {
        return "TREND_CHAT_MSG";
    }
}
