package cn.lannenia.peanut.bean.pk;

/**
 * PK 段位（聊天室队列里 pk_level 键的 JSON），icon 为段位图标地址
 */
public class PKLevel {

    public String icon;
}
