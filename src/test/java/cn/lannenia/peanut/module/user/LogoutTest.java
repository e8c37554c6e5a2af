/*
 * Tests the two logout paths, the settings quit button and the "status_logout" local broadcast.
 * logIn creates a complete account on the shared server, has it issue a token, and saves a
 * matching login answer through UserSession, so the app starts already logged in. Both tests
 * finish with assertLoggedOutAndOnLogin. It checks that the session is cleared, then follows the
 * SplashActivity that logout starts and idles the main looper until it reaches LoginPhoneActivity.
 * Finally it starts the splash again from a plain intent to show that the cleared session alone
 * leads back to login.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.login.LoginPhoneActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Logging out, from the settings or by the "status_logout" broadcast, back to the phone login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Started once for the class and shared by both tests.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** An account on the server and its login answer saved as the app saves it. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account account = server.state.createAccount("13800000001");
        account.nickname = "Ann";
        account.avatar = "a.png";
        account.complete = true;
        // The saved session carries a token that this server issued for this account.
        String token = server.state.issueToken(account);
        // Builds the login answer as JSON with the uid, the acctk token, the complete flag and
        // user_info; for uid 7 the open_uid is "o7".
        AccountInfo info = JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"open_uid\":\"o" + account.uid
                + "\",\"nick_name\":\"Ann\",\"avatar\":\"a.png\"}}", AccountInfo.class);
        UserSession.saveAccount(info, true, true);
        // Confirms the logged-in state up front, so the assertFalse after logout shows a real
        // change.
        assertTrue(UserSession.isProfileComplete());
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    /** The session is gone, and the restart that logout opens, like a start from the launcher, goes to login. */
    private void assertLoggedOutAndOnLogin() {
        assertFalse(UserSession.isProfileComplete());
        // A cleared token reads back as an empty string, not null.
        assertEquals("", UserSession.getAcctk());
        assertNull(UserSession.readStoredAccount());
        SplashActivity splash = app.openNext(SplashActivity.class);
        assertNotNull(splash);
        // The splash that logout starts carries "phone_login" in its args extra.
        assertEquals("phone_login", splash.getIntent().getStringExtra("args"));
        // Six seconds of main-looper time, so the splash's delayed step runs and opens the login
        // page.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(app.openNext(LoginPhoneActivity.class));
        // Started again from the launcher, the app asks for login too.
        app.closeAll();
        app.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(app.openNext(LoginPhoneActivity.class));
    }

    @Test
    public void logoutFromSettingsClearsSessionAndOpensLogin() {
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.findViewById(R.id.tv_quit_login));
        ShadowLooper.idleMainLooper();
        // Tapping quit only opens a confirm dialog; logout happens on its confirm button.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(settings.isFinishing());
        assertLoggedOutAndOnLogin();
    }

    @Test
    public void statusLogoutBroadcastOnMainScreenLogsOut() {
        app.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The broadcast carries "from" = "im"; it is sent through LocalBroadcastManager, so only
        // receivers registered there get it.
        Intent kicked = new Intent("status_logout");
        kicked.putExtra("from", "im");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(kicked);
        ShadowLooper.idleMainLooper();
        assertLoggedOutAndOnLogin();
    }
}
