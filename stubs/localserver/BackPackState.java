package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link BackPackRoutes}: the items in each user's backpack (dress-ups, props, gifts,
 * ...), each with its count. Using an item takes one; giving one moves it to the receiver's backpack. The room's DIY box
 * (RoomPlayRoutes) reads and spends the GIFT items of the same store.
 */
public class BackPackState {

    /** One backpack entry (back_pack_data_id); its fields are the ones the app's PackageBean reads. */
    public static class Item {
        public final long id;
        public final long uid;
        public final String name;
        /** PackageBean.data_type: AVATAR_DRESS, CHAT_BUBBLE, PROP, GIFT, ... */
        public final String dataType;
        public int amount;
        /** 1: may be given to someone else */
        public int giveStatus = 1;
        public String dataStatus = "";
        /** a GIFT item: the catalogue gift it holds */
        public long giftId;

        Item(long id, long uid, String name, String dataType, int amount) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.dataType = dataType;
            this.amount = amount;
        }
    }

    public final Map<Long, Item> items = new LinkedHashMap<>();
    private final GiftState gift;
    private long nextId = 1;

    public BackPackState(GiftState gift) {
        this.gift = gift;
    }

    /** Puts count of the catalogue gift into uid's backpack (as a reward or a purchase would). */
    public synchronized Item addGift(long uid, long giftId, int count) {
        Item item = add(uid, gift.gifts.get(giftId).name, "GIFT", count);
        item.giftId = giftId;
        return item;
    }

    /** Puts amount of the item (by name and type) into uid's backpack: a new entry, or more of the one uid has. */
    public synchronized Item add(long uid, String name, String dataType, int amount) {
        for (Item item : items.values()) {
            if (item.uid == uid && item.name.equals(name) && item.dataType.equals(dataType)) {
                item.amount += amount;
                return item;
            }
        }
        Item item = new Item(nextId++, uid, name, dataType, amount);
        items.put(item.id, item);
        return item;
    }

    /** uid's items of the type (all of them for ALL or none given) that are not used up, in the order received. */
    public synchronized List<Item> of(long uid, String selectType) {
        List<Item> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.uid == uid && item.amount > 0
                    && (selectType == null || selectType.isEmpty() || "ALL".equals(selectType)
                    || selectType.equals(item.dataType))) {
                list.add(item);
            }
        }
        return list;
    }

    /** How many of the item (by name) uid has. */
    public synchronized int count(long uid, String name) {
        int count = 0;
        for (Item item : items.values()) {
            if (item.uid == uid && item.name.equals(name)) {
                count += item.amount;
            }
        }
        return count;
    }
}
