package cn.lannenia.im.custom;

/**
 * 自定义消息里携带的数据。getMsgType 是线上的类型字符串（如 "CHAT_TIP"），getType 是本地的类型编号。
 */
public interface IAttachmentBean {

    int getType();

    /**
     * 会话列表、通知等处显示的描述文字。
     */
    CharSequence getDesc(boolean isSender);

    String getMsgType();
}
