package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link GuardRoutes}: the gold and silver guards of each voice room (who bought
 * which guard, until when) and the guard prices. A guard of a room is a guard of its owner too, whose guard list
 * ranks the buyers by the diamonds they spent (their intimacy).
 */
public class GuardState {

    /** One bought guard of a room. Times are epoch milliseconds. */
    public static class Guard {
        public final long roomId;
        public final long uid;
        public final String type;
        public long until;
        /** diamonds spent on this guard */
        public long diamonds;

        Guard(long roomId, long uid, String type) {
            this.roomId = roomId;
            this.uid = uid;
            this.type = type;
        }
    }

    /** price of one period of a GOLD or SILVER guard, in diamonds, and the period's days */
    public int goldPrice = 3000;
    public int silverPrice = 1000;
    public int days = 30;
    public final List<Guard> guards = new ArrayList<>();

    public int price(String type) {
        return "GOLD".equals(type) ? goldPrice : silverPrice;
    }

    /** uid's guard of the type in the room, null when none is in force. */
    public synchronized Guard held(long roomId, long uid, String type) {
        for (Guard guard : guards) {
            if (guard.roomId == roomId && guard.uid == uid && guard.type.equals(type)
                    && guard.until > System.currentTimeMillis()) {
                return guard;
            }
        }
        return null;
    }

    /** Opens or renews uid's guard of the type in the room for one period. */
    public synchronized Guard open(long roomId, long uid, String type) {
        Guard guard = held(roomId, uid, type);
        if (guard == null) {
            guard = new Guard(roomId, uid, type);
            guard.until = System.currentTimeMillis();
            guards.add(guard);
        }
        guard.until += days * 24L * 3600 * 1000;
        guard.diamonds += price(type);
        return guard;
    }

    /** The guards in force of the room with the type, the first bought first. */
    public synchronized List<Guard> of(long roomId, String type) {
        List<Guard> list = new ArrayList<>();
        for (Guard guard : guards) {
            if (guard.roomId == roomId && guard.type.equals(type) && guard.until > System.currentTimeMillis()) {
                list.add(guard);
            }
        }
        return list;
    }

    /** Diamonds each buyer spent on guards of the given rooms, the most first. */
    public synchronized List<Map.Entry<Long, Long>> ranking(List<Long> roomIds) {
        Map<Long, Long> spent = new LinkedHashMap<>();
        for (Guard guard : guards) {
            if (roomIds.contains(guard.roomId)) {
                spent.merge(guard.uid, guard.diamonds, Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(spent.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }
}
