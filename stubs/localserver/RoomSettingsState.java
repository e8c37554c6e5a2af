package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the room settings panel changes on the server: each room's message shield (update/v2). */
public class RoomSettingsState {

    /** A room's message shield: 1 shows blind-box and lucky-gift messages on the public screen. */
    public static class Shield {
        public int screenBlindBox;
        public int screenLottery;
    }

    /** voice_room_id → its shield, once set */
    public final Map<Long, Shield> shields = new LinkedHashMap<>();

    public Shield shield(long roomId) {
        return shields.computeIfAbsent(roomId, id -> new Shield());
    }
}
