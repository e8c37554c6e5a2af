/*
 * Checks which tab the main screen opens on. The server's init info names tab 1, and a session for
 * a completed account is saved directly. The start screen then runs until it has started the next
 * activity, and the main screen it started must show the trend tab. A second main screen opened
 * with tab_selected 3 shows the chat list instead, so the extra outranks the init info.
 */
package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat.ui.ChatListFragment;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.trend3.TrendTabFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.AccountInfo;
import home.ui.HomeFragment;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The start tab the server's init info names (its own process: the init info stays in static fields once the
 * start has applied it).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTabTest {

    private static LocalServer server;
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void close() {
        driver.closeAll();
    }

    /**
     * Fragments are looked up with their class name as tag; one counts as shown only if it is
     * added and not hidden.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void initInfoSelectedTabIsTheStartTabUnlessTheIntentNamesOne() {
        // Index 1 is the trend tab here, and 3, in the extra below, is the message tab.
        server.state.start.selectedTab = 1;
        AppPrefs.setPrivacyAgreed();
        ServerState.Account account = server.state.createAccount("13800002001");
        account.nickname = "Ann";
        // The server's account is marked complete to match the session's complete flag.
        account.complete = true;
        String token = server.state.issueToken(account);
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"open_uid\":\"" + account.uid
                + "\",\"nick_name\":\"Ann\",\"avatar\":\"a.png\"}}", AccountInfo.class), false, true);

        driver.open(SplashActivity.class, null);
        // Each poll advances the main looper by 100 ms, so the start screen's timed steps run.
        // peek leaves the started activity queued for openNext to take.
        AppDriver.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 5);
        MainActivity main = driver.openNext(MainActivity.class);
        // The condition never holds, so this is a fixed pause of 1 that lets the fragments settle
        // before the checks.
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(shown(main, TrendTabFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        assertTrue(main.findViewById(R.id.tab_trend_cl).isSelected());

        MainActivity fromExtra = driver.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_selected", 3));
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(shown(fromExtra, ChatListFragment.class));
        assertFalse(shown(fromExtra, TrendTabFragment.class));
    }
}
