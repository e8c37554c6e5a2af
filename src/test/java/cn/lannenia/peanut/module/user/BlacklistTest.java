/*
 * Robolectric test of the blacklist screen, run against a local server started once for the class.
 * Bob is blacklisted through the IM helper and the screen is opened by its route. His removal is
 * then checked in three places: the toast, the IM friend service's blacklist and the list's empty
 * view.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.chat2.NimMessageHelper;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.settings2.BlacklistFragment;
import cn.ixririo.dbeat.R;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The blacklist (/setting/blacklist): a blacklisted user is listed and removed; none left shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    private static final String PHONE = "13800000202";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The screen's fragment of type. */
    static <T extends Fragment> T fragmentOf(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void blacklistedUserIsRemovedAndTheEmptyViewShows() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // as the profile's "more" menu confirms it
        NimMessageHelper.addToBlackList2(String.valueOf(bob.uid));
        AppRouter.INSTANCE.navigate("/setting/blacklist", null);
        BlacklistActivity screen = app.next(BlacklistActivity.class);
        assertNotNull(screen);
        BlacklistFragment list = fragmentOf(screen, BlacklistFragment.class);
        // The adapter holds uid strings, one per blacklisted user, so exactly one entry means Bob
        // alone.
        assertTrue(AppDriver.waitUntil(() -> list.mAdapter.getData().size() == 1, 10));
        assertEquals(String.valueOf(bob.uid), list.mAdapter.getData().get(0));
        // the row shows Bob's card from the IM server
        assertTrue(AppDriver.shows(AppDriver.row(list.mRecyclerView, 0), "Bob"));

        // The row's follow button is the removal action on this screen.
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.view_follow_button));
        String removed = screen.getString(R.string.txt_rescind_success);
        assertTrue(AppDriver.waitUntil(() -> removed.equals(ShadowToast.getTextOfLatestToast()), 10));
        // The removal reaches the IM friend service, not just the list.
        assertTrue(NIMClient.getService(FriendService.class).getBlackList().isEmpty());
        assertTrue(list.mAdapter.getData().isEmpty());
        // With no data left, row 0 is the empty view, showing txt_black_sheet_null.
        assertTrue(AppDriver.shows(AppDriver.row(list.mRecyclerView, 0), screen.getString(R.string.txt_black_sheet_null)));
    }
}
