/*
 * Checks that logging in starts KeepAliveService once and that the service goes to the foreground.
 * The test opens the start screen, logs in, takes the queued service start, and builds the service
 * from it with Robolectric to read its foreground notification. It then empties the start queue,
 * lists the service as running through the ActivityManager shadow, and sends the status_logined
 * local broadcast. No new start may follow.
 */
package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.util.Collections;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import localserver.LocalServer;
import testsupport.AppDriver;

/** Once the IM is logged in, the start screen starts the keep-alive service, which runs in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private static final String PHONE = "13800000126";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void account() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void loginStartsTheForegroundServiceOnceAndASecondStartDoesNothing() {
        Application application = RuntimeEnvironment.getApplication();
        // The start screen opens first; the login that follows is what queues the service start.
        app.open(SplashActivity.class, new Intent(application, SplashActivity.class));
        app.logIn(PHONE);
        Intent started = shadowOf(application).getNextStartedService();
        assertNotNull(started);
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());

        // create() runs onCreate only, and the foreground notification is already set when it
        // returns.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        ShadowService shadow = shadowOf(service);
        assertEquals(1024, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("notification_channel_id1", notification.getChannelId());
        assertEquals(application.getString(R.string.txt_runing),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The system now lists the service as running; the IM's next login starts nothing.
        while (shadowOf(application).getNextStartedService() != null) {
            // the main screen's start, before the service ran
        }
        // With the queue drained by the loop above, any start seen later comes from the broadcast
        // below; this entry makes the service count as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(application, KeepAliveService.class);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("status_logined"));
        // The condition never holds, so the call is only a pause of 1 while the broadcast is
        // handled.
        AppDriver.waitUntil(() -> false, 1);
        // Null means the running service was not started again.
        assertNull(shadowOf(application).getNextStartedService());
    }
}
