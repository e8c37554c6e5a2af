package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the local server keeps for {@link RoomBackgroundRoutes}: the backgrounds each voice room has used, newest first. */
public class RoomBackgroundState {

    /** A background a room has used (RoomBackgroundBean). */
    public static class Background {
        public long id;
        public long roomId;
        public String url;
    }

    private long nextId = 1;
    /** room id → its backgrounds */
    public final Map<Long, List<Background>> history = new LinkedHashMap<>();

    /** Records that the room used the background at url. */
    public synchronized Background add(long roomId, String url) {
        Background background = new Background();
        background.id = nextId++;
        background.roomId = roomId;
        background.url = url;
        history.computeIfAbsent(roomId, k -> new ArrayList<>()).add(0, background);
        return background;
    }

    public synchronized List<Background> of(long roomId) {
        return new ArrayList<>(history.getOrDefault(roomId, new ArrayList<>()));
    }
}
