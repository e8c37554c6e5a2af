/*
 * Public fields with no logic; blind_box_low_total defaults to 0 when unset.
 */
package cn.lannenia.peanut.bean.gift;

/**
 * 盲盒礼物的解锁信息：blind_box_low_total 解锁所需次数，解锁后的礼物名与图片。
 */
public class BlindBoxInfo {
    public int blind_box_low_total;
    public String blind_box_up_name;
    public String blind_box_up_image;
}
