package localserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The local server's state of 3D PK (WelraLixRoutes): each room's PK settings (PKSettingBean: time 15, 30 or 60,
 * close and random_close 0 on, 1 closed).
 */
public class WelraLixState {

    /** room id → {time, close, random_close} */
    public final Map<Long, int[]> settings = new LinkedHashMap<>();

    synchronized int[] setting(long roomId) {
        return settings.getOrDefault(roomId, new int[] {15, 0, 0});
    }
}
