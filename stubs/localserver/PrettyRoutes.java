package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints of the pretty-number shop, from {@link PrettyState}: the level tabs and rule
 * (api/auth/pretty/config), a level's numbers on sale (/list), the caller's numbers (/mine), buying or renewing one
 * for amount months at the month's price (/buy, 6600 when diamonds are short) and binding one (/select: a number the
 * caller holds, or a noble number his noble level lights up).
 */
final class PrettyRoutes {

    private PrettyRoutes() {
    }

    static void register(LocalServer server) {
        ServerState state = server.state;
        PrettyState pretty = state.pretty;

        server.route("api/auth/pretty/config", request -> {
            request.account();
            List<Object> levels = new ArrayList<>();
            for (PrettyState.Level level : pretty.levels) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("order", level.order);
                json.put("level", level.level);
                json.put("desc", level.desc);
                levels.add(json);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("level_config", levels);
            data.put("rule", pretty.rule);
            return data;
        });

        server.route("api/auth/pretty/list", request -> {
            long uid = request.account().uid;
            String level = request.param("pretty_level");
            List<Object> rows = new ArrayList<>();
            for (PrettyState.Number number : pretty.numbers.values()) {
                if (number.owner != 0 || (level != null && !level.equals(number.level))) {
                    continue;
                }
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", number.id);
                json.put("number", number.number);
                json.put("days", 30);
                json.put("days_str", "30 days");
                json.put("diamond", number.diamond);
                json.put("pretty_level", number.level);
                if (number.noble) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("icon", "noble.png");
                    detail.put("light_up", pretty.nobles.contains(uid));
                    detail.put("noble_level", "DUKE");
                    json.put("detail", detail);
                }
                rows.add(json);
            }
            return request.page(rows, 15);
        });

        server.route("api/auth/pretty/mine", request -> {
            long uid = request.account().uid;
            List<Object> rows = new ArrayList<>();
            for (PrettyState.Number number : pretty.numbers.values()) {
                if (number.owner != uid) {
                    continue;
                }
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("good_id", number.id);
                json.put("number", number.number);
                json.put("diamond", number.diamond);
                json.put("expire_time", number.expireTime);
                json.put("pretty_level", number.level);
                json.put("icon", "");
                json.put("source", number.noble ? "NOBLE" : "NORMAL");
                rows.add(json);
            }
            return request.page(rows, 15);
        });

        // type BUY (a number on sale) or RENEW (the caller's own): amount months × the month's price
        server.route("api/auth/pretty/buy", request -> {
            long uid = request.account().uid;
            PrettyState.Number number = pretty.numbers.get(request.longParam("good_id", 0));
            long months = request.longParam("amount", 0);
            boolean renew = "RENEW".equals(request.param("type"));
            synchronized (pretty) {
                if (number == null || number.noble || months <= 0 || (renew ? number.owner != uid : number.owner != 0)) {
                    throw new ServerError(400, "This pretty number can't be bought");
                }
                long cost = number.diamond * months;
                if (cost > state.gift.diamonds(uid)) {
                    throw new ServerError(GiftRoutes.DIAMONDS_SHORT, "Not enough diamonds");
                }
                state.gift.setDiamonds(uid, state.gift.diamonds(uid) - cost);
                number.owner = uid;
                number.expireTime = Math.max(number.expireTime, System.currentTimeMillis()) + months * PrettyState.MONTH;
            }
            return new LinkedHashMap<>();
        });

        server.route("api/auth/pretty/select", request -> {
            long uid = request.account().uid;
            long wanted = request.longParam("number", 0);
            synchronized (pretty) {
                for (PrettyState.Number number : pretty.numbers.values()) {
                    if (number.number == wanted && (number.noble ? pretty.nobles.contains(uid)
                            : number.owner == uid && number.expireTime > System.currentTimeMillis())) {
                        if (number.noble) {
                            number.owner = uid;
                        }
                        pretty.selected.put(uid, wanted);
                        return new LinkedHashMap<>();
                    }
                }
            }
            throw new ServerError(400, "This pretty number can't be bound");
        });
    }
}
