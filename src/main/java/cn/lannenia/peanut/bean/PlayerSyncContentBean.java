package cn.lannenia.peanut.bean;

import java.util.List;

import ks.c_2;

/**
 * 玩家状态消息体
 */
public class PlayerSyncContentBean {

    @c_2(value = "regions")
    public List<Regions> regions;

    /**
     * Pairs a user id with a volume; uid is boxed and may be null.
     */
    public static class Regions {
        @c_2(value = "uid")
        public Long uid;
        @c_2(value = "volume")
        public int volume;
    }
}
