package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's endpoint of the create-planet guide (QChatStarGuideBean), from {@link QChatGuideState}:
 * GET api/auth/qchat/server/guide answers the cover and the guide and quick entries.
 */
final class QChatGuideRoutes {

    private QChatGuideRoutes() {
    }

    static void register(LocalServer server) {
        QChatGuideState state = server.state.qchatGuide;

        server.route(QChatRoutes.PREFIX + "server/guide", request -> {
            request.account();
            synchronized (state) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cover", state.cover);
                data.put("quick", entries(state.quick));
                data.put("guide", entries(state.guide));
                return data;
            }
        });
    }

    private static List<Map<String, Object>> entries(List<QChatGuideState.Entry> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (QChatGuideState.Entry entry : list) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", entry.title);
            row.put("desc", entry.desc);
            row.put("image", entry.image);
            row.put("scheme_url", entry.schemeUrl);
            rows.add(row);
        }
        return rows;
    }
}
