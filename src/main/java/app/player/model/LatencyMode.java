/*
 * Lists the latency modes a player can be set to, each carrying an int value from 0 to 4 that
 * follows declaration order.
 */
package app.player.model;

/**
 * 低延时模型
 */
public enum LatencyMode {
    /**
     * 极速模式
     */
    FAST(0),
    /**
     * 低时延模式
     */
    LOW_LATENCY(1),
    /**
     * 流畅模式
     */
    FLUENCY(2),
    /**
     * 抗抖动模式
     */
    ANTI_JITTER(3),
    /**
     * 延时拉起模式
     */
    DELAY_PULL_UP(4);

    public final int value;

    LatencyMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Builds a new array on each call, in declaration order, so a caller changing it does not
     * affect other callers.
     */
    public static LatencyMode[] allModes() {
        return new LatencyMode[]{
                FAST,
                LOW_LATENCY,
                FLUENCY,
                ANTI_JITTER,
                DELAY_PULL_UP
        };
    }
}
