package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the local server keeps for the main screen ({@link MainRoutes}): the image popups of the bottom tabs, the
 * notices sent to accounts, the home tab's list, the CP guides, the small-note (bottle) counters and the truth-game
 * rule. Empty until something (a test, as the operators would) puts entries here; the Mine tab's links start with the
 * pages the app can open.
 */
public class MainScreenState {

    /** One image popup of a bottom tab; its fields are the ones the app's ImagePopupBean reads. */
    public static class Popup {
        /** the bottom tab it shows on: 0 home, 2 voice rooms, 3 messages, 4 mine */
        public transient int tab;
        public long id;
        public int cant_close;
        public int dex;
        /** how many times a day the app may show it */
        public int show_count = 1;
        public String key = "";
        public String title = "";
        public String link = "";
        public String content_model = "";
        public List<String> images = new ArrayList<>();
    }

    /** One notice to an account (type e.g. SYSTEM_NOTICE, INTERACTIVE), unread until its type is marked read. */
    public static class Notice {
        public final long uid;
        public final String type;
        public String title = "";
        public String content = "";
        public String icon = "";
        public String url = "";
        public long createTime = System.currentTimeMillis();
        public boolean read;

        public Notice(long uid, String type) {
            this.uid = uid;
            this.type = type;
        }
    }

    /** One page of the home tab: tab ROOM, QCHAT, ACCOMPANY or FUN; select 1 is shown first. */
    public static class HomeTab {
        public String tab;
        public String title;
        public int select;

        public HomeTab(String tab, String title, int select) {
            this.tab = tab;
            this.title = title;
            this.select = select;
        }
    }

    /** One link of the Mine tab's grid; its fields are the ones the app's UserTabItem reads. */
    public static class MineLink {
        public String title;
        /** "": the app's own icon; else a picture under the server's images */
        public String icon = "";
        /** the link the app routes (DeepLinkRouter); "{uid}" stands for the caller's uid */
        public String url;

        public MineLink(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    private static MineLink finder(String title, String url) {
        MineLink finder = new MineLink(title, url);
        finder.icon = "finder/" + title.toLowerCase() + ".png";
        return finder;
    }

    /** One account's small notes (bottles) today. */
    public static class BottleDay {
        public int fished;
        public int published;
        public int peeked;
    }

    public final List<Popup> popups = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<HomeTab> homeTabs = new ArrayList<>();
    /** the Mine tab's link grid, in order: links to the pages in the build (garage, medals and guards have none) */
    public final List<MineLink> mineLinks = new ArrayList<>(List.of(
            new MineLink("Recharge", "dbeat://mine/shop/diamond"),
            new MineLink("Backpack", "dbeat://back/pack/list"),
            new MineLink("Gift wall", "dbeat://gift/wall?uid={uid}"),
            new MineLink("VIP", "dbeat://me/vip/info"),
            new MineLink("Pretty number", "dbeat://store/beatiful_ID"),
            new MineLink("Sign in", "dbeat://me/sign_in?canClose=1"),
            new MineLink("My pet", "dbeat://global/games/pet_manager"),
            new MineLink("My room", "dbeat://voice/room/create")));
    /** the Mine tab's finder shortcuts (MineTabBean.finders), in order: pictures under the server's images */
    public final List<MineLink> mineFinders = new ArrayList<>(List.of(
            finder("Notes", "dbeat://littlepaper/gain"),
            finder("Planets", "dbeat://planet/find"),
            finder("Match", "dbeat://main_tab/user_match")));
    /** the grid's link to the greetings (auto chat-up), after the others for the accounts with sollatix */
    public final MineLink greetingsLink = new MineLink("Greetings", "dbeat://trend/mine/autochat");
    /** true: app/control answers an error, and the home page falls back to its fixed tabs */
    public boolean homeTabsFail;
    /** 1 when the home screen shows the world entry and the room panel its world_message item (init info) */
    public int showWorld;
    /** uid → the uid of the account recommended to it as a CP */
    public final Map<Long, Long> cpGuides = new LinkedHashMap<>();
    public final Map<Long, BottleDay> bottles = new LinkedHashMap<>();
    /** seconds between two notes flying by, and how many fly a day */
    public long bottleFlyInterval;
    public int bottleFlyCount;
    /** the truth game's rule text, null while none is set */
    public String truthRule;
}
