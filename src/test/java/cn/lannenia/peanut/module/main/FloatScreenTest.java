/*
 * Logs a fresh account in before each test, has the local server broadcast float messages with a
 * minimum wealth level, and looks for their text anywhere in the main window. shownText searches
 * the view tree depth first and returns the first TextView whose whole text equals the given
 * string, or null. A level of 0 must appear. A level of 10 must not, as the new account's wealth
 * is below it.
 */
package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notice.filter.AppPrefs;
import localserver.LocalServer;
import testsupport.AppDriver;

/**
 * Float screens: the server broadcasts a FLOAT_SCREEN_MSG over IM; the main screen shows it on top of the screen in
 * front (FloatScreenManager), unless the user's wealth level is below the message's min_wealth_level.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatScreenTest {

    private static final String PHONE = "13800000172";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static TextView shownText(View view, String text) {
        // String.valueOf turns a null text into "null" instead of throwing; the match is exact,
        // not a substring.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void broadcastFloatScreenShowsOnTheScreenInFront() {
        server.state.floatScreen.broadcast("Ann sent a castle", 0);
        assertTrue(AppDriver.waitUntil(() -> shownText(main.getWindow().getDecorView(), "Ann sent a castle") != null, 10));
    }

    @Test
    public void wealthBelowTheMinimumShowsNothing() {
        server.state.floatScreen.broadcast("For the rich only", 10);
        // This wait of 2 is only a pause for delivery; its result is ignored and the absence is
        // asserted after it.
        AppDriver.waitUntil(() -> shownText(main.getWindow().getDecorView(), "For the rich only") != null, 2);
        assertNull(shownText(main.getWindow().getDecorView(), "For the rich only"));
        // A later float screen for everyone shows; the first one never did.
        server.state.floatScreen.broadcast("For everyone", 0);
        // The open message showing proves delivery works, so the earlier absence comes from the
        // level check.
        assertTrue(AppDriver.waitUntil(() -> shownText(main.getWindow().getDecorView(), "For everyone") != null, 10));
        assertNull(shownText(main.getWindow().getDecorView(), "For the rich only"));
    }
}
