package cn.lannenia.peanut.bean.pk;

/**
 * 一条 PK 道具使用记录（api/auth/voice/rooms/match/contribution 的列表项），time 为毫秒时间
 */
public class PKRecord {

    public String content;
    public long time;
}
