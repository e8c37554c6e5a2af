package app.player.model;

import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig;

/**
 * 播放重试配置
 */
public class PlayerRetryConfig extends NEAutoRetryConfig {
}
