/*
 * Carries a real-name status string for an auth status change command, in a private field with a
 * getter and setter, and uses its class name as description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 实名认证状态变化
 */
public class RealAuthStatusMsgAttachment implements IAttachmentBean {

    /**
     * 认证状态，与 UserInfo.real_auth_status 相同（如 "PASS"、"DENY"）
     */
    private String status;

    /**
     * Null until setStatus runs.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getType() {
        return 46;//自定义消息认证状态，同 ChatConstant
    }

    @Override
    public String getDesc(boolean isSender) {
        return "RealAuthStatusMsgAttachment";
    }

    @Override
    public String getMsgType() {
        return "REAL_AUTH_STATUS";
    }
}
