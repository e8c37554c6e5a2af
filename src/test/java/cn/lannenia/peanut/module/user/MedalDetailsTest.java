/*
 * Tests UserMedalDetailsActivity, started by the /me/medal_details route with the uid, nickname
 * and avatar extras that open puts in a Bundle. The first test seeds two medals for me, checks the
 * header texts and the first medal shown, then taps the second row and checks that the name and
 * the owner count change. The second test opens the screen for a user with no medals and polls the
 * latest toast for the net_error text.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.profile.ui.UserMedalDetailsActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The medal details screen (/me/medal_details, UserMedalDetailsActivity): a user's medal hall with the first medal
 * shown; tapping another shows it. A user without medals gets no answer, shown as net_error.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalDetailsTest {

    private static final String PHONE = "13800000951";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Starts the route as the profile's medal icon does. */
    private UserMedalDetailsActivity open(ServerState.Account user) {
        // The three extras the screen reads, keyed "uid", "nick" and "avatar"; the avatar is
        // passed empty.
        Bundle extras = new Bundle();
        extras.putLong("uid", user.uid);
        extras.putString("nick", user.nickname);
        extras.putString("avatar", "");
        AppRouter.INSTANCE.navigate("/me/medal_details", extras);
        UserMedalDetailsActivity details = app.next(UserMedalDetailsActivity.class);
        assertNotNull(details);
        return details;
    }

    private static String text(UserMedalDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHallAndTheTappedMedal() {
        // Star is added before Moon; the screen shows Star first, and list row 1 holds Moon.
        server.state.medal.add(me.uid, "Star");
        server.state.medal.add(me.uid, "Moon");
        UserMedalDetailsActivity details = open(me);
        RecyclerView list = details.findViewById(R.id.medal_rv);
        // The wait asks for at least two rows, since the hall's adapter need not hold only the two
        // seeded medals.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 10));
        assertEquals("Ann", text(details, R.id.nick_name_tv));
        // The count shows as "2" for the two medals added above.
        assertEquals("2", text(details, R.id.medal_count_tv));
        assertEquals("Star", text(details, R.id.medal_name_tv));

        AppDriver.tap(AppDriver.row(list, 1));
        assertEquals("Moon", text(details, R.id.medal_name_tv));
        // The owner count is txt_number_people formatted with 1, as only me owns Moon.
        assertEquals(details.getString(R.string.txt_number_people, 1), text(details, R.id.owner_count_tv));
    }

    @Test
    public void noMedalsShowNetError() {
        // Bob gets no medals, so the server gives no answer for him.
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        open(bob);
        // The failure only shows as a toast, so the test polls the latest toast text rather than a
        // view.
        assertTrue(AppDriver.waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.net_error)
                .equals(ShadowToast.getTextOfLatestToast()), 10));
    }
}
