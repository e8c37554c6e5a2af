/*
 * Tests the main screen against the local server. Before each test the popups are cleared, a new
 * account gets a server token, and a session is saved for it directly. openMain then opens the
 * main screen with the given intent and waits. shown, click and homeImageDialog read the fragment,
 * tab and dialog state that the tests assert on. The tests cover switching tabs, the tab_selected
 * extra, a server popup limited by a daily count kept in AppPrefs, the unread count on the message
 * tab, and whether each tab and home entry is drawn.
 */
package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ui.ChatListFragment;
import app.lantaren.mike.VoiceRoomHomeFragment;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.settings2.MineFragment;
import app.trend3.TrendTabFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.HomeImageDialog;
import home.ui.HomeFragment;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.ServerState;
import testsupport.AppDriver;

/** The main screen of a logged-in user: its tabs, the start tab, the server's popups and unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static LocalServer server;
    private final AppDriver driver = new AppDriver();
    private ServerState.Account account;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in as the app does after the server's login answer: the account and its token are saved. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The server is shared by the class and one test adds a popup, so the list is emptied
        // before every test.
        server.state.main.popups.clear();
        account = AppDriver.otherUser(server, "Ann");
        String token = server.state.issueToken(account);
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"nick_name\":\"Ann\"}}",
                AccountInfo.class), true, true);
    }

    @After
    public void close() {
        driver.closeAll();
    }

    /**
     * Only the class is set here, so callers pass an intent holding just extras; the intent passed
     * in is itself changed.
     */
    private MainActivity openMain(Intent intent) {
        MainActivity main = driver.open(MainActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The condition never holds, so this is a fixed pause of 2 for the screen to settle.
        AppDriver.waitUntil(() -> false, 2);
        return main;
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        // A fragment counts as shown only when it is added under its class-name tag and not
        // hidden.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    private static void click(MainActivity main, int id) {
        AppDriver.tap(main.findViewById(id));
        // A fixed pause of 1 after each tap, so the tab switch completes before the checks.
        AppDriver.waitUntil(() -> false, 1);
    }

    private static HomeImageDialog homeImageDialog() {
        // getShownDialogs also holds dialogs dismissed since, so only one still showing is
        // returned, or null if none is.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HomeImageDialog && dialog.isShowing()) {
                return (HomeImageDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void clickingATabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = openMain(new Intent());
        assertTrue(shown(main, HomeFragment.class));
        // The home tab's pages come from the server, which holds none.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyView).getVisibility());

        // Each switch checks that the new tab is shown and the previously shown one is hidden.
        click(main, R.id.tab_trend_cl);
        assertTrue(shown(main, TrendTabFragment.class));
        assertFalse(shown(main, HomeFragment.class));

        click(main, R.id.tab_voice_room_cl);
        assertTrue(shown(main, VoiceRoomHomeFragment.class));
        assertFalse(shown(main, TrendTabFragment.class));

        click(main, R.id.tab_message_cl);
        assertTrue(shown(main, ChatListFragment.class));
        assertFalse(shown(main, VoiceRoomHomeFragment.class));

        click(main, R.id.tab_mine_cl);
        assertTrue(shown(main, MineFragment.class));

        click(main, R.id.tab_home_cl);
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, MineFragment.class));
    }

    @Test
    public void tabSelectedExtraSelectsTheStartTab() {
        // Extra value 3 selects the message tab: both its fragment and its tab view.
        MainActivity main = openMain(new Intent().putExtra("tab_selected", 3));
        assertTrue(shown(main, ChatListFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        assertTrue(main.findViewById(R.id.tab_message_cl).isSelected());
        assertFalse(main.findViewById(R.id.tab_home_cl).isSelected());
    }

    @Test
    public void popupTheServerHoldsIsShownUpToItsDailyCount() {
        MainScreenState.Popup popup = new MainScreenState.Popup();
        popup.id = 31;
        popup.tab = 0;
        // Tab 0 is the home tab the screen opens on; show_count 1 allows one showing a day.
        popup.show_count = 1;
        popup.images.add(server.baseUrl() + "popup.png");
        server.state.main.popups.add(popup);

        openMain(new Intent());
        assertTrue(homeImageDialog() != null);
        // The showing is counted in AppPrefs: 1 for the first popup of tab 0.
        assertEquals(1, AppPrefs.getHomePopupBean().getTabImagePopups(0).get(0).todayShowCount);
        homeImageDialog().dismiss();
        // Closed, so the next openMain is a fresh start of the main screen.
        driver.closeAll();

        // Shown once today, as many times as the server allows: the next start shows it no more.
        openMain(new Intent());
        // One showing against a show_count of 1 leaves none for today.
        assertNull(homeImageDialog());
    }

    @Test
    public void noPopupWhenTheServerHoldsNone() {
        openMain(new Intent());
        assertNull(homeImageDialog());
    }

    @Test
    public void unreadNoticesOnTheServerReachTheMessageTab() {
        server.state.main.notices.add(new MainScreenState.Notice(account.uid, "SYSTEM_NOTICE"));
        server.state.main.notices.add(new MainScreenState.Notice(account.uid, "INTERACTIVE"));
        MainScreenState.Notice read = new MainScreenState.Notice(account.uid, "SYSTEM_NOTICE");
        read.read = true;
        // Two unread notices and one read one for the account: the tab must show 2, so the read
        // one is not counted.
        server.state.main.notices.add(read);

        MainActivity main = openMain(new Intent());
        TextView count = main.findViewById(R.id.tv_message_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
    }

    /** Logged in on the login page: each tab shows its word and icon, the home page its search and find-people entries. */
    @Test
    public void tabsAndHomeEntriesShowAWordOrAnImage() {
        AppDriver.account(server, "13800001421", "Bea");
        // Logs in through the login page, unlike the session saved in logIn.
        MainActivity main = driver.logIn("13800001421");
        AppDriver.waitUntil(() -> false, 2);
        for (int id : new int[]{R.id.tab_home_image, R.id.tab_home_text, R.id.tab_trend_image, R.id.tab_trend_text,
                R.id.iv_voice_room_icon, R.id.tv_voice_room, R.id.iv_message_icon, R.id.tv_message, R.id.iv_mine_icon,
                R.id.tv_mine, R.id.home_search_iv, R.id.homeMakeFriendEnterImg}) {
            // The resource entry name is the failure message, so a failing check names the view.
            assertTrue(main.getResources().getResourceEntryName(id), AppDriver.seen(main.findViewById(id)));
        }
    }
}
