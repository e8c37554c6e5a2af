/*
 * Serializable red packet record; title defaults to an empty string.
 */
package cn.lannenia.im.bean;

import java.io.Serializable;

/**
 * 红包：id、祝福语、钻石数
 */
public class RedPackageBean implements Serializable {
    public long red_packet_id;
    public String title = "";
    public long diamonds;
}
