/*
 * Fieldless marker bean whose only content is its identity: code 48, its type string, and its
 * class name as description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 刷新用户信息（只作通知，没有数据）
 */
public class RefreshUserInfoAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 48;//刷新用户信息，同 ChatConstant
    }

    @Override
    public String getDesc(boolean isSender) {
        return "RefreshUserInfoAttachment";
    }

    @Override
    public String getMsgType() {
        return "REFRESH_USER_INFO";
    }
}
