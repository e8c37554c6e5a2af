/*
 * Holds the text, avatar, avatar dressing and button label of a guard tip behind plain getters and
 * setters, with fixed type code 37.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 守护提醒
 */
public class GuardTipAttachment implements IAttachmentBean {

    private String text;

    private String avatar;
    private String avatar_dress;
    private String btn_text;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 37;
    }

    @Override
    public String getDesc(boolean isSender) {
        // The description is a fixed class-name string and ignores isSender.
        return "GuardTipAttachment";
    }

    @Override
    public String getMsgType() {
        // Shares the LEVELUP message type with LevelUpMsgAttachment; only the type codes, 37 here
        // and 32 there, tell them apart.
        return "LEVELUP";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_dress(String avatar_dress) {
        this.avatar_dress = avatar_dress;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
