package app.stats;

import network.NetworkStats;

/**
 * Callback that records network statistics.
 */
public interface StatsCallback {

    /**
     * Records the statistics for a host.
     * @param host request host.
     * @param stats {@link NetworkStats}
     */
    void record(String host, NetworkStats stats);
}
