package cn.lannenia.im.bean;

import java.io.Serializable;

/**
 * 广播内容的一段：t 为类型（0 文本，1 宏），d 为文字，c 为高亮颜色，u 为点击跳转的 schema。
 */
public class VoiceRoomCommonBroadcastDetail implements Serializable {
    public int t;
    public String d;
    public String c;
    public String u;
}
