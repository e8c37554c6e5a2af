package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's state of cross-room PK (RoomMatchRoutes): invites from one room to another, the room waiting for a
 * random partner, and which rooms are matched with which.
 */
public class RoomMatchState {

    /** An invite of room fromRoom to room toRoom, answerable until expireTime. */
    public static class Invite {
        public final long id;
        public final long fromRoom;
        public final long toRoom;
        public final long expireTime;

        Invite(long id, long fromRoom, long toRoom, long expireTime) {
            this.id = id;
            this.fromRoom = fromRoom;
            this.toRoom = toRoom;
            this.expireTime = expireTime;
        }
    }

    public final Map<Long, Invite> invites = new LinkedHashMap<>();
    /** room id → the room it is matched with (both ways) */
    public final Map<Long, Long> matched = new LinkedHashMap<>();
    /** room id → id of the match */
    public final Map<Long, Long> matchIds = new LinkedHashMap<>();
    /** the room waiting for a random partner, 0 when none */
    public long waiting;
    private long nextId = 1;

    synchronized Invite invite(long fromRoom, long toRoom) {
        Invite invite = new Invite(nextId++, fromRoom, toRoom, System.currentTimeMillis() + 30_000L);
        invites.put(invite.id, invite);
        return invite;
    }

    /** Matches room with the waiting one and answers the partner's id, or makes room wait and answers 0. */
    synchronized long random(long room, boolean partnerLiving) {
        if (waiting != 0 && waiting != room && partnerLiving) {
            long partner = waiting;
            long id = nextId++;
            waiting = 0;
            matched.put(room, partner);
            matched.put(partner, room);
            matchIds.put(room, id);
            matchIds.put(partner, id);
            return partner;
        }
        matched.remove(room);
        waiting = room;
        return 0;
    }
}
