/*
 * Keeps one map shared by all callers; ConcurrentHashMap lets several threads read and write last
 * exposure times.
 */
package t3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 曝光埋点：记录每个位置（key）上次曝光的时间，用来去掉短时间内的重复曝光
 */
public class ViewPositionUtil {

    private static final Map<String, Long> exposureTimes = new ConcurrentHashMap<>();

    public static Map<String, Long> getExposureTimes() {
        return exposureTimes;
    }
}
