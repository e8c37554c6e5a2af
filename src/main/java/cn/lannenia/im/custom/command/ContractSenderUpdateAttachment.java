/*
 * Sender-side contract upgrade message with id and avatars. getDesc returns the private text m,
 * and getDescWithHighLight passes m and the highlight list h to AppUtils with R.color.white and
 * null to get a clickable highlighted sequence.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

import app.util.AppUtils;

/**
 * 契约发起方契约进阶消息
 */
public class ContractSenderUpdateAttachment implements IAttachmentBean {

    public long id;

    public List<String> avatars;

    private String m;

    private List<HighLightBean> h;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "SENDER_UPDATE_CONTRACT";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return m;
    }

    public CharSequence getDescWithHighLight(Context context) {
        return AppUtils.buildClickableHighLightSpan(context, m, h
            , R.color.white, null);
    }
}
