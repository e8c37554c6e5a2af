/*
 * Checks under Robolectric that logging in to the app also signs into QChat, and that a receiver
 * for the local broadcast action qchat_status_logined hears that sign-in but nothing more after a
 * QChat logout. One local server starts for the whole class. Before each test an account is made
 * on it and the receiver is registered; after each test the receiver is removed and the driver
 * closes what it opened, so counts don't carry over between tests.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.qchat.QChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.notice.filter.AppPrefs;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The QChat sign-in that follows the IM login, and ImService's qchat_status_logined broadcast. */
@RunWith(RobolectricTestRunner.class)
public class QChatSignInTest {

    private static final String PHONE = "13800000112";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Number of qchat_status_logined broadcasts received so far, read by the wait conditions and
     * the final assert.
     */
    private final AtomicInteger logined = new AtomicInteger();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logined.incrementAndGet();
        }
    };

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void listen() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("qchat_status_logined"));
    }

    @After
    public void close() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        app.closeAll();
    }

    @Test
    public void loginSignsIntoQChatAndOnlyThatIsBroadcast() {
        app.logIn(PHONE);
        assertTrue(AppDriver.waitUntil(() -> logined.get() > 0, 10));
        // Snapshot taken after the first broadcast, so any broadcast caused by the logout would
        // make the final count differ.
        int count = logined.get();
        // a logout is another status: not broadcast
        NIMClient.getService(QChatService.class).logout();
        // The condition never holds, so this only lets the app run for its whole timeout of 1,
        // giving a late broadcast time to arrive; the result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(count, logined.get());
    }
}
