package cn.lannenia.peanut.bean;

/**
 * 底部导航单个 tab 的配置，of 为 tab 标识（FRIENDS、SQUARE、PARTY、MESSAGE、MY）
 */
public class TabConfig {
    public String of;
}
