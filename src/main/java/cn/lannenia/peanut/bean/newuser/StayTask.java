/*
 * Plain holder for one stay-task tier: its reward details and a claimed flag.
 */
package cn.lannenia.peanut.bean.newuser;

import cn.lannenia.peanut.bean.home.sign.Rewards;

/**
 * 停留任务的一档：奖励和是否已领取
 */
public class StayTask {
    /**
     * 1 = 已领取
     */
    public int reward;
    /**
     * Reward details for this tier, held apart from the claimed flag above.
     */
    public Rewards reward_info;
}
