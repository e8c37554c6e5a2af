/*
 * Holds the fields of a level-up card message, such as title, icon, text, content, link, unlock
 * content and image, and text color, behind plain getters and setters, with type code 32 and
 * message type LEVELUP.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * @Description :升级消息自定义消息体
 */
public class LevelUpMsgAttachment implements IAttachmentBean {

    private String title;//标题
    private String icon;//icon下url
    private String text;
    private String content;//内容
    private String scheme_url;//跳转链接
    private String unlock_content;//解锁内容
    private String unlock_image;//解锁图片
    /**
     * text_color is reached only through the camel-case accessors getTextColor and setTextColor,
     * unlike scheme_url, whose accessors keep the underscore.
     */
    private String text_color;//文字颜色

    public String getContent() {
        return content;
    }

    @Override
    public String getDesc(boolean isSender) {
        // Returns a fixed class-name string; isSender has no effect.
        return "LevelUpMsgAttachment";
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String getMsgType() {
        // GuardTipAttachment returns the same LEVELUP message type; the type codes 32 and 37 are
        // what differ.
        return "LEVELUP";
    }

    public String getScheme_url() {
        return scheme_url;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return text_color;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 32;
    }

    /**
     * unlock_content and unlock_image likewise use camel-case accessor names.
     */
    public String getUnlockContent() {
        return unlock_content;
    }

    public String getUnlockImage() {
        return unlock_image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScheme_url(String scheme_url) {
        this.scheme_url = scheme_url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String color) {
        text_color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlockContent(String unlock_content) {
        this.unlock_content = unlock_content;
    }

    public void setUnlockImage(String unlock_image) {
        this.unlock_image = unlock_image;
    }
}
