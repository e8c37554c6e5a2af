/*
 * Serializable gift used for song picks: its icon and diamond price.
 */
package cn.lannenia.peanut.bean.sing;

import java.io.Serializable;

/**
 * 点歌礼物
 */
public class SongPickGift implements Serializable {
    public String icon;//礼物图标
    public int diamond;//礼物价格（钻石）
}
