/*
 * Banner data with two constructors: the no-argument one leaves every field null, and the other
 * sets the image and link.
 */
package cn.lannenia.peanut.bean;

/**
 * 礼物面板底部横幅：banner_img 图片，banner_url 点击跳转地址，type 点击埋点类型。
 */
public class GiftBanner {
    public String banner_img;
    public String banner_url;
    public String type;

    public GiftBanner() {
    }

    /**
     * The type field stays null here.
     */
    public GiftBanner(String banner_img, String banner_url) {
        this.banner_img = banner_img;
        this.banner_url = banner_url;
    }
}
