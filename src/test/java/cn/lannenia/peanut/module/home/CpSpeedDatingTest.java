/*
 * Tests CP speed dating against one local server shared by the whole class. The class setup
 * creates two other users, Cindy with gender 2 and Dan with gender 1. Each test sets privacy
 * consent, creates its own account, and clears the server's CP guides afterwards. The first test
 * opens the match list by deep link, switches the sex filter to reach Dan, and matches. It then
 * checks the chat intent's extras and the server's pair record, and expects a second match to be
 * refused with a toast. The second test seeds a guide so the main screen shows the guide dialog,
 * whose button opens the recommended user's chat.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.cp.CpSpeedDatingActivity;
import app.cp.CpSpeedDatingPreviewFragment;
import app.deeplink.DeepLinkRouter;
import app.fendevia.CpSpeedDatingDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** CP speed dating (dbeat://cp/match_list → /chat/CP_SPEED_DATING) and the CP guide card on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CpSpeedDatingTest {

    private static final String PHONE = "13800000312";
    private static LocalServer server;
    private static ServerState.Account cindy;
    private static ServerState.Account dan;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
        // Both users live for the whole class. Dan, with gender 1, is the card the preview shows
        // once the male switch is tapped; Cindy is the one shown before that.
        cindy = AppDriver.otherUser(server, "Cindy");
        cindy.gender = 2;
        dan = AppDriver.otherUser(server, "Dan");
        dan.gender = 1;
    }

    @Before
    public void setUp() {
        // Consent is stored up front, so logging in needs no tap on the privacy dialog.
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
    }

    @After
    public void close() {
        // The server outlives each test. Without this clear, a guide seeded by one test would
        // still pop up on the next test's main screen.
        server.state.main.cpGuides.clear();
        app.closeAll();
    }

    /** The next chat screen the app started, within 10 seconds. */
    private static Intent nextChat() {
        // The lambda cannot assign a local, so the found intent is carried out of it in this
        // holder.
        AtomicReference<Intent> chat = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            // Every started intent that is not the chat screen is taken off the queue and dropped.
            // The poll keeps going until a chat intent turns up or 10 s pass, in which case null
            // is returned.
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && SingleChatExActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat.set(next);
            }
            return chat.get() != null;
        }, 10);
        return chat.get();
    }

    private static boolean shows(CpSpeedDatingActivity cp, String name) {
        // False while the preview fragment is not attached yet, so the caller can poll this until
        // the named card is on screen.
        CpSpeedDatingPreviewFragment page = PlanetDriver.find(cp.getSupportFragmentManager(), CpSpeedDatingPreviewFragment.class);
        return page != null && name.equals(((TextView) page.requireView().findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void aMatchOpensTheChatAndASecondIsRefused() {
        app.logIn(PHONE);
        DeepLinkRouter.handleUrl("dbeat://cp/match_list", null);
        CpSpeedDatingActivity cp = app.next(CpSpeedDatingActivity.class);
        assertNotNull(cp);
        ViewPager2 pager = cp.findViewById(R.id.cp_speed_dating_view_pager2);
        // Exactly one page is expected before the card's name is checked.
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> shows(cp, "Cindy"), 10));

        AppDriver.tap(cp.findViewById(R.id.male_tv));
        assertTrue(AppDriver.waitUntil(() -> shows(cp, "Dan"), 10));
        AppDriver.tap(cp.findViewById(R.id.select_cp_but_tv));
        Intent chat = nextChat();
        assertNotNull(chat);
        // The chat is opened on Dan's uid as a string, and the speed-dating flag marks it as
        // coming from this screen.
        assertEquals(String.valueOf(dan.uid), chat.getStringExtra("PARAMS_IM_ID"));
        assertTrue(chat.getBooleanExtra("IS_CP_SPEED_DATING", false));
        // The pair is stored as "<my uid>-<his uid>"; for example, uids 7 and 9 give "7-9".
        assertTrue(server.state.match.cpPairs.contains(me.uid + "-" + dan.uid));

        // The same button for the same pair now gets the toast and no new chat, since the server
        // already holds the pair.
        AppDriver.tap(cp.findViewById(R.id.select_cp_but_tv));
        assertTrue(AppDriver.waitUntil(() -> "你们已经速配过了".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    @Test
    public void theGuideCardOpensTheChatOfTheRecommendedUser() {
        // Maps my uid to Cindy's, so the main screen after login offers Cindy on the guide card.
        server.state.main.cpGuides.put(me.uid, cindy.uid);
        MainActivity main = app.logIn(PHONE);
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(main.getSupportFragmentManager(), CpSpeedDatingDialog.class) != null, 10));
        CpSpeedDatingDialog guide = PlanetDriver.find(main.getSupportFragmentManager(), CpSpeedDatingDialog.class);
        assertEquals("Cindy", ((TextView) guide.requireView().findViewById(R.id.name_tv)).getText().toString());
        AppDriver.tap(guide.requireView().findViewById(R.id.cp_matching_tv));
        Intent chat = nextChat();
        assertNotNull(chat);
        assertEquals(String.valueOf(cindy.uid), chat.getStringExtra("PARAMS_IM_ID"));
    }
}
