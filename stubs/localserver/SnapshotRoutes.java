package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** The local server's review of video covers (api/auth/video/snapshot, from SnapShotManager's check). */
final class SnapshotRoutes {

    private SnapshotRoutes() {
    }

    static void register(LocalServer server) {
        SnapshotState state = server.state.snapshot;

        // POST images [url], target_uid, video_flag: {yellow} 1 for a flag the review marked, else 0; 1001 for no
        // image or an unknown target user.
        server.route("api/auth/video/snapshot", request -> {
            request.account();
            String images = request.param("images");
            JsonArray urls = images == null ? new JsonArray() : JsonParser.parseString(images).getAsJsonArray();
            if (urls.isEmpty()) {
                throw new ServerError(1001, "no image");
            }
            long target = request.longParam("target_uid", 0);
            if (target != 0 && !server.state.accounts.containsKey(target)) {
                throw new ServerError(1001, "no such user");
            }
            state.checks++;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("yellow", state.yellowFlags.contains(request.param("video_flag")) ? 1 : 0);
            return data;
        });
    }
}
