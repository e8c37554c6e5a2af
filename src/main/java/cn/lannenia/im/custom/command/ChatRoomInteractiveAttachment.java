/*
 * Chat-room interactive notice with its text, display position, auto-leave flag, button label and
 * jump link; message doubles as the summary.
 */
package cn.lannenia.im.custom.command;

public class ChatRoomInteractiveAttachment extends ChatRoomBaseAttachment {

    //互动通知文案
    public String message = "";

    public String remind_method = "";//展示位置

    public boolean quit_live;//是否自动下麦

    public String button_txt;//按钮文案

    public String schema_url = "";//跳转地址

    @Override
    public int getType() {
        return 42;
    }

    @Override
    public String getMsgType() {
        return "VOICE_LIVE_INTERACTIVE_MSG";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return message;
    }
}
