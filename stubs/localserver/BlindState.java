package localserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the local server keeps for blind-date rooms (game type BLIND_DATE): each user's heart value, which the test
 * side sets (as gifts on the seats would raise it); a published pair's all_heart is the sum of its two users' values.
 */
public class BlindState {

    /** uid → the user's heart value in the blind-date round */
    public final Map<Long, Long> hearts = new ConcurrentHashMap<>();
    /** live record id → how many times its blind-date result was published */
    public final Map<Long, Integer> published = new ConcurrentHashMap<>();

    long heart(long uid) {
        return hearts.getOrDefault(uid, 0L);
    }
}
