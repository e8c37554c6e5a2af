/*
 * Fieldless marker bean, told apart by its type string rather than its code.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 刷新用户Qchat星球列表（只作通知，没有数据）
 */
public class RefreshStarsAttachment implements IAttachmentBean {

    /**
     * Because of this code, getCommandType gives the same result for this bean as for a message
     * that carries no bean.
     */
    @Override
    public int getType() {
        return -1;//没有本地类型编号，同 ChatConstant.MESSAGE_TYPE_UNDEF
    }

    @Override
    public String getDesc(boolean isSender) {
        return "RefreshStarsAttachment";
    }

    @Override
    public String getMsgType() {
        return "REFRESH_USER_QCHAT";
    }
}
