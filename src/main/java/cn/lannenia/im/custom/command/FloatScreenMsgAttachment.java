/*
 * Float-screen message describing a popup's text, icon, highlighted ranges, gradient and border
 * colours, button label and jump link, with private fields behind getters and setters. A set of
 * public fields adds a background image, platform, minimum wealth level, voice room id, vest_bag,
 * black and type. getDesc returns a fixed literal, not message.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class FloatScreenMsgAttachment implements IAttachmentBean {
    /**
     * By the field comment, a value of 0 or below means no timeout, so 0 does not mean closing at
     * once; 3000 would mean three seconds.
     */
    private long duration_ms;//悬浮窗展示时长，单位毫秒，非正数表示无超时间
    private String icon;//悬浮窗图标
    private List<HighLightBean> hl_texts;//消息高亮文字区域

    private String start_color;//渐变起始颜色
    private String end_color;//渐变终止颜色
    private String border_color;//描边颜色
    private String btn_text;//跳转按钮文案
    private String schema;//跳转地址
    private String message;
    public String bg_image;
    public String platform;
    public int min_wealth_level;
    public long voice_room_id;
    public String vest_bag;
    public boolean black = false;
    public String type;

    public String getBorder_color() {
        return border_color;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public long getDuration_ms() {
        return duration_ms;
    }

    public String getEnd_color() {
        return end_color;
    }

    public List<HighLightBean> getHl_texts() {
        return hl_texts;
    }

    public String getIcon() {
        return icon;
    }

    public String getSchema() {
        return schema;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setBorder_color(String borderColor) {
        this.border_color = borderColor;
    }

    public void setBtn_text(String btnText) {
        this.btn_text = btnText;
    }

    public void setDuration_ms(long durationMs) {
        this.duration_ms = durationMs;
    }

    public void setEnd_color(String endColor) {
        this.end_color = endColor;
    }

    public void setHl_texts(List<HighLightBean> hlTexts) {
        this.hl_texts = hlTexts;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setStart_color(String startColor) {
        this.start_color = startColor;
    }



    /**
     * message has its own getter and setter; getDesc does not return it, so read the text through
     * getMessage.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public String getMsgType() {
        return "FLOAT_SCREEN_MSG";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return "FloatScreenMsgAttachment";
    }
}
