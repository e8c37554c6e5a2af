package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for {@link NotesRoutes}: the small notes (drift bottles) thrown, who has seen which,
 * each account's counts left today, the greetings (sollatix) strategies and the chat-up (v2) contents and matches.
 */
public class NotesState {

    /** How many notes an account may fish, throw and peek at a day. */
    public int fishingPerDay = 5;
    public int publishPerDay = 5;
    public int peekPerDay = 3;

    /** One small note: text or voice, thrown by uid. */
    public static class Note {
        public long id;
        public long uid;
        public String text_content;
        public String voice_url;
        public long voice_duration;
        public String content_md5;
        public long content_size;
        public long createTime = System.currentTimeMillis();
        /** uids that have fished it */
        public final transient Set<Long> seenBy = new LinkedHashSet<>();
        /** uids that reported it */
        public final transient Set<Long> reportedBy = new LinkedHashSet<>();
    }

    /** One account's greetings strategy: its messages (maps with the GreetingMessageBean keys) and on/off. */
    public static class Strategy {
        public int id;
        public String verify_status = "TO_VERIFYED";
        public int use_status;
        public List<Map<String, Object>> messages = new ArrayList<>();
    }

    /** One greeting sent on an account's behalf (a record of its greetings list). */
    public static class GreetRecord {
        public long id;
        public long uid;
        public long targetUid;
        public String message;
        public long createTime = System.currentTimeMillis();
    }

    /** One account's chat-up content (v2). */
    public static class ChatUp {
        public long id;
        public long uid;
        public String content;
        public String status = "PASS";
        public long createTime = System.currentTimeMillis();
    }

    public final List<Note> notes = new ArrayList<>();
    /** uid → counts left today (fished = fishes left, published = throws left, peeked = peeks left) */
    public final Map<Long, MainScreenState.BottleDay> left = new LinkedHashMap<>();
    public final Map<Long, Strategy> strategies = new LinkedHashMap<>();
    public final List<GreetRecord> greetRecords = new ArrayList<>();
    public final Map<Long, ChatUp> chatUps = new LinkedHashMap<>();
    /** uid → chat-up matches left today */
    public final Map<Long, Integer> matchesLeft = new LinkedHashMap<>();
    public int matchesPerDay = 3;
    /** uids whose profile has sollatix 1: the chat-up tab is shown to them */
    public final Set<Long> sollatix = new LinkedHashSet<>();
    /** texts the random chat-up content is drawn from; empty until operators (a test) put some */
    public final List<String> randomContents = new ArrayList<>();
    public long nextId = 1;

    /** The account's counts left today, filled from the daily limits on first use. */
    public synchronized MainScreenState.BottleDay left(long uid) {
        return left.computeIfAbsent(uid, key -> {
            MainScreenState.BottleDay day = new MainScreenState.BottleDay();
            day.fished = fishingPerDay;
            day.published = publishPerDay;
            day.peeked = peekPerDay;
            return day;
        });
    }

    public synchronized Note note(long id) {
        for (Note note : notes) {
            if (note.id == id) {
                return note;
            }
        }
        return null;
    }
}
