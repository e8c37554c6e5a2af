package localserver;

import com.google.gson.JsonObject;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

/**
 * The server's float screens (FLOAT_SCREEN_MSG, FloatScreenMsgAttachment): an IM broadcast to every online user, which
 * the app's main screen shows on top of the screen in front, unless the user's wealth level is below
 * min_wealth_level.
 */
public class FloatScreenState {

    private long nextId = 1;

    /** Broadcasts a float screen with message, shown to users of at least minWealthLevel. */
    public synchronized void broadcast(String message, int minWealthLevel) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        data.addProperty("min_wealth_level", minWealthLevel);
        data.addProperty("duration_ms", 5000);
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "FLOAT_SCREEN_MSG");
        attach.add("data", data);
        NimCore.notify("msg.broadcast", new BroadcastMessage(nextId++, attach.toString()));
    }
}
