// Stand-in for the NetEase live player's retry config (com.netease.neliveplayer.sdk.model.NEAutoRetryConfig, not served): retry count and delays.
package com.netease.neliveplayer.sdk.model;

public class NEAutoRetryConfig {
    public int count;
    public long delayDefault;
    public long[] delayArray;
}
