/*
 * Checks the push channel in a logged-in app by calling the push SDK's callbacks and handlers
 * directly, as the SDK would, then reading the result on the local server, in the notification
 * manager or among the started activities. A successful registration must store the token under
 * the user's uid on the server. A failed one must reach the analytics events as a warning log
 * after a flush. A custom message posts one notification, and its click starts
 * UriSchemeProcessActivity carrying a PushModel built from the message's custom JSON; the vendor
 * screen shows the raw body it is given.
 */
package cn.lannenia.peanut.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.analytics.AnalyticsAgent;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The push channel (PushHelper, started by the main screen): its device token, messages, taps and vendor clicks. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static final String PHONE = "13800000124";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Pia");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A message as the push service delivers it: display_type notification, the app's own layout (builder_id 1). */
    static UMessage message(String id, String afterOpen, String custom) throws Exception {
        JSONObject body = new JSONObject().put("title", "Hello").put("text", "Come in").put("ticker", "Hello")
                .put("builder_id", 1).put("after_open", afterOpen).put("custom", custom);
        return new UMessage(new JSONObject().put("msg_id", id).put("display_type", "notification").put("body", body));
    }

    @Test
    public void registeredTokenReachesTheServer() {
        // the push service answers the registration that the main screen started
        PushAgent.getInstance(context()).getRegisterCallback().onSuccess("device-1");
        // The token is sent asynchronously, so the test polls the server's token map, keyed by
        // this account's uid.
        assertTrue(AppDriver.waitUntil(() -> "device-1".equals(server.state.push.tokens.get(me.uid)), 10));
    }

    @Test
    public void failedRegistrationIsLogged() {
        PushAgent.getInstance(context()).getRegisterCallback().onFailure("-11", "no network");
        // flush sends the queued events now so that the server can see them.
        AnalyticsAgent.getInstance(context()).flush();
        AtomicReference<JsonObject> log = new AtomicReference<>();
        // Each round scans all events and keeps the last app_log whose title is getui; the wait
        // repeats until one has arrived.
        assertTrue(AppDriver.waitUntil(() -> {
            for (JsonObject event : server.state.analytics.events) {
                if ("app_log".equals(event.get("event_type").getAsString())
                        && "getui".equals(event.getAsJsonObject("value").get("title").getAsString())) {
                    log.set(event.getAsJsonObject("value"));
                }
            }
            return log.get() != null;
        }, 10));
        assertEquals("warn", log.get().get("level").getAsString());
        // The error code passed to onFailure appears as a JSON field inside the log's content
        // string.
        assertTrue(log.get().get("content").getAsString().contains("\"errorCode\":\"-11\""));
    }

    @Test
    public void customMessageShowsANotificationWhoseTapOpensTheLink() throws Exception {
        // The custom payload's fields come back in the PushModel read at the end: u as the link
        // and a as 5.
        UMessage msg = message("m-1", "go_custom", "{\"t\":\"Hi\",\"u\":\"dbeat://window/toast?title=Hi\",\"a\":5}");
        PushAgent.getInstance(context()).getMessageHandler().handleMessage(context(), msg);

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, so nothing else was posted alongside it.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("custom", shown.getChannelId());
        // Posted on the custom channel, with auto_notification_view as its content view.
        assertEquals(R.layout.auto_notification_view, shown.contentView.getLayoutId());

        // the tap on it: the push SDK's receiver marks it a click and hands it to the click handler
        msg.clickOrDismiss = true;
        PushAgent.getInstance(context()).getNotificationClickHandler().handleMessage(context(), msg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the handler opens it 100 ms later
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // Each call takes the next intent from the application's started-activity queue;
            // intents for other screens are skipped until UriSchemeProcessActivity appears.
            Intent next = shadowOf((Application) context()).getNextStartedActivity();
            if (next != null && UriSchemeProcessActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }, 5));
        // The push_content extra holds the parsed PushModel.
        PushModel model = started.get().getParcelableExtra("push_content");
        assertNotNull(model);
        assertEquals(5, model.a);
        assertEquals("dbeat://window/toast?title=Hi", model.u);
    }

    @Test
    public void vendorClickShowsTheMessage() throws Exception {
        // getRaw gives back the whole message JSON, which is passed to the screen as the body
        // extra.
        String body = message("m-2", "go_app", "").getRaw().toString();
        MfrMessageActivity screen = app.open(MfrMessageActivity.class,
                new Intent(context(), MfrMessageActivity.class).putExtra("body", body));
        AppDriver.waitUntil(() -> false, 1);
        // The screen shows the body text unchanged.
        assertEquals(body, ((TextView) screen.findViewById(R.id.tv)).getText().toString());
    }
}
