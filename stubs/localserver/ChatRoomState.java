package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for ChatRoomRoutes: the public chat rooms (each rides on a NIM chat room), who has each
 * room's page open, the events the app reported, and every account's diamond balance (a top message costs diamonds).
 */
public class ChatRoomState {

    /** One public chat room. */
    public static class Room {
        public final long id;
        /** the NIM chat room it rides on */
        public final String imRoomId;
        public String name;
        public String noticeTip;
        public String noticeUrl;
        /** the longest text the input takes */
        public int maxMsgLength = 100;
        /** whether entering plays the income animation */
        public boolean showIncomeAnimation;
        /** a closed room answers 1201 (the app leaves it) */
        public boolean closed;
        /** diamonds a top (pinned) message costs */
        public long topPrice = 10;
        /** how long a top message stays pinned */
        public int topShowSeconds = 10;
        /** uids with the room's page open (IN_PAGE until OUT_PAGE or LEAVE_ROOM) */
        public final Set<Long> inPage = new LinkedHashSet<>();

        Room(long id, String imRoomId) {
            this.id = id;
            this.imRoomId = imRoomId;
        }
    }

    /** One event the app reported: uid, room and event_type. */
    public static class Event {
        public final long uid;
        public final long roomId;
        public final String type;

        Event(long uid, long roomId, String type) {
            this.uid = uid;
            this.roomId = roomId;
            this.type = type;
        }
    }

    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final List<Event> events = new ArrayList<>();
    /** the one wallet of every user (a top message costs diamonds) */
    private final PayState pay;
    private long nextId = 1;

    public synchronized Room createRoom(String name, String imRoomId) {
        Room room = new Room(nextId++, imRoomId);
        room.name = name;
        rooms.put(room.id, room);
        return room;
    }

    public ChatRoomState(PayState pay) {
        this.pay = pay;
    }

    public long diamonds(long uid) {
        return pay.wallet(uid).diamond;
    }

    public void setDiamonds(long uid, long amount) {
        pay.wallet(uid).diamond = amount;
    }
}
