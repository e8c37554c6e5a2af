/*
 * Robolectric tests of the user profile page against a shared local server; each test starts from
 * a fresh login of the same account, and the MainActivity it returns is kept in main. The page's
 * view is a child fragment one level inside the activity's fragments, so the helpers search the
 * child managers. They wait until the nickname view shows the expected name, which means the
 * server's answer has been bound. Follow state is checked both in the server's relations and in
 * the button text.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.settings2.MineFragment;
import app.userprofile.UserProfileFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The profile page (/me/info): mine from the Mine tab's header; another user's, followed and unfollowed (his fans
 * count moves); an unknown uid closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    private static final String PHONE = "13800000209";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * The screen logIn returns; tests tap its tabs and read strings from it.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The page's profile view once the server's answer is bound, or null. */
    private static UserProfileFragment profileOf(UserProfileActivity screen) {
        // Searches exactly one level of nesting, the children of each top-level fragment; a child
        // with no view yet is skipped and null is returned, so polling callers try again.
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof UserProfileFragment && child.getView() != null) {
                    return (UserProfileFragment) child;
                }
            }
        }
        return null;
    }

    private static String text(UserProfileFragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private UserProfileFragment open(UserProfileActivity screen, String name) {
        assertNotNull(screen);
        UserProfileFragment[] page = new UserProfileFragment[1];
        // The assignment inside the condition keeps the found page while it is tested; matching
        // the name waits out a page whose answer is not bound yet.
        assertTrue(AppDriver.waitUntil(() -> (page[0] = profileOf(screen)) != null
                && name.equals(text(page[0], R.id.userNikeTxt)), 10));
        return page[0];
    }

    @Test
    public void mineHeaderOpensMyProfile() {
        AppDriver.tap(main.findViewById(R.id.tab_mine_cl));
        MineFragment[] mine = new MineFragment[1];
        // Waits for the fragment, its view and a non-empty items list, so row 0 exists before it
        // is tapped.
        assertTrue(AppDriver.waitUntil(() -> (mine[0] = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName())) != null && mine[0].getView() != null
                && !mine[0].items.isEmpty(), 10));
        // Row 0 of the Mine list holds the header with the avatar.
        AppDriver.tap(AppDriver.row(mine[0].mRecyclerView, 0).findViewById(R.id.iv_header));

        UserProfileFragment page = open(app.next(UserProfileActivity.class), "Ann");
        // contains, so any text around the uid in the ID line is allowed.
        assertTrue(text(page, R.id.peanutIDTxt).contains(String.valueOf(me.uid)));
        // no chat with or follow of oneself
        assertFalse(AppDriver.seen(page.requireView().findViewById(R.id.sl_follow)));
    }

    @Test
    public void followAndUnfollowMoveTheFansCount() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        AppRouter.INSTANCE.openUserInfo(bob.uid);
        UserProfileFragment page = open(app.next(UserProfileActivity.class), "Bob");
        assertEquals(main.getString(R.string.follow), text(page, R.id.follow_tv));

        AppDriver.tap(page.requireView().findViewById(R.id.sl_follow));
        // The server's fan list is checked first and the button text after, since the button
        // updates only once the answer comes back.
        assertTrue(AppDriver.waitUntil(() -> server.state.relations.fans(bob.uid).size() == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> main.getString(R.string.followed).equals(text(page, R.id.follow_tv)), 10));

        // a second tap asks first; "unfollow" is the dialog's left button
        AppDriver.tap(page.requireView().findViewById(R.id.sl_follow));
        // The confirmation is shown on a later looper turn; idling makes it the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((BaseDialog) ShadowDialog.getLatestDialog()).getLeftButton());
        assertTrue(AppDriver.waitUntil(() -> server.state.relations.fans(bob.uid).isEmpty(), 10));
        assertTrue(AppDriver.waitUntil(() -> main.getString(R.string.follow).equals(text(page, R.id.follow_tv)), 10));
    }

    @Test
    public void unknownUidClosesThePage() {
        // A uid with no account on the server; the page has to finish itself rather than stay open
        // empty.
        AppRouter.INSTANCE.openUserInfo(987654321L);
        UserProfileActivity screen = app.next(UserProfileActivity.class);
        assertNotNull(screen);
        assertTrue(AppDriver.waitUntil(screen::isFinishing, 10));
    }
}
