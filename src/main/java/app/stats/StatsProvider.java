package app.stats;

/**
 * Gives access to the shared {@link StatsCallback}.
 */
public class StatsProvider {

    /**
     * Returns the single StatsRecorder, created when its holder class is first used.
     */
    public static StatsCallback get() {
        return StatsRecorder.getInstance();
    }
}
