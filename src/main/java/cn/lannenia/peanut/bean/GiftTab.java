/*
 * Plain holder; both fields stay null when the response omits them.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 礼物面板的一个分页：name 为标签名，gifts 为该页的礼物格子（按显示顺序）。
 */
public class GiftTab {
    public String name;
    public List<GiftCell> gifts;
}
