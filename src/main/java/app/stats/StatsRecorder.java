/*
 * Records, per host, a small JSON string of the latest one-way time and total size, keeping at
 * most 100 hosts in a synchronized map that drops the oldest inserted host first. One shared
 * instance is created lazily through the nested holder class, and blank hosts are ignored.
 */
package app.stats;

import anet.channel.util.StringUtils;

import java.util.Collections;
import java.util.Map;

import network.NetworkStats;

/**
 * Keeps the latest statistics per host as JSON strings.
 */
public class StatsRecorder implements StatsCallback {

    public Map<String, String> cache = Collections.synchronizedMap(new LruStringMap(this));

    public static class Holder {
        public static StatsRecorder instance = new StatsRecorder();
    }

    public StatsRecorder() {
    }

    public static StatsRecorder getInstance() {
        return Holder.instance;
    }


    @Override
    public void record(String host, NetworkStats stats) {
        if (StringUtils.isBlank(host)) {
            return;
        }
        StringBuilder sb = new StringBuilder(48);
        sb.append("{\"oneWayTime\" : ").append(stats.oneWayTime).
                append(", \"totalSize\" : ").append(stats.totalSize).
                append("}");

        // A later put for the same host replaces its value without moving it in insertion order.
        cache.put(host, sb.toString());
    }

}
