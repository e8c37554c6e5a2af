package localserver;

import java.util.ArrayList;
import java.util.List;

/**
 * What the local server keeps for the search screen: the voice rooms it can find by name or id (users are found among
 * {@link ServerState#accounts}).
 */
public class SearchState {

    /** One voice room as the search lists it (VoiceRoomListBean). */
    public static class Room {
        public final long id;
        public final long ownerUid;
        public final String name;
        public String cover = "";
        /** the heat shown on the room's card, a number */
        public String heatShow = "0";

        Room(long id, long ownerUid, String name) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.name = name;
        }
    }

    public final List<Room> rooms = new ArrayList<>();
    private long nextRoomId = 800001;

    public synchronized Room addRoom(long ownerUid, String name) {
        Room room = new Room(nextRoomId++, ownerUid, name);
        rooms.add(room);
        return room;
    }
}
