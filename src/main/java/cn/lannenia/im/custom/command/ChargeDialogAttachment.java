/*
 * Holds a charge dialog's background image and remaining seconds behind plain getters and setters.
 * The interface methods give its local code 53, its type string and a fixed class-name
 * description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 充值弹窗
 */
public class ChargeDialogAttachment implements IAttachmentBean {

    /**
     * 弹窗背景图
     */
    private String dialog_bg;
    /**
     * 倒计时剩余秒数
     */
    private long left_seconds;

    public String getDialog_bg() {
        return dialog_bg;
    }

    public void setDialog_bg(String dialog_bg) {
        this.dialog_bg = dialog_bg;
    }

    /**
     * Returns the value exactly as set. A field that was never set reads 0.
     */
    public long getLeft_seconds() {
        return left_seconds;
    }

    public void setLeft_seconds(long left_seconds) {
        this.left_seconds = left_seconds;
    }

    @Override
    public int getType() {
        return 53;//充值弹窗，同 ChatConstant
    }

    @Override
    public String getDesc(boolean isSender) {
        return "ChargeDialogAttachment";
    }

    @Override
    public String getMsgType() {
        return "CHARGE_DIALOG";
    }
}
