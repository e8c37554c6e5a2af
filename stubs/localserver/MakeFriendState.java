package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for finding people ({@link MakeFriendRoutes}): each user's make-friends card (tags and
 * voice), the tags a card may carry and the tabs of the find-people page (both handed out with the init info), the
 * fun page's sex filters and its video cards. Empty until a test (as the operators would) or a card save adds to it.
 */
public class MakeFriendState {

    /** One user's card; the feeds show it with the profile's nickname, avatar and sex. */
    public static class Card {
        public final long uid;
        public List<Integer> tagIds = new ArrayList<>();
        public String voiceUrl = "";
        /** seconds */
        public int voiceDuration;
        public String text = "";

        Card(long uid) {
            this.uid = uid;
        }
    }

    /** A user's video card on the fun page. */
    public static class VideoCard {
        public final long uid;
        public final String url;
        public final String cover;

        VideoCard(long uid, String url, String cover) {
            this.uid = uid;
            this.url = url;
            this.cover = cover;
        }
    }

    /** cards by uid, in the order they were first saved */
    public final Map<Long, Card> cards = new LinkedHashMap<>();
    public final List<VideoCard> videoCards = new ArrayList<>();
    /** tag id → name; every tag sits in one group */
    public final Map<Integer, String> tags = new LinkedHashMap<>();
    /** the find-people tabs, name → value; the value "ROOM" lists the living rooms, any other the cards */
    public final Map<String, String> feedTypes = new LinkedHashMap<>();
    /** the fun page's filters, id → name; the id is the Account.gender it selects (0: everyone) */
    public final Map<Integer, String> filters = new LinkedHashMap<>();

    public synchronized Card card(long uid) {
        return cards.computeIfAbsent(uid, Card::new);
    }

    public synchronized VideoCard addVideoCard(long uid, String url, String cover) {
        VideoCard card = new VideoCard(uid, url, cover);
        videoCards.add(card);
        return card;
    }

    public synchronized void clear() {
        cards.clear();
        videoCards.clear();
        tags.clear();
        feedTypes.clear();
        filters.clear();
    }
}
