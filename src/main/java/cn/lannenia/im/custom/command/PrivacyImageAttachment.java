/*
 * Reports a hidden-image tip whose receiver text depends on a diamond cost, with type code 70.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * 图片不可见消息
 */
public class PrivacyImageAttachment implements IAttachmentBean {
    /**
     * 对方未查看,设置付费时为0则免费查看
     */
    public int diamond_cost = 0;

    @Override
    public int getType() {
        return 70;
    }

    @Override
    public String getMsgType() {
        return "P2P_MYSTERY_PHOTO_TIP";
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        if (isSender){
            return AppUtils.getFormattedString(R.string.unlock_photo_self);
        } else {
            // A cost of 0 selects the free text; any other value, including a negative one, is
            // formatted into the cost text, so 20 fills the cost resource with 20.
            if (diamond_cost == 0){
                return AppUtils.getFormattedString(R.string.unlock_photo_free);
            } else {
                return AppUtils.getFormattedString(R.string.unlock_photo_cost, diamond_cost);
            }
        }
    }
}
