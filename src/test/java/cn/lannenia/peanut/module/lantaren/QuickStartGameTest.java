/*
 * Robolectric test that opens the debug screen from the logged-in main screen, taps its game test
 * item, and checks that QuickStartGameActivity starts with exactly one view in its game container.
 * The server starts once per class, and each test accepts privacy and creates and logs in its
 * account first.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.debug.DebugActivity;
import cn.lannenia.peanut.module.lantaren.module.game.disco.ui.QuickStartGameActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The debug screen's game test (type 43) opens QuickStartGameActivity, which shows the game stand-in's view. */
@RunWith(RobolectricTestRunner.class)
public class QuickStartGameTest {

    private static final String PHONE = "13800000397";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        // Started once for the class, and shared by every test in it.
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The account must exist on the server before logIn can use this phone.
        AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @Test
    public void debugGameTestShowsTheGame() {
        DebugActivity debug = app.open(DebugActivity.class, new Intent(main, DebugActivity.class));
        // the items run from type 49 down; "游戏测试" is type 43
        AppDriver.tap(AppDriver.row(debug.binding.recyclerView, 49 - 43));
        // app.next returns the activity that the tap started. It is null if none was started,
        // which the next assertion catches.
        QuickStartGameActivity game = app.next(QuickStartGameActivity.class);
        assertNotNull(game);
        FrameLayout container = game.findViewById(R.id.game_container);
        // The container holds exactly one child, the game's view.
        assertEquals(1, container.getChildCount());
        // Finishing the game screen keeps it from lingering into later tests.
        game.finish();
    }
}
