package app.im;

import android.text.TextUtils;

import app.util.KvStore;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Local per-conversation chat state kept across launches: the red packets this user has opened
 * in each conversation.
 */
public class ChatDataStore {

    private static final String KEY_RED_PACKETS = "chat_opened_red_packets_";

    private static Set<String> readIds(String key) {
        Set<String> ids = new LinkedHashSet<>();
        String stored = KvStore.getString(key);
        if (!TextUtils.isEmpty(stored)) {
            for (String id : stored.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** Records that the red packet redPacketId of the conversation with imId was opened. */
    public static synchronized void markRedPacketOpened(String imId, long redPacketId) {
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        String key = KEY_RED_PACKETS + imId;
        Set<String> ids = readIds(key);
        ids.add(String.valueOf(redPacketId));
        KvStore.putString(key, TextUtils.join(",", ids));
    }

    /**
     * Forgets what is kept for the conversation with imId: the one red packet redPacketId, or
     * everything when redPacketId is negative.
     */
    public static synchronized void clearConversation(String imId, long redPacketId) {
        if (TextUtils.isEmpty(imId)) {
            return;
        }
        String key = KEY_RED_PACKETS + imId;
        if (redPacketId < 0) {
            KvStore.putString(key, "");
            return;
        }
        Set<String> ids = readIds(key);
        ids.remove(String.valueOf(redPacketId));
        KvStore.putString(key, TextUtils.join(",", ids));
    }
}
