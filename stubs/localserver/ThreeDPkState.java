package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's state of 3D PK (ThreeDPkRoutes): each room's PK settings (PKSettingBean: time 15, 30 or 60,
 * close and random_close 0 on, 1 closed) and the players' points.
 */
public class ThreeDPkState {

    /** room id → {time, close, random_close} */
    public final Map<Long, int[]> settings = new LinkedHashMap<>();

    /**
     * room id → uid → {score, seat_score}: each player's points in the room's 3D PK games (the game reports them; the
     * tree shows no report, so the test side adds them with {@link #addScore}).
     */
    public final Map<Long, Map<Long, long[]>> scores = new LinkedHashMap<>();

    public synchronized void addScore(long roomId, long uid, long score, long seatScore) {
        long[] sum = scores.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new long[2]);
        sum[0] += score;
        sum[1] += seatScore;
    }

    synchronized int[] setting(long roomId) {
        return settings.getOrDefault(roomId, new int[] {15, 0, 0});
    }
}
