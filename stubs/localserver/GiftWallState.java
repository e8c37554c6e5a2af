package localserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for {@link GiftWallRoutes}: the gifts each user has received and sent, by gift id; the
 * gift suits, and the suit rewards each user has claimed.
 */
public class GiftWallState {

    /** A gift suit: complete once every one of its gifts has been received; its reward is then claimed once. */
    public static class Suit {
        public long id;
        public String name;
        public List<Long> giftIds = new ArrayList<>();
        public String rewardName;
    }

    public final List<Suit> suits = new ArrayList<>();
    /** "uid/suit id" of the rewards claimed */
    public final Set<String> claimed = new HashSet<>();

    /** the gift levels (GiftLevelConfigBean), lowest first: a gift received level_num times is at it, its name in color */
    public final List<Map<String, Object>> levels = new ArrayList<>(List.of(
            Map.of("level", "1", "level_num", 0, "color", "#333333"), Map.of("level", "2", "level_num", 10, "color", "#E67E22")));

    /** The level of giftId on uid's wall: the highest whose level_num he has received. */
    String level(long uid, long giftId) {
        String at = "";
        for (Map<String, Object> level : levels) {
            at = counts(uid, giftId)[0] >= (int) level.get("level_num") ? (String) level.get("level") : at;
        }
        return at;
    }

    /** uid → gift id → {received, sent} */
    public final Map<Long, Map<Long, int[]>> walls = new LinkedHashMap<>();

    /** Counts a gift that fromUid gave toUid num times on both users' walls. */
    public void give(long fromUid, long toUid, long giftId, int num) {
        counts(toUid, giftId)[0] += num;
        counts(fromUid, giftId)[1] += num;
    }

    boolean complete(long uid, Suit suit) {
        return suit.giftIds.stream().allMatch(id -> counts(uid, id)[0] > 0);
    }

    int[] counts(long uid, long giftId) {
        return walls.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(giftId, k -> new int[2]);
    }
}
