package cn.lannenia.peanut.bean;

/**
 * 送礼等级进度：current/count 为进度，desc 为进度说明，icon 为等级图标。
 */
public class LevelInfo {
    public int current;
    public int count;
    public String desc;
    public String icon;
}
