/*
 * Tests Ann's likes on Bob's trends against the local server, checking the server's praises map
 * directly as well as the beans the screens show. From the feed, one tap likes; a quick pair of
 * taps sent behind the server's lock leaves the post unliked at a count of 0; and taps on two
 * posts before either answer leave each post with its own server state. From the detail, a like
 * shows in both the detail and the feed behind it. The who-liked list puts the newest liker first
 * and opens a profile, and a second tap undoes the like in both places.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notice.filter.AppPrefs;
import app.trend3.TrendDetailFragment;
import app.trend3.TrendPraiseFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import cn.lannenia.peanut.bean.ContentBean;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.ui.TrendDetailActivity;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import cn.lannenia.peanut.module.trend.ui.TrendPraiseListActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TrendState;
import testsupport.AppDriver;

/** Likes on a trend, from the feed and from the detail (+1, again -1, never below 0), and the list of who liked. */
@RunWith(RobolectricTestRunner.class)
public class TrendLikeTest {

    private static final String PHONE = "13800000112";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The logged-in account; its uid is the key of its like in a post's praises map.
     */
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        server.state.trend.posts.clear();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static ContentBean first(TrendListFragment feed) {
        // Used only where a single post is seeded, so row 0 is the post under test.
        return feed.mAdapter.getData().get(0).getItem().getContent();
    }

    private static TextView likeButton(TrendListFragment feed) {
        // The like control doubles as the count label: the asserts expect praise_text at 0 and the
        // number otherwise.
        return AppDriver.row(feed.mRecyclerView, 0).findViewById(R.id.profile_tv_praise_count);
    }

    @Test
    public void likeFromTheFeedRaisesTheCountAgainLowersItNeverBelowZero() {
        TrendState.Post post = server.state.trend.addPost(bob.uid, "Like me");
        TrendListFragment feed = TrendTest.openRecommend(main, "Like me");
        // With no likes, the label shows the praise_text string rather than 0.
        assertEquals(main.getString(R.string.praise_text), likeButton(feed).getText().toString());

        AppDriver.tap(likeButton(feed));
        // Waits on both sides: Ann's uid in the server's praises map and a count of 1 on the
        // feed's bean.
        assertTrue(AppDriver.waitUntil(() -> post.praises.containsKey(me.uid) && first(feed).getPraise_count() == 1, 10));
        assertEquals(1, first(feed).getPraise_status());
        assertEquals("1", likeButton(feed).getText().toString());

        // two quick taps before the first answer: both take the like back, and the count stops at 0
        TextView like = likeButton(feed); // found once: finding a row lets the list lay out, and the answer come
        // the server answers only after both taps, as a phone's network does: the driver's look at the window before
        // the second tap (drawn twice) takes longer than the local server takes to answer the first
        synchronized (server.state) {
            AppDriver.tap(like);
            AppDriver.tap(like);
        }
        assertTrue(AppDriver.waitUntil(() -> !post.praises.containsKey(me.uid) && first(feed).getPraise_status() == 0, 10));
        // Watches for the count going below 0 for the timeout of 2; the result is ignored and the
        // assert then requires exactly 0.
        AppDriver.waitUntil(() -> first(feed).getPraise_count() < 0, 2);
        assertEquals(0, first(feed).getPraise_count());
        assertEquals(main.getString(R.string.praise_text), likeButton(feed).getText().toString());
    }

    /** The feed's row of the post whose text is text. */
    private static int at(TrendListFragment feed, String text) {
        for (int i = 0; i < feed.mAdapter.getData().size(); i++) {
            if (text.equals(feed.mAdapter.getData().get(i).getItem().getContent().getContent())) {
                return i;
            }
        }
        // -1 when no row has that text; used as an index it would make get throw.
        return -1;
    }

    /** Likes on two posts tapped before either answer: each post shows the state the server keeps. */
    @Test
    public void quickLikesOnTwoPostsEachShowTheirOwnState() {
        TrendState.Post liked = server.state.trend.addPost(bob.uid, "Liked already");
        // Ann's like is stored in advance, keyed by her uid, with the server's current time as its
        // value.
        liked.praises.put(me.uid, server.state.trend.now());
        TrendState.Post other = server.state.trend.addPost(bob.uid, "Not liked yet");
        TrendListFragment feed = TrendTest.openRecommend(main, "Liked already");
        // Rows are found by text, so the test doesn't assume the order of the two posts in the
        // feed.
        ContentBean shownLiked = feed.mAdapter.getData().get(at(feed, "Liked already")).getItem().getContent();
        ContentBean shownOther = feed.mAdapter.getData().get(at(feed, "Not liked yet")).getItem().getContent();
        TextView unlike = AppDriver.row(feed.mRecyclerView, at(feed, "Liked already")).findViewById(R.id.profile_tv_praise_count);
        TextView like = AppDriver.row(feed.mRecyclerView, at(feed, "Not liked yet")).findViewById(R.id.profile_tv_praise_count);
        // Two taps on different posts are both sent while the server state is locked, so the
        // second request goes out before the first answer.
        synchronized (server.state) {
            AppDriver.tap(unlike);
            AppDriver.tap(like);
        }
        // On the server the first post must have lost Ann's like and the second gained it; the
        // second post's shown count must reach 1.
        assertTrue(AppDriver.waitUntil(() -> !liked.praises.containsKey(me.uid) && other.praises.containsKey(me.uid)
                && shownOther.getPraise_count() == 1, 10));
        // Gives a late answer time to flip the first post back to liked before the asserts; the
        // wait's result is ignored.
        AppDriver.waitUntil(() -> shownLiked.getPraise_status() == 1, 1);
        assertEquals(0, shownLiked.getPraise_status());
        assertEquals(0, shownLiked.getPraise_count());
        assertEquals(1, shownOther.getPraise_status());
    }

    private static ContentBean shown(TrendDetailFragment detail) {
        // Row 0 of the detail is the TrendDetailBean, which the test waits for before calling
        // this.
        return ((TrendDetailBean) detail.mAdapter.getData().get(0)).getContent();
    }

    @Test
    public void likeFromTheDetailReachesTheFeedAndTheListOfWhoLiked() {
        TrendState.Post post = server.state.trend.addPost(bob.uid, "Like my detail");
        ServerState.Account cid = AppDriver.otherUser(server, "Cid");
        // Cid's like is seeded so the detail starts at 1 and the who-liked list will hold two
        // names.
        post.praises.put(cid.uid, server.state.trend.now());
        TrendListFragment feed = TrendTest.openRecommend(main, "Like my detail");

        AppDriver.tap(AppDriver.row(feed.mRecyclerView, 0).findViewById(R.id.root_cl));
        TrendDetailActivity activity = app.next(TrendDetailActivity.class);
        assertNotNull(activity);
        TrendDetailFragment detail = (TrendDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName());
        assertTrue(AppDriver.waitUntil(() -> detail.mAdapter != null && !detail.mAdapter.getData().isEmpty()
                && detail.mAdapter.getData().get(0) instanceof TrendDetailBean, 10));
        assertEquals(1, shown(detail).getPraise_count());

        AppDriver.tap(AppDriver.row(detail.mRecyclerView, 0).findViewById(R.id.profile_tv_praise_count));
        // The seeded like plus Ann's new one gives 2.
        assertTrue(AppDriver.waitUntil(() -> post.praises.containsKey(me.uid) && shown(detail).getPraise_count() == 2, 10));
        assertEquals(1, shown(detail).getPraise_status());
        // the feed behind follows the detail
        assertEquals(2, first(feed).getPraise_count());
        assertEquals(1, first(feed).getPraise_status());

        // who liked: newest first
        AppDriver.tap(AppDriver.row(detail.mRecyclerView, 0).findViewById(R.id.praise_avatar_tv));
        TrendPraiseListActivity list = app.next(TrendPraiseListActivity.class);
        assertNotNull(list);
        TrendPraiseFragment praisers = (TrendPraiseFragment) list.getSupportFragmentManager()
                .findFragmentByTag(TrendPraiseFragment.class.getName());
        // Exactly two likers: Cid, who was seeded, and Ann, who just liked.
        assertTrue(AppDriver.waitUntil(() -> praisers.mAdapter != null && praisers.mAdapter.getData().size() == 2, 10));
        // Ann's like was stored after Cid's seeded one, so newest-first puts her in row 0.
        assertEquals("Ann", praisers.mAdapter.getData().get(0).getUser_info().getNick_name());
        assertEquals("Cid", praisers.mAdapter.getData().get(1).getUser_info().getNick_name());
        assertEquals("Ann", ((TextView) AppDriver.row(praisers.mRecyclerView, 0).findViewById(R.id.tv_nick_name))
                .getText().toString());
        // a row opens its user's profile
        AppDriver.tap(AppDriver.row(praisers.mRecyclerView, 1).findViewById(R.id.root_cl));
        // The profile receives the tapped liker's uid in the uid extra; 0 is only the default read
        // when the extra is missing.
        assertEquals(cid.uid, app.next(UserProfileActivity.class).getIntent().getLongExtra("uid", 0));
        // Closes the list so the detail can be used again.
        list.finish();

        // again in the detail: the like is taken back, in the feed too
        AppDriver.tap(AppDriver.row(detail.mRecyclerView, 0).findViewById(R.id.profile_tv_praise_count));
        // Taking Ann's like back leaves only Cid's: 2 becomes 1.
        assertTrue(AppDriver.waitUntil(() -> !post.praises.containsKey(me.uid) && shown(detail).getPraise_count() == 1, 10));
        assertEquals(0, shown(detail).getPraise_status());
        // The feed's bean must follow the undo as well.
        assertEquals(1, first(feed).getPraise_count());
        assertEquals(0, first(feed).getPraise_status());
    }
}
