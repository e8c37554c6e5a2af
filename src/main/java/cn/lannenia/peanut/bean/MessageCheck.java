/*
 * Only chat_limit equal to 1 disables chat; chatToast gives the message to show.
 */
package cn.lannenia.peanut.bean;

public class MessageCheck {
    private int chat_limit;
    private String chat_limit_toast = "";

    public String chatToast() {
        return chat_limit_toast;
    }

    public boolean enableChat() {
        return chat_limit != 1;
    }

}
