package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import cn.lannenia.analytics.AnalyticsAgent;
import localserver.LocalServer;
import testsupport.AppDriver;

/** Usage events (EventTracker → EventSender → AnalyticsAgent), as the server receives them. */
@RunWith(RobolectricTestRunner.class)
public class UsageEventTest {

    private static final String PHONE = "13800000125";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Udo");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        LogFloatWindow.enabled = false;
        app.closeAll();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The value of the first event of type that the server received with the content id, after a flush. */
    private static JsonObject received(String type, String contentId) {
        AnalyticsAgent.getInstance(context()).flush();
        AtomicReference<JsonObject> found = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            for (JsonObject event : server.state.analytics.events) {
                JsonObject value = event.getAsJsonObject("value");
                if (type.equals(event.get("event_type").getAsString()) && value.has("content_id")
                        && contentId.equals(value.get("content_id").getAsString())) {
                    found.set(value);
                    return true;
                }
            }
            return false;
        }, 10);
        return found.get();
    }

    @Test
    public void pushTapRecordsAClick() throws Exception {
        JSONObject body = new JSONObject().put("title", "Hello").put("text", "Come in").put("after_open", "go_app");
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m-7").put("display_type", "notification")
                .put("body", body).put("extra", new JSONObject().put("pid", "p-9")));
        // the tap on the notification: the push SDK's receiver marks it a click and hands it to the click handler
        msg.clickOrDismiss = true;
        PushAgent.getInstance(context()).getNotificationClickHandler().handleMessage(context(), msg);

        JsonObject click = received("click", "-3101");
        assertNotNull(click);
        assertEquals("30", click.get("module").getAsString());
        JsonObject args = JsonParser.parseString(click.get("args").getAsString()).getAsJsonObject();
        assertEquals("m-7", args.get("push_id").getAsString());
        assertEquals("Come in", args.get("text").getAsString());
        assertEquals("p-9", args.get("pid").getAsString());
    }

    @Test
    public void errorInsideTrackingIsSwallowed() {
        // the debug overlay is on, and the IM's login failure is logged while no screen is on top (null context):
        // the overlay cannot be made, but nothing reaches the caller and the log itself is kept
        LogFloatWindow.enabled = true;
        EventSender.logError(null, "error", "im", "im/login", "code:408");
        assertNull(LogFloatWindow.instance);

        AnalyticsAgent.getInstance(context()).flush();
        assertTrue(AppDriver.waitUntil(() -> server.state.analytics.events.stream().anyMatch(event ->
                "app_log".equals(event.get("event_type").getAsString())
                        && "code:408".equals(event.getAsJsonObject("value").get("content").getAsString())), 10));
    }
}
