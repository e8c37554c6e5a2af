/*
 * Holds one gift entry with its count plus backpack details such as sent, expiring and limited
 * counts, and optional blind box data.
 */
package cn.lannenia.peanut.bean;

import cn.lannenia.peanut.bean.gift.BlindBoxInfo;

public class GiftCell {
    public long id;
    public int gift_num;

    public int sended_num;//已送个数
    public String expire_date;//过期时间
    public int expire_num;//过期个数
    public long back_pack_id;//背包记录id
    public int limit_num;//限量个数
    public String num_show;// 显示个数

    public int blind_box_high_num;//进度条阈值

    public int blind_box_low_schedule;//盲盒档位

    public BlindBoxInfo gift_blind_bind_vo;//盲盒依赖信息
}
