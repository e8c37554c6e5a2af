package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for {@link WishRoutes}: each user's wish list (made on first use with one wish in
 * progress: 10 Roses and 2 Rockets), its sofa and fuzzy switches, and who helped each wish. Gifts sent to a user
 * raise his wish's progress for that gift; a wish whose gifts are all complete is FINISHED.
 */
public class WishState {

    /** A gift slot of a wish (WishGiftBean): the gift, its place, how many have come and how many are wished. */
    public static class Slot {
        public long giftId;
        public final int no;
        public int current;
        public int total;

        Slot(long giftId, int no, int total) {
            this.giftId = giftId;
            this.no = no;
            this.total = total;
        }
    }

    /** A wish (NewWishListInfoBean): PROGRESS or FINISHED, its gift slots and helpers (uid → gifts sent). */
    public static class Wish {
        public final String type;
        public String title;
        public String status = "PROGRESS";
        /** the colours of its name and hint (its DecorateBean's title_color, desc_color) */
        public String titleColor = "#333333";
        public String descColor = "#666666";
        public final List<Slot> slots = new ArrayList<>();
        public final Map<Long, Integer> helpers = new LinkedHashMap<>();

        Wish(String type, String title) {
            this.type = type;
            this.title = title;
        }

        boolean complete() {
            for (Slot slot : slots) {
                if (slot.current < slot.total) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A user's wish list and its switches. */
    public static class WishList {
        public int sofa;
        public int fuzzy;
        public final List<Wish> wishes = new ArrayList<>();
    }

    public final Map<Long, WishList> lists = new LinkedHashMap<>();

    public synchronized WishList of(long uid) {
        return lists.computeIfAbsent(uid, key -> {
            WishList list = new WishList();
            Wish wish = new Wish("NORMAL", "My wish");
            wish.slots.add(new Slot(101, 1, 10));
            wish.slots.add(new Slot(102, 2, 2));
            list.wishes.add(wish);
            return list;
        });
    }

    /** The wish of uid in progress, else his last one. */
    public synchronized Wish current(long uid) {
        List<Wish> wishes = of(uid).wishes;
        for (Wish wish : wishes) {
            if ("PROGRESS".equals(wish.status)) {
                return wish;
            }
        }
        return wishes.get(wishes.size() - 1);
    }

    /** num of giftId from sender to uid: the slots of uid's wishes in progress for that gift fill up. */
    public synchronized void gift(long sender, long uid, long giftId, int num) {
        for (Wish wish : of(uid).wishes) {
            if (!"PROGRESS".equals(wish.status)) {
                continue;
            }
            for (Slot slot : wish.slots) {
                if (slot.giftId == giftId && slot.current < slot.total) {
                    slot.current = Math.min(slot.total, slot.current + num);
                    wish.helpers.merge(sender, num, Integer::sum);
                }
            }
            if (wish.complete()) {
                wish.status = "FINISHED";
            }
        }
    }
}
