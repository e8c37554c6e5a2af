/*
 * Aggregate gift panel response; every part is a public field and is null when absent.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * api/auth/gift/collections 的返回：礼物分页、通用横幅、获取豆子的地址、送礼等级与钱包余额。
 */
public class GiftCombineV2Bean {
    public List<GiftTab> gift_tabs;
    public GiftBanner banner;
    public String bean_get_url;
    public LevelInfo level_info;
    public WalletBean account;
}
