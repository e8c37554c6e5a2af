/*
 * Holds player settings as public mutable fields, with every default assigned in the constructor.
 */
package app.player.model;

/**
 * 播放器配置项
 */
public class PlayerOptions {
    /**
     * 低延时选项
     */
    public LatencyMode mode;
    /**
     * 缓存长度选项
     */
    public int cacheSize;
    /**
     * 是否循环播放
     */
    public boolean loopEnabled;
    /**
     * 是否静音
     */
    public boolean muted;
    /**
     * 低延时重试次数
     */
    public int retryCount;
    /**
     * 起播位置
     */
    public int startPositionMs;
    /**
     * 是否自动播放
     */
    public boolean autoPlay;
    /**
     * 是否开启低延时
     */
    public boolean lowLatencyEnabled;
    /**
     * 是否显示调试信息
     */
    public boolean debug;

    /**
     * Defaults are FAST mode, autoplay on, 10 retries and start at 0 ms, with looping, mute, low
     * latency and debug all off.
     */
    public PlayerOptions() {
        mode = LatencyMode.FAST;
        // 150 * 1024 * 1024 = 157,286,400.
        cacheSize = 150 * 1024 * 1024;
        loopEnabled = false;
        muted = false;
        retryCount = 10;
        startPositionMs = 0;
        autoPlay = true;
        lowLatencyEnabled = false;
        debug = false;
    }

    public static PlayerOptions create() {
        return new PlayerOptions();
    }

}
