package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for the main screen (MainActivity and its home tab): the tab popups, notice counts,
 * CP guide, small-note counts, truth-game rule and the home tab's list, all from {@link MainScreenState}.
 */
final class MainRoutes {

    private MainRoutes() {
    }

    static void register(LocalServer server) {
        MainScreenState main = server.state.main;

        // GET: the image popups of the bottom tabs (HomePopupBean), grouped by tab.
        server.route("api/auth/popup", request -> {
            request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("home_tab", popups(main, 0));
            data.put("voice_room_tab", popups(main, 2));
            data.put("chat_tab", popups(main, 3));
            data.put("mine_tab", popups(main, 4));
            return data;
        });

        // GET: the account's notices (Combine): one item per type with its latest content and unread count.
        // POST show_type: marks that type read.
        server.route("api/auth/message/notice", request -> {
            long uid = request.account().uid;
            if ("POST".equals(request.method)) {
                String type = request.require("show_type");
                for (MainScreenState.Notice notice : main.notices) {
                    if (notice.uid == uid && type.equals(notice.type)) {
                        notice.read = true;
                    }
                }
                return null;
            }
            Map<String, Map<String, Object>> items = new LinkedHashMap<>();
            int unread = 0;
            for (MainScreenState.Notice notice : main.notices) {
                if (notice.uid != uid) {
                    continue;
                }
                Map<String, Object> item = items.computeIfAbsent(notice.type, type -> new LinkedHashMap<>());
                item.put("type", notice.type);
                item.put("title", notice.title);
                item.put("content", notice.content);
                item.put("icon", notice.icon);
                item.put("url", notice.url);
                item.put("create_time", notice.createTime);
                int itemUnread = (int) item.getOrDefault("unread", 0) + (notice.read ? 0 : 1);
                item.put("unread", itemUnread);
                unread += notice.read ? 0 : 1;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unread_count", unread);
            data.put("item_list", new ArrayList<>(items.values()));
            return data;
        });

        // GET: the CP guide (SpeedDatingGuideBean): the account recommended to this one, if any; no room guide is kept.
        server.route("api/auth/cp/guide", request -> {
            Long guideUid = main.cpGuides.get(request.account().uid);
            ServerState.Account guide = guideUid == null ? null : server.state.accounts.get(guideUid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cp_guide", guide == null ? null : cpGuide(guide));
            data.put("room_guide", null);
            return data;
        });

        // GET: the account's small-note counts today (WelreRaCountBean).
        server.route("api/auth/bottle/count", request -> {
            long uid = request.account().uid;
            MainScreenState.BottleDay day = server.state.notes.left(uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", uid);
            data.put("fishing_cnt", day.fished);
            data.put("publish_cnt", day.published);
            data.put("peek_day_count", day.peeked);
            data.put("fly_interval", main.bottleFlyInterval);
            data.put("fly_count", main.bottleFlyCount);
            return data;
        });

        // GET: the truth game's rule (TruthRuleBean).
        server.route("api/auth/mirario/rule", request -> {
            request.account();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rule", main.truthRule);
            return data;
        });

        // GET: the home tab's pages (HomeControlBean).
        server.route("api/auth/app/control", request -> {
            request.account();
            if (main.homeTabsFail) {
                throw new ServerError(500, "server busy");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("home_tabs", new ArrayList<>(main.homeTabs));
            data.put("show_world", main.showWorld);
            return data;
        });
    }

    private static List<MainScreenState.Popup> popups(MainScreenState main, int tab) {
        List<MainScreenState.Popup> popups = new ArrayList<>();
        for (MainScreenState.Popup popup : main.popups) {
            if (popup.tab == tab) {
                popups.add(popup);
            }
        }
        return popups;
    }

    /** The recommended account as the app's CpGuideBean reads it. */
    private static Map<String, Object> cpGuide(ServerState.Account account) {
        Map<String, Object> guide = new LinkedHashMap<>();
        guide.put("uid", account.uid);
        guide.put("accid", String.valueOf(account.uid));
        guide.put("nick_name", account.nickname);
        guide.put("avatar", account.avatar);
        guide.put("sex", account.gender);
        return guide;
    }
}
