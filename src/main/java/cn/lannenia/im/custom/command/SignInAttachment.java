/*
 * Fieldless marker bean with code -1, so its type string is what sets it apart. Its description is
 * its class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 签到提醒（只作通知，没有数据）
 */
public class SignInAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return -1;//没有本地类型编号，同 ChatConstant.MESSAGE_TYPE_UNDEF
    }

    @Override
    public String getDesc(boolean isSender) {
        return "SignInAttachment";
    }

    @Override
    public String getMsgType() {
        return "SIGN_IN";
    }
}
