/*
 * Opens the match screen through its deep link after login and checks its two outcomes against the
 * local server. With another user holding a token it starts a single chat with that user and
 * finishes; with no other token it shows the server's no-match text and closes on cancel. The
 * static server is shared across the tests, and close shuts every screen the driver opened.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.home.funny.match.MatchActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The fun tab's match (dbeat://main_tab/user_match → /main/match): the chat of an online user, or the server's message. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private static final String PHONE = "13800000311";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        // My account must exist on the server before openMatch logs in with its phone number.
        me = AppDriver.account(server, PHONE, "Ann");
    }

    @After
    public void close() {
        app.closeAll();
    }

    private MatchActivity openMatch() {
        app.logIn(PHONE);
        // The deep link is routed as if tapped; app.next then waits for the match screen it
        // starts.
        DeepLinkRouter.handleUrl("dbeat://main_tab/user_match", null);
        MatchActivity match = app.next(MatchActivity.class);
        assertNotNull(match);
        return match;
    }

    @Test
    public void aMatchOpensTheChatOfAnOnlineUser() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // Holding a token is what makes Bob count as online for the match.
        server.state.issueToken(bob); // Bob is logged in on his phone
        MatchActivity match = openMatch();
        AtomicReference<Intent> chat = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // Each poll takes the next started intent and keeps it only if it targets the chat
            // screen; any other intent is dropped.
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && SingleChatExActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat.set(next);
            }
            return chat.get() != null;
        }, 10));
        // The chat is keyed by the matched user's uid, once as a string IM id and once as a long;
        // the default of 0 would fail the check if the extra were missing.
        assertEquals(String.valueOf(bob.uid), chat.get().getStringExtra("PARAMS_IM_ID"));
        assertEquals(bob.uid, chat.get().getLongExtra("PARAMS_UID", 0));
        // The match screen finishes itself after handing off to the chat.
        assertTrue(match.isFinishing());
    }

    @Test
    public void noOnlineUserShowsTheServersMessage() {
        synchronized (server.state) {
            // Removes every token but mine under the state's lock, so no other user is online;
            // removeIf on the map's values view removes whole entries.
            server.state.tokens.values().removeIf(uid -> uid != me.uid);
        }
        MatchActivity match = openMatch();
        TextView hint = match.findViewById(R.id.matchHintTxt);
        // The hint must equal the server's message text exactly.
        assertTrue(AppDriver.waitUntil(() -> "暂时没有匹配到合适的人，稍后再试".equals(hint.getText().toString()), 10));
        AppDriver.tap(match.findViewById(R.id.cancelMatchTxt));
        assertTrue(match.isFinishing());
    }
}
