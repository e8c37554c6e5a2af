package localserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the local server keeps for {@link AnalyticsRoutes}: the usage events received, in order. */
public class AnalyticsState {

    /** {event_type, time, value}; value holds content_id, module, position, args (app_log: level, module, title, content) */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
}
