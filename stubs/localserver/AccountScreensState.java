package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the local server keeps for {@link AccountScreensRoutes}: phone replace receipts, noble privileges and privacy
 * settings (who may chat, hidden in rooms), the video-card notice switch, recall gifts of returning phones, face
 * verification orders and guilds.
 */
public class AccountScreensState {

    /** A guild membership (GuildRole): the guild, the member's role in it and the address of its page. */
    public static class Guild {
        public long id;
        public String role = "";
        public String url = "";
    }

    /** sub-accounts a main account may have */
    public int subAccountLimit = 2;
    /** the system avatars a new profile may take (the profile form's "random avatar"), by sex */
    public final List<String> maleAvatars = new ArrayList<>(List.of("http://img.test/m1.png", "http://img.test/m2.png"));
    public final List<String> femaleAvatars = new ArrayList<>(List.of("http://img.test/f1.png", "http://img.test/f2.png"));
    /** uid → the receipt of its verified old phone (phone replace, first step) */
    public final Map<Long, String> replaceReceipts = new LinkedHashMap<>();
    /** uid → the noble privileges he owns (NobleInfo.noble_privileges: ANTI_DISTURB, MYSTERY_MEN, ...) */
    public final Map<Long, List<String>> noblePrivileges = new LinkedHashMap<>();
    /** uid → who may start a chat with him (SettingInfo.chat_limit: ATTENTION, FANS); ALL while absent */
    public final Map<Long, String> chatLimits = new LinkedHashMap<>();
    /** uids hidden in voice rooms (SettingInfo.voice_room_hide) */
    public final Set<Long> roomHidden = new LinkedHashSet<>();
    /** uids whose video card is open: only they may switch its notice */
    public final Set<Long> videoCardAuth = new LinkedHashSet<>();
    /** uids that may see who visited their video card (UserInfo.video_card_visit_auth 1) */
    public final Set<Long> videoCardVisitAuth = new LinkedHashSet<>();
    /** uids that turned the video-card notice off (UserInfo.video_card_notice 0) */
    public final Set<Long> videoCardNoticeOff = new LinkedHashSet<>();
    /** phones of returning users: binding one gives a recall gift */
    public final Set<String> recallPhones = new LinkedHashSet<>();
    /** uids with a recall gift to claim, and those that claimed it */
    public final Set<Long> recallPending = new LinkedHashSet<>();
    public final Set<Long> recallClaimed = new LinkedHashSet<>();
    /** uids not yet verified by name and face: their profile's create_live_entrance is 1 (certify first) */
    public final Set<Long> unverified = new LinkedHashSet<>();
    /** face verification order → uid; and the names and id numbers submitted */
    public final Map<String, Long> faceOrders = new LinkedHashMap<>();
    public final Map<Long, String> faceNames = new LinkedHashMap<>();
    /** orders whose result the app reported back */
    public final Set<String> faceReported = new LinkedHashSet<>();
    /** uid → his guild (none: in no guild); the tree makes no guilds, the test side puts them here */
    public final Map<Long, Guild> guilds = new LinkedHashMap<>();
}
