// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): last-mile network probe result.
package com.netease.lava.nertc.sdk;

public class LastmileProbeResult {
    public int state;
    public int rtt;
}
