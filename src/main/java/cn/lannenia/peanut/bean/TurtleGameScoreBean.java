package cn.lannenia.peanut.bean;

/**
 * Result of rating a turtle game (player or host score).
 */
public class TurtleGameScoreBean {
    /**
     * 评分奖励
     */
    private String reward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
