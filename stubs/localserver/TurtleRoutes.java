package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoints for turtle soup (app.galdazo.TurtleGameApi), from {@link TurtleState}: GET lists the soups
 * by degree, classification and attribute (0: any) with the filter labels; POST creates a game of a soup in a living
 * room's live record (1001 for an unknown soup, 1302 for no such live); mark/player and mark/host score a game (1001
 * for an unknown game) and answer the reward.
 */
final class TurtleRoutes {

    static final String PATH = VoiceRoomRoutes.PREFIX + "games/turtle";
    static final int UNKNOWN = 1001;
    static final int NO_LIVE = 1302;

    private TurtleRoutes() {
    }

    static void register(LocalServer server) {
        ServerState all = server.state;
        TurtleState turtle = all.turtle;

        server.route(PATH, request -> {
            ServerState.Account caller = request.account();
            if ("POST".equals(request.method)) {
                TurtleState.Soup soup = null;
                for (TurtleState.Soup s : turtle.soups) {
                    if (s.id == request.longParam("turtle_id", 0)) {
                        soup = s;
                    }
                }
                if (soup == null) {
                    throw new ServerError(UNKNOWN, "汤面不存在");
                }
                long liveRecordId = request.longParam("live_record_id", 0);
                boolean living = false;
                for (VoiceRoomState.Room room : all.voiceRoom.rooms.values()) {
                    living |= room.living && room.liveRecordId == liveRecordId;
                }
                if (!living) {
                    throw new ServerError(NO_LIVE, "直播不存在");
                }
                return game(turtle.create(soup, liveRecordId, caller.uid));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TurtleState.Soup s : turtle.soups) {
                if (matches(request, "degree", s.degree) && matches(request, "classification", s.classification)
                        && matches(request, "attribute", s.attribute)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", s.id);
                    row.put("name", s.name);
                    row.put("score", 4.5);
                    row.put("labels", List.of(turtle.labels.get("degrees").get(s.degree)));
                    row.put("conundrum", s.conundrum);
                    rows.add(row);
                }
            }
            Map<String, Object> data = request.page(rows, 10);
            turtle.labels.forEach((type, names) -> {
                List<Map<String, Object>> labels = new ArrayList<>();
                for (int i = 0; i < names.size(); i++) {
                    labels.add(Map.of("id", i, "name", names.get(i)));
                }
                data.put(type, labels);
            });
            return data;
        });

        // POST {game_id, turtle_score, host_score | mvp_uid}: the caller's score of a game.
        for (String who : new String[]{"player", "host"}) {
            server.route(PATH + "/mark/" + who, request -> {
                request.account();
                TurtleState.Game game = turtle.games.get(request.longParam("game_id", 0));
                if (game == null) {
                    throw new ServerError(UNKNOWN, "游戏不存在");
                }
                synchronized (turtle) {
                    game.marks.add(new LinkedHashMap<>(request.params));
                }
                return Map.of("reward", turtle.reward);
            });
        }
    }

    private static boolean matches(ServerRequest request, String key, int id) {
        long wanted = request.longParam(key, 0);
        return wanted == 0 || wanted == id;
    }

    private static Map<String, Object> game(TurtleState.Game game) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("game_id", game.id);
        json.put("turtle_id", game.soup.id);
        json.put("name", game.soup.name);
        json.put("conundrum", game.soup.conundrum);
        json.put("answer", game.soup.answer);
        json.put("clues", game.soup.clues);
        json.put("degree", String.valueOf(game.soup.degree));
        json.put("classification", String.valueOf(game.soup.classification));
        json.put("attribute", String.valueOf(game.soup.attribute));
        return json;
    }
}
