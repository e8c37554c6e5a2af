/*
 * Create-contract message with avatars, gift details, the sender's nickname and a private text m
 * with highlight list h. getDesc returns m as plain text, while getDescWithHighLight passes m, h,
 * R.color.white and null to AppUtils to build a clickable highlighted sequence.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

import app.util.AppUtils;

/**
 * 创建契约
 */
public class ContractCreateAttachment implements IAttachmentBean {

    public long id;

    public List<String> avatars;

    public String gift_icon;

    public String gift_name;

    public String from_nick_name;

    private String m;

    private List<HighLightBean> h;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "CREATE_CONTRACT";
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
