/*
 * Holds the state of one game session, each field bound by JsonKey to a short key such as "gid" or
 * "ps". The host id and the times are boxed Long and can be null, unlike the primitive ids and
 * status.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

import json.JsonKey;

/**
 * @Description 海龟汤
 */

public class HGTGame {
    /**
     * 游戏id
     */
    @JsonKey("gid")
    public long gameId;

    /**
     * 海龟汤id
     */
    @JsonKey("tid")
    public long turtleId;

    /**
     * 海龟汤游戏状态
     */
    @JsonKey("s")
    public int status;

    /**
     * 主持人id
     */
    @JsonKey("hid")
    public Long hostId;

    /**
     * 玩家id list
     */
    @JsonKey("ps")
    public List<Long> players;

    /**
     * 游戏开始时间
     */
    @JsonKey("st")
    public Long startTime;

    /**
     * 游戏结束时间
     */
    @JsonKey("et")
    public Long endTime;

    /**
     * 更新时间
     */
    @JsonKey("ut")
    public Long updateTime;

    @JsonKey("c")
    public List<Integer> clues;
}
