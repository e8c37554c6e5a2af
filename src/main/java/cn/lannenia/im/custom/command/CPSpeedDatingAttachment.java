/*
 * Wraps one guide bean as a speed-dating chat message, with a fixed type code, the message type
 * CP_SPEED_DATING_MSG and a localised summary.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.CpGuideBean;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * cp速配消息
 */
public class CPSpeedDatingAttachment implements IAttachmentBean {

    //cp速配引导信息
    public CpGuideBean renveRiaBean;

    public CPSpeedDatingAttachment(CpGuideBean renveRiaBean) {
        this.renveRiaBean = renveRiaBean;
    }

    @Override
    public int getType() {
        return 94;
    }

    @Override
    public String getMsgType() {
        return "CP_SPEED_DATING_MSG";
    }

    @Override
    public CharSequence getDesc(boolean hideRevoked) {
        // The summary comes only from a string resource and ignores both the flag and the wrapped
        // bean.
        return AppUtils.getFormattedString(R.string.txt_cp_speed_dating);
    }
}
