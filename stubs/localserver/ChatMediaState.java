package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for pictures in one-to-one chat: each user's level and the level that sending a
 * picture needs (user/access/status), and the privacy photos each user has published (photos/publish).
 */
public class ChatMediaState {

    /** The level a user needs to send pictures; 0 lets everyone send. */
    public int sendPicLevel = 0;
    /** The refusal's toast; %d is the level needed. */
    public String sendPicToast = "Reach level %d to send pictures in chat";
    /** uid → level; a user not listed is level 0 */
    private final Map<Long, Integer> levels = new LinkedHashMap<>();
    /** photo id → the uid that published it */
    private final Map<String, Long> photos = new LinkedHashMap<>();
    private long nextPhotoId = 5001;

    public synchronized void setLevel(long uid, int level) {
        levels.put(uid, level);
    }

    public synchronized int level(long uid) {
        Integer level = levels.get(uid);
        return level == null ? 0 : level;
    }

    /** Publishes a privacy photo for uid and returns its id. */
    public synchronized String publish(long uid) {
        String id = String.valueOf(nextPhotoId++);
        photos.put(id, uid);
        return id;
    }

    /** The ids of the privacy photos uid has published, oldest first. */
    public synchronized List<String> published(long uid) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Long> entry : photos.entrySet()) {
            if (entry.getValue() == uid) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }
}
