/*
 * Holds a nobility level-up card: welcome text, level, SVG URLs, a jump schema and a privilege
 * list, behind getters and setters, with type code 68 and message type NOBLE_LEVEL_UP.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.NoblePrivilegesBean;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

/**
 * @Description :贵族升级卡片消息
 */
public class NobilityUpMsgAttachment implements IAttachmentBean {
    /**
     * The string fields start as empty strings, so their getters return an empty string rather
     * than null unless a setter stores null.
     */
    private String text = "";            //欢迎升级到xx
    private String level = "";            //贵族等级
    private String svg_url = "";            //svg地址
    private String svg_ext_url = "";            //svg解压后地址
    private String schema = "";            //跳转地址
    /**
     * Unlike the strings, the privilege list has no default and stays null until
     * setNoble_privileges is called; the getter hands back the stored list itself.
     */
    private List<NoblePrivilegesBean> noble_privileges; //贵族特权

    public String getLevel() {
        return level;
    }

    public List<NoblePrivilegesBean> getNoble_privileges() {
        return noble_privileges;
    }

    public String getSchema() {
        return schema;
    }

    public String getSvgExtUrl() {
        return svg_ext_url;
    }

    public String getSvgUrl() {
        return svg_url;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 68;
    }

    @Override
    public String getDesc(boolean isSender) {
        // Returns a fixed class-name string regardless of isSender.
        return "NobilityUpMsgAttachment";
    }

    @Override
    public String getMsgType() {
        return "NOBLE_LEVEL_UP";
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNoble_privileges(List<NoblePrivilegesBean> noble_privileges) {
        this.noble_privileges = noble_privileges;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSvgExtUrl(String svg_ext_url) {
        this.svg_ext_url = svg_ext_url;
    }

    public void setSvgUrl(String svg_url) {
        this.svg_url = svg_url;
    }

    public void setText(String text) {
        this.text = text;
    }
}
