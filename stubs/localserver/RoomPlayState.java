package localserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the local server keeps for the room's play modes and gift lists: each room's game type (NORMAL, BLIND_DATE,
 * TURTLE, ... set through update/v2), each room's gift log (every gift sent in it, newest first) and the DIY boxes (gifts
 * of the catalogue that pack backpack gifts; the backpack is {@link BackPackState}).
 */
public class RoomPlayState {

    /** A gift sent in a room, as the gift log shows it (SendGiftRecordBean). */
    public static class GiftRecord {
        public final long uid;
        public final String content;
        public final long time;

        GiftRecord(long uid, String content, long time) {
            this.uid = uid;
            this.content = content;
            this.time = time;
        }

        String timeStr() {
            return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(time));
        }
    }

    /** the one DIY box: a catalogue gift whose price is the box's */
    public final GiftState.Gift diyBox = new GiftState.Gift(201, "DIY Box", 520, "", "diy_box.png");
    public final String diyBoxType = "DIY_BOX";
    /** voice_room_id → the gifts sent in it, newest first */
    public final Map<Long, List<GiftRecord>> giftLogs = new LinkedHashMap<>();

    public RoomPlayState(GiftState gift) {
        gift.gifts.put(diyBox.id, diyBox);
    }

    public List<GiftRecord> giftLog(long roomId) {
        return giftLogs.computeIfAbsent(roomId, id -> new ArrayList<>());
    }
}
