package localserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for one-to-one chat: the forbidden-word groups (chat/info forbidden_words), how many
 * messages each user sent a stranger today that the stranger has not answered, and the toasts of chat/verify's
 * chat_limit.
 */
public class ChatState {

    /** One group of forbidden words and the text shown when a message holds one of them. */
    public static class ForbiddenGroup {
        public final List<String> words;
        public final String tipText;

        public ForbiddenGroup(List<String> words, String tipText) {
            this.words = words;
            this.tipText = tipText;
        }
    }

    /** Unanswered messages a day to a stranger before chat/verify refuses. */
    public int strangerDailyLimit = 5;
    public String limitToast = "You have sent enough messages to this user today; wait for a reply";
    /** the toast for a sender whom the peer's chat_limit setting (ATTENTION, FANS) leaves out */
    public final Map<String, String> settingToasts = new LinkedHashMap<>(Map.of(
            "ATTENTION", "This user only takes messages from people they follow",
            "FANS", "This user only takes messages from their followers"));
    public final List<ForbiddenGroup> forbiddenWords = new ArrayList<>();
    /** "from>to" → the day and the count of from's messages to to since to last wrote back */
    private final Map<String, LocalDate> unansweredDay = new LinkedHashMap<>();
    private final Map<String, Integer> unanswered = new LinkedHashMap<>();

    public synchronized void addForbiddenWords(List<String> words, String tipText) {
        forbiddenWords.add(new ForbiddenGroup(words, tipText));
    }

    /** How many messages from sent to today that to has not answered. */
    public synchronized int unanswered(long from, long to) {
        String key = from + ">" + to;
        if (!LocalDate.now().equals(unansweredDay.get(key))) {
            return 0;
        }
        return unanswered.getOrDefault(key, 0);
    }

    /** Counts one more message from → to, and answers every message to → from. */
    public synchronized void sent(long from, long to) {
        String key = from + ">" + to;
        int count = unanswered(from, to) + 1;
        unansweredDay.put(key, LocalDate.now());
        unanswered.put(key, count);
        unanswered.remove(to + ">" + from);
        unansweredDay.remove(to + ">" + from);
    }
}
