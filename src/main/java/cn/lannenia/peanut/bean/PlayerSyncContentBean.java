/*
 * Gson-mapped message body listing regions, each pairing a user id with a volume level; uid is
 * boxed and can be null when the key is absent.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 玩家状态消息体
 */
public class PlayerSyncContentBean {

    @SerializedName(value = "regions")
    public List<Regions> regions;

    public static class Regions {
        @SerializedName(value = "uid")
        public Long uid;
        @SerializedName(value = "volume")
        public int volume;
    }
}
