package localserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for SleepRoutes: the tents of each live of a sleep (tent) room, who lies in each place
 * of a tent and what they paid for it, and who took a room's sleep reward.
 */
public class SleepState {

    /** tents of a sleep room (queue keys tent_key0 …), places in a tent */
    public static final int TENTS = 12;
    public static final int PLACES = 2;

    /** One place of a tent: its holder (0: free) and the diamonds the holder paid for it. */
    public static class Place {
        public long uid;
        public long diamond;
    }

    /** what taking a place someone else holds costs on top of what they paid */
    public long robDiamond = 50;
    /** live record id → tent key → places */
    public final Map<Long, Map<String, Place[]>> tents = new LinkedHashMap<>();
    /** room id → uids that took the room's sleep reward */
    public final Map<Long, Set<Long>> signed = new LinkedHashMap<>();

    /** The tents of the live, or null before the live's first tent is handed out. */
    public synchronized Map<String, Place[]> tentsOf(long liveRecordId) {
        return tents.get(liveRecordId);
    }

    /** Free tents for the live. */
    public synchronized Map<String, Place[]> createTents(long liveRecordId) {
        Map<String, Place[]> result = new LinkedHashMap<>();
        for (int i = 0; i < TENTS; i++) {
            Place[] places = new Place[PLACES];
            for (int p = 0; p < PLACES; p++) {
                places[p] = new Place();
            }
            result.put("tent_key" + i, places);
        }
        tents.put(liveRecordId, result);
        return result;
    }

    /** True the first time uid takes the room's reward. */
    public synchronized boolean sign(long roomId, long uid) {
        return signed.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(uid);
    }

    public synchronized boolean hasSigned(long roomId, long uid) {
        return signed.containsKey(roomId) && signed.get(roomId).contains(uid);
    }
}
