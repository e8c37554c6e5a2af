/*
 * Opens Bob's highlight time screen with his uid and nick, as his profile would, and checks the
 * count line and the once-a-day praise rule against the local server. The title is formatted from
 * hint_highlight_time with the nick, a visit count and a praise count. After opening it reads 1
 * visit and 0 praises, and after one praise it reads 1 and 1. A second praise is refused with the
 * server's text as a toast, and the server's praise count stays 1. pageTitle picks the title out
 * of the page's direct children.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.AppRouter;
import app.highlight.HighlightTimeFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.profile.ui.highlight.HighlightTimeActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.UserExtrasState;
import testsupport.AppDriver;

/**
 * Bob's highlight time (/me/highlight/time, as his profile opens it): my visit is counted and listed; a praise
 * says praise_success_hint, and a second one the same day is refused with the server's desc.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightTimeTest {

    private static final String PHONE = "13800000955";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The returned account is not kept, as no test here needs my uid.
        AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void praiseOnceADay() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        Bundle extras = new Bundle();
        extras.putLong("target_uid", bob.uid);
        extras.putString("nick", "Bob");
        AppRouter.INSTANCE.navigate("/me/highlight/time", extras);
        HighlightTimeActivity screen = app.next(HighlightTimeActivity.class);
        assertNotNull(screen);
        HighlightTimeFragment[] page = new HighlightTimeFragment[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HighlightTimeFragment && fragment.getView() != null) {
                    page[0] = (HighlightTimeFragment) fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        // Looked up once, so the same TextView is polled as its text changes.
        TextView title = pageTitle((ViewGroup) page[0].requireView());
        RecyclerView records = page[0].requireView().findViewById(R.id.highlightTimeRv);
        // Arguments are nick "Bob", 1 visit from this opening, and 0 praises, passed as longs.
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.hint_highlight_time, "Bob", 1L, 0L)
                .contentEquals(title.getText()), 10));
        // a day title and my visit
        assertEquals(2, records.getAdapter().getItemCount());

        // The first like must give the success toast, raise the server's count to 1 and update the
        // title.
        AppDriver.tap(page[0].requireView().findViewById(R.id.clickLikeIv));
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.praise_success_hint)
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        UserExtrasState.Highlight highlight = server.state.userExtras.highlight(bob.uid);
        assertEquals(1, highlight.praises);
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.hint_highlight_time, "Bob", 1L, 1L)
                .contentEquals(title.getText()), 10));

        AppDriver.tap(page[0].requireView().findViewById(R.id.clickLikeIv));
        // The refusal text comes from the server, not from a string resource.
        assertTrue(AppDriver.waitUntil(() -> "You have praised today".equals(ShadowToast.getTextOfLatestToast()), 10));
        // The same highlight object is read again; its count must still be 1.
        assertEquals(1, highlight.praises);
    }

    /** The page's own title, beside the list (the list's day rows hold a view of the same id). */
    private static TextView pageTitle(ViewGroup page) {
        // The loop has no bound and ends only on a match. Past the last child getChildAt returns
        // null, so a page without the title throws on getId.
        for (int i = 0; ; i++) {
            if (page.getChildAt(i).getId() == R.id.highlightTimeTitleTxt) {
                return (TextView) page.getChildAt(i);
            }
        }
    }
}
