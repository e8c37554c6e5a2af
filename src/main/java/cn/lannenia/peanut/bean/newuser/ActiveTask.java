/*
 * Describes one active task: its name, scheme and type, a status string whose three named values
 * are declared below, and its reward list.
 */
package cn.lannenia.peanut.bean.newuser;

import cn.lannenia.peanut.bean.home.sign.Rewards;

import java.util.List;

/**
 * 活跃任务
 */
public class ActiveTask {
    public static final String STATUS_REWARD = "REWARD"; // 已领取
    public static final String STATUS_FINISH = "FINISH"; // 已完成未领取
    public static final String STATUS_NOT_FINISH = "NOT_FINISH"; // 未完成

    public String name;
    public String scheme;
    public String type;
    public String status;
    public List<Rewards> reward_info;
}
