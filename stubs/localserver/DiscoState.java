package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's state of room disco (DiscoRoutes): the disco record of each room with disco on, the paid
 * interactions on offer and the ones done.
 */
public class DiscoState {

    /** An interaction of the disco panel: its type, name and price in diamonds. */
    public static class Item {
        public final String type;
        public final String name;
        public final long diamonds;

        Item(String type, String name, long diamonds) {
            this.type = type;
            this.name = name;
            this.diamonds = diamonds;
        }
    }

    public final List<Item> items = new ArrayList<>();
    /** the catalogue gift (GiftState) the dance tab sends to the seats it invites */
    public long inviteGift = 101;
    /** room id → its disco record id while disco is on */
    public final Map<Long, Long> records = new LinkedHashMap<>();
    /** operate record id → "uid:type" */
    public final Map<Long, String> operations = new LinkedHashMap<>();
    private long nextId = 1;

    public DiscoState() {
        items.add(new Item("ENTER_DANCE_POOL", "Dance", 0));
        items.add(new Item("FIREWORKS", "Fireworks", 100));
        items.add(new Item("LEAVE_DANCE_POOL", "Leave", 0));
    }

    synchronized long open(long roomId) {
        return records.computeIfAbsent(roomId, id -> nextId++);
    }

    synchronized long operate(long uid, String type) {
        long id = nextId++;
        operations.put(id, uid + ":" + type);
        return id;
    }

    Item item(String type) {
        for (Item item : items) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}
