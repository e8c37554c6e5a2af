/*
 * Pairs a change type code with its new value, held as an untyped Object that a reader must cast.
 * The TYPE_ constants are not contiguous (0, 3, then 5 to 11), so codes 1, 2 and 4 match no
 * constant here.
 */
package cn.lannenia.peanut.bean;

public class ChangedInfo {
    /**
     * 昵称
     */
    public static final int TYPE_NICK = 0;
    /**
     * 备注
     */
    public static final int TYPE_NOTE = 3;
    /**
     * 话题
     */
    public static final int TYPE_TOPIC = 5;
    /**
     * 系统通知
     */
    public static final int TYPE_NOTICE = 6;
    /**
     * 签名音
     */
    public static final int TYPE_SOUND = 7;
    /**
     * 契约誓言
     */
    public static final int TYPE_CONTRACT_OATH = 8;
    /**
     * 恋爱官昵称
     */
    public static final int TYPE_LOVE_NICK = 9;
    /**
     * 抖音ID
     */
    public static final int TYPE_DY_ID = 10;
    /**
     * 聊天问候
     */
    public static final int TYPE_CHAT_HI = 11;

    public int type;

    public Object content;

    public ChangedInfo(int type, Object content) {
        this.type = type;
        this.content = content;
    }

}
