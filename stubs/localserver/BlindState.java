package localserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the local server keeps for blind-date rooms (game type BLIND_DATE): each user's heart value, which the test
 * side sets, and which a gift raises ({@link BlindRoutes}); a published pair's all_heart is the sum of its two users'
 * values.
 */
public class BlindState {

    /** uid → the user's heart value in the blind-date round */
    public final Map<Long, Long> hearts = new ConcurrentHashMap<>();
    /** the hats (HatTypeBean: heart, female_hat_svag, male_hat_svag) of live/info's voice_room.hat_type_vo_list */
    public final List<Map<String, Object>> hatTypes = new ArrayList<>(List.of(
            Map.of("heart", 100, "female_hat_svag", "blind/hat_female.svga", "male_hat_svag", "blind/hat_male.svga")));
    /** live record id → how many times its blind-date result was published */
    public final Map<Long, Integer> published = new ConcurrentHashMap<>();

    long heart(long uid) {
        return hearts.getOrDefault(uid, 0L);
    }
}
