/*
 * Drives the fans/follows screen and the card-visitors screen against a local server, with a fresh
 * login of the same phone before each test. Each test seeds relations or profile visits straight
 * into the server state and opens the screen by route. Loading is asynchronous, so each test then
 * polls with AppDriver.waitUntil until the list fragment's adapter holds the expected rows. The
 * page helper digs the wanted list fragment out of the activity's fragments and their child
 * fragment managers.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.user.relation.AttentionFragment;
import app.user.relation.FansFragment;
import app.user.relation.SlideCardVisitorsFragment;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.FansBean;
import cn.lannenia.peanut.module.user.attention.FansAttentionActivity;
import cn.lannenia.peanut.module.user.attention.SlideCardVisitorsActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Fans and follows (/main/fans_attentions): my fans, page by page; following one back; no follows: the empty view. Card
 * visitors (/main/slide_card_visitors): none, the empty view; then the user who opened my profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationTest {

    /**
     * One phone for every test in the class; logIn passes it to AppDriver.account and app.logIn
     * before each test.
     */
    private static final String PHONE = "13800000203";
    /**
     * Static, so the one server started in startServer serves every test, and nothing shown resets
     * its state between tests.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        // Recorded before logging in, so the login runs with the privacy agreement already set.
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Searches two levels: each fragment of the activity, then each child fragment of that one. It
     * returns the first whose class is exactly type, so a subclass does not match. It returns null
     * when none is attached yet, which the callers' waitUntil conditions treat as "not yet".
     */
    private static <T extends Fragment> T page(FansAttentionActivity screen, Class<T> type) {
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child.getClass() == type) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    @Test
    public void fansArePagedAndOneIsFollowedBack() {
        // 21 fans make one full page of 20 plus one row on a second page, so the test can see the
        // paging.
        for (int i = 0; i < 21; i++) {
            server.state.relations.follow(AppDriver.otherUser(server, "Fan" + i).uid, me.uid);
        }
        // as the Mine tab's fans count opens it
        AppRouter.INSTANCE.navigate("/main/fans_attentions", ChatBundles.buildFansBundle(1));
        FansAttentionActivity screen = app.next(FansAttentionActivity.class);
        assertNotNull(screen);
        // One-element array, so the polling lambda can store the fragment it finds for use after
        // the wait.
        FansFragment[] fans = new FansFragment[1];
        // The first load must bring exactly 20 of the 21 fans; 21 here would mean no paging
        // happened.
        assertTrue(AppDriver.waitUntil(() -> (fans[0] = page(screen, FansFragment.class)) != null
                && fans[0].mAdapter.getData().size() == 20, 10));
        // the next page comes when the list reaches its end
        fans[0].onLoadMore();
        assertTrue(AppDriver.waitUntil(() -> fans[0].mAdapter.getData().size() == 21, 10));

        // The first fan starts at relation 0. After its follow button is tapped, the server must
        // record my follow and this same bean object must reach relation 2, so the item is updated
        // in place.
        FansBean first = (FansBean) fans[0].mAdapter.getData().get(0);
        assertEquals(0, first.getRelation());
        AppDriver.tap(AppDriver.row(fans[0].mRecyclerView, 0).findViewById(R.id.view_follow_button));
        assertTrue(AppDriver.waitUntil(() -> server.state.relations.follows(me.uid, first.getUid()), 10));
        assertTrue(AppDriver.waitUntil(() -> first.getRelation() == 2, 10));
    }

    @Test
    public void noFollowsShowsTheEmptyView() {
        // With buildFansBundle(0) the test expects the follows page, AttentionFragment, where 1
        // gave FansFragment.
        AppRouter.INSTANCE.navigate("/main/fans_attentions", ChatBundles.buildFansBundle(0));
        FansAttentionActivity screen = app.next(FansAttentionActivity.class);
        assertNotNull(screen);
        AttentionFragment[] follows = new AttentionFragment[1];
        // The adapter data is empty, yet the empty text is read through row 0 of the recycler,
        // where the empty view sits.
        assertTrue(AppDriver.waitUntil(() -> (follows[0] = page(screen, AttentionFragment.class)) != null
                && follows[0].mAdapter.getData().isEmpty()
                && AppDriver.shows(AppDriver.row(follows[0].mRecyclerView, 0), screen.getString(R.string.no_attentions)), 10));
    }

    /**
     * Opens the visitors screen anew on each call and finds its fragment through BlacklistTest's
     * helper. The adapter may still be null when this returns, which is why the callers check it
     * first.
     */
    private SlideCardVisitorsFragment openVisitors() {
        AppRouter.INSTANCE.navigate("/main/slide_card_visitors", null);
        SlideCardVisitorsActivity screen = app.next(SlideCardVisitorsActivity.class);
        assertNotNull(screen);
        return BlacklistTest.fragmentOf(screen, SlideCardVisitorsFragment.class);
    }

    @Test
    public void cardVisitorsAreThoseWhoOpenedMyProfile() throws Exception {
        // First opening: no one has visited yet, so only the empty text shows.
        SlideCardVisitorsFragment none = openVisitors();
        assertTrue(AppDriver.waitUntil(() -> none.mAdapter != null && none.mAdapter.getData().isEmpty()
                && AppDriver.shows(AppDriver.row(none.mRecyclerView, 0), none.getString(R.string.txt_no_visitors)),
                10));

        // Bob opens my profile on his phone
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // Bob's client posts to the profile endpoint with my uid as target, and the call must
        // succeed. The screen is then opened again so that it loads afresh and lists Bob as the
        // one visitor.
        assertTrue(AppDriver.call(server, bob, "POST", "api/auth/user/profile?target_uid=" + me.uid, "{}"));
        SlideCardVisitorsFragment visitors = openVisitors();
        assertTrue(AppDriver.waitUntil(() -> visitors.mAdapter != null && visitors.mAdapter.getData().size() == 1
                && AppDriver.shows(AppDriver.row(visitors.mRecyclerView, 0), "Bob"), 10));
    }
}
