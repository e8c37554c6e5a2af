package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** The local server's endpoint for usage events (api/analytics/events, uploaded by cn.lannenia.analytics.AnalyticsAgent). */
final class AnalyticsRoutes {

    private AnalyticsRoutes() {
    }

    static void register(LocalServer server) {
        AnalyticsState state = server.state.analytics;

        // POST user_id, package, device, os_version, events [{event_type, time, value}]: each event is kept.
        server.route("api/analytics/events", request -> {
            for (JsonElement event : JsonParser.parseString(request.require("events")).getAsJsonArray()) {
                state.events.add(event.getAsJsonObject());
            }
            return null;
        });
    }
}
