/*
 * Insertion-ordered string map that drops its eldest entry whenever a put leaves it holding more
 * than 100 entries.
 */
package app.stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStringMap extends LinkedHashMap<String, String> {
    public final StatsRecorder recorder;
    private static final int MAX_CAPACITY = 100;

    public LruStringMap(StatsRecorder recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public boolean removeEldestEntry(final Map.Entry<String, String> eldest) {
        // After a put brings the size to 101, this returns true and the oldest inserted entry is
        // removed, leaving 100.
        return size() > MAX_CAPACITY;
    }
}
