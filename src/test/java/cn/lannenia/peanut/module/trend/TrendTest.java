/*
 * Robolectric tests of the trends tab against a local server started once for the class. The tests
 * cover the recommend and follow feeds, the trend detail screen with its comments, and the
 * detail's more sheet. Each test seeds the server's trend state directly, drives the screens
 * through AppDriver, and checks both server state and the adapters' data. The static helpers find,
 * lists and openRecommend are package-visible and also used by the other trend tests. Calls run in
 * order: openRecommend yields a feed, openDetail opens its first row, and openMore or
 * commentDialog then act on the detail.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.function.Predicate;

import app.lantaren.dialog.CommentDialog;
import app.trend3.TrendDetailFragment;
import cn.lannenia.peanut.bean.CommentsBean;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.trend.ui.TrendDetailActivity;
import cn.lannenia.peanut.module.trend.ui.TrendMoreDialog;

import app.notice.filter.AppPrefs;
import app.trend3.TrendTabFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.TrendListInfoBean;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.ui.InteractiveListActivity;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TrendState;
import testsupport.AppDriver;

/** The trends tab (main tab 1): the recommend feed of every post and the follow feed of followed users' posts. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    private static final String PHONE = "13800000101";
    /**
     * Shared by all tests; logIn clears posts and comments so that commentCount and list sizes
     * start from zero.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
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
        server.state.trend.comments.clear();
        // me is Ann, the logged-in user; bob is the author of most seeded posts.
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The first fragment under manager (at any depth) that test accepts, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> test) {
        // Searches depth first: each fragment is tested before its child fragments, so the first
        // match in manager order wins, however deep it is nested.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && test.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            // Only added fragments are searched into; children of a fragment that is not added are
            // passed over.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type, test) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static boolean lists(TrendListFragment feed, String text) {
        // Returns false, instead of failing, while the feed or its adapter is not there yet, so
        // the helper can be polled.
        if (feed == null || feed.mAdapter == null) {
            return false;
        }
        for (TrendListInfoBean row : feed.mAdapter.getData()) {
            // Rows without an item are skipped; the text must equal a post's content exactly.
            if (row.getItem() != null && text.equals(row.getItem().getContent().getContent())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the trends tab and waits for its recommend feed (the start page) to list text. */
    static TrendListFragment openRecommend(MainActivity main, String text) {
        AppDriver.tap(main.findViewById(R.id.tab_trend_cl));
        // The wait's result is ignored, but the assertion after it looks the feed up again, so a
        // timeout still fails the test.
        AppDriver.waitUntil(() -> lists(find(main.getSupportFragmentManager(), TrendListFragment.class,
                feed -> "ALL".equals(feed.feedType)), text), 10);
        TrendListFragment feed = find(main.getSupportFragmentManager(), TrendListFragment.class,
                f -> "ALL".equals(f.feedType));
        assertTrue(lists(feed, text));
        return feed;
    }

    @Test
    public void recommendListsEveryPostAndAnEmptyFollowFeedToastsCheckNet() {
        server.state.trend.addPost(bob.uid, "Bob's first trend");
        ShadowToast.reset();
        openRecommend(main, "Bob's first trend");
        TrendTabFragment tab = find(main.getSupportFragmentManager(), TrendTabFragment.class, f -> true);
        assertNotNull(tab);
        // Index 1 is the recommend page the tab starts on; the follow feed is the page at index 0.
        assertEquals(1, tab.binding.viewPager.getCurrentItem());

        // Ann follows nobody: the follow feed (the page beside the recommend one) has no post
        tab.binding.viewPager.setCurrentItem(0);
        String checkNet = main.getString(R.string.check_net);
        // Ann follows nobody, and the empty follow feed is shown with the check-net toast.
        assertTrue(AppDriver.waitUntil(() -> checkNet.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        TrendListFragment follow = find(main.getSupportFragmentManager(), TrendListFragment.class,
                feed -> "FOLLOW".equals(feed.feedType));
        assertEquals(0, follow.mAdapter.getData().size());

        // the bell opens the interactions
        AppDriver.tap(main.findViewById(R.id.iv_notice));
        assertNotNull(app.next(InteractiveListActivity.class));
    }

    @Test
    public void followFeedListsTheFollowedUsersPosts() {
        TrendState.Post post = server.state.trend.addPost(bob.uid, "Bob for his fans");
        server.state.trend.addPost(AppDriver.otherUser(server, "Cid").uid, "Cid's trend");
        server.state.relations.follow(me.uid, bob.uid);
        // Waiting on Cid's post confirms the recommend feed has loaded before switching to the
        // follow page.
        openRecommend(main, "Cid's trend");
        TrendTabFragment tab = find(main.getSupportFragmentManager(), TrendTabFragment.class, f -> true);
        tab.binding.viewPager.setCurrentItem(0);
        assertTrue(AppDriver.waitUntil(() -> lists(find(main.getSupportFragmentManager(), TrendListFragment.class,
                feed -> "FOLLOW".equals(feed.feedType)), "Bob for his fans"), 10));
        TrendListFragment follow = find(main.getSupportFragmentManager(), TrendListFragment.class,
                feed -> "FOLLOW".equals(feed.feedType));
        // Only Bob is followed, so Cid's post must not appear here.
        assertEquals(1, follow.mAdapter.getData().size());
        assertEquals(post.id, follow.mAdapter.getData().get(0).getItem().getContent().getPost_id());
    }

    /** Taps the feed's first row, as a user does, and waits for the detail to show the trend. */
    private TrendDetailFragment openDetail(TrendListFragment feed) {
        // Opens the detail through the row's root view, as a user's tap does.
        AppDriver.tap(AppDriver.row(feed.mRecyclerView, 0).findViewById(R.id.root_cl));
        TrendDetailActivity detail = app.next(TrendDetailActivity.class);
        assertNotNull(detail);
        TrendDetailFragment fragment = (TrendDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName());
        // Entry 0 is the TrendDetailBean header once the trend has loaded; comments follow from
        // index 1.
        assertTrue(AppDriver.waitUntil(() -> fragment.mAdapter != null && !fragment.mAdapter.getData().isEmpty()
                && fragment.mAdapter.getData().get(0) instanceof TrendDetailBean, 10));
        return fragment;
    }

    private static CommentDialog commentDialog(TrendDetailFragment fragment) {
        // The wait's result is ignored; the assertNotNull below catches a dialog that never
        // appeared.
        AppDriver.waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag(CommentDialog.class.getName()) != null, 5);
        CommentDialog dialog = (CommentDialog) fragment.getChildFragmentManager().findFragmentByTag(CommentDialog.class.getName());
        assertNotNull(dialog);
        return dialog;
    }

    private static void send(CommentDialog dialog, String text) {
        ((EditText) dialog.requireView().findViewById(R.id.et_message)).setText(text);
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_send));
    }

    @Test
    public void commentFromTheDetailRaisesTheFeedsCount() {
        TrendState.Post post = server.state.trend.addPost(bob.uid, "Comment on me");
        TrendListFragment feed = openRecommend(main, "Comment on me");
        TrendDetailFragment detail = openDetail(feed);

        AppDriver.tap(detail.requireView().findViewById(R.id.tv_comment));
        CommentDialog dialog = commentDialog(detail);
        // a blank comment is refused on the phone
        ShadowToast.reset();
        // Spaces alone count as blank: the phone toasts and the server records no comment.
        send(dialog, "   ");
        assertEquals(main.getString(R.string.please_input_content), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.trend.commentCount(post.id));

        send(dialog, "Nice one");
        assertTrue(AppDriver.waitUntil(() -> server.state.trend.commentCount(post.id) == 1, 10));
        // Index 1 is the first comment, right after the header at 0.
        assertTrue(AppDriver.waitUntil(() -> detail.mAdapter.getData().size() > 1
                && detail.mAdapter.getData().get(1) instanceof CommentsBean, 10));
        assertEquals("Nice one", ((CommentsBean) detail.mAdapter.getData().get(1)).getContent());
        // The feed's row count updates without a refresh of the feed.
        assertEquals(1, feed.mAdapter.getData().get(0).getItem().getContent().getComments_count());

        // a tap on the comment answers it
        AppDriver.tap(AppDriver.row(detail.mRecyclerView, 1).findViewById(R.id.cs_root));
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(((EditText) commentDialog(detail).requireView()
                .findViewById(R.id.et_message)).getHint()).contains("Ann"), 5));
    }

    /** Scrolled to the end twice, the detail lists each of 45 comments once: 20, then 20 more, then the last 5. */
    @Test
    public void loadingMoreCommentsListsEachCommentOnce() {
        TrendState.Post post = server.state.trend.addPost(bob.uid, "Many comments");
        // Seeds 45 comments by Bob on the post, each with an id from the server's counter.
        for (int i = 1; i <= 45; i++) {
            TrendState.Comment comment = new TrendState.Comment();
            comment.id = server.state.trend.nextId++;
            comment.postId = post.id;
            comment.uid = bob.uid;
            comment.content = "comment " + i;
            comment.createTime = server.state.trend.now();
            server.state.trend.comments.add(comment);
        }
        TrendListFragment feed = openRecommend(main, "Many comments");
        TrendDetailFragment detail = openDetail(feed);
        // 21 rows are the header plus the first 20 comments; one load more gives 41.
        assertTrue(AppDriver.waitUntil(() -> detail.mAdapter.getData().size() == 21, 10));
        detail.onLoadMore();
        assertTrue(AppDriver.waitUntil(() -> detail.mAdapter.getData().size() == 41, 10));
        detail.onLoadMore();
        // The last page has 5 comments; the wait's result is ignored because the exact counts
        // below are asserted.
        AppDriver.waitUntil(() -> detail.mAdapter.getData().size() > 41, 10);
        java.util.Set<Long> ids = new java.util.HashSet<>();
        for (Object row : detail.mAdapter.getData()) {
            if (row instanceof CommentsBean) {
                ids.add(((CommentsBean) row).getId());
            }
        }
        // 45 distinct ids and 46 rows together mean each comment shows exactly once: a repeated
        // page would add rows without adding ids.
        assertEquals(45, ids.size());
        assertEquals(46, detail.mAdapter.getData().size());
    }

    /** Taps the detail's more icon; the sheet's view. */
    private static View openMore(TrendDetailActivity activity) {
        AppDriver.tap(activity.findViewById(R.id.title_right_iv));
        // The sheet is found by its class-name tag after tapping the title bar's right icon.
        AppDriver.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(TrendMoreDialog.class.getName()) != null, 5);
        TrendMoreDialog more = (TrendMoreDialog) activity.getSupportFragmentManager().findFragmentByTag(TrendMoreDialog.class.getName());
        assertNotNull(more);
        return more.requireView();
    }

    @Test
    public void anotherUsersTrendOffersFollowAndReportAsRows() {
        server.state.trend.addPost(bob.uid, "Follow me");
        View more = openMore((TrendDetailActivity) openDetail(openRecommend(main, "Follow me")).requireActivity());
        // For another user's post the sheet shows report and follow but not delete.
        assertTrue(AppDriver.shows(more.findViewById(R.id.inform_cl), main.getString(R.string.report)));
        assertFalse(AppDriver.shows(more, main.getString(R.string.delete_title)));
        assertTrue(AppDriver.shows(more.findViewById(R.id.attention_cl), main.getString(R.string.follow)));
        AppDriver.tap(more.findViewById(R.id.attention_cl));
        // Tapping follow records the relation on the server.
        assertTrue(AppDriver.waitUntil(() -> server.state.relations.follows(me.uid, bob.uid), 10));
    }

    /** The phone turned while the more sheet is open: the detail comes back with the sheet, still offering follow. */
    @Test
    public void moreSheetOutlivesTurningThePhone() {
        server.state.trend.addPost(bob.uid, "Turn me");
        TrendDetailActivity activity = (TrendDetailActivity) openDetail(openRecommend(main, "Turn me")).requireActivity();
        openMore(activity);
        // recreate rebuilds the activity the way a configuration change does; idle lets the new
        // instance come up.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance is fetched, and the sheet is looked up by the same tag in its fragment
        // manager.
        TrendDetailActivity turned = AppDriver.resumed(TrendDetailActivity.class);
        TrendMoreDialog more = (TrendMoreDialog) turned.getSupportFragmentManager().findFragmentByTag(TrendMoreDialog.class.getName());
        assertTrue(AppDriver.shows(more.requireView().findViewById(R.id.attention_cl), main.getString(R.string.follow)));
    }

    @Test
    public void ownTrendIsDeletedFromTheDetailsMoreAfterAConfirm() {
        TrendState.Post post = server.state.trend.addPost(me.uid, "Mine to delete");
        TrendListFragment feed = openRecommend(main, "Mine to delete");
        TrendDetailFragment detail = openDetail(feed);
        TrendDetailActivity activity = (TrendDetailActivity) detail.requireActivity();
        View more = openMore(activity);
        // the author sees only delete
        assertEquals(View.GONE, more.findViewById(R.id.inform_cl).getVisibility());
        assertFalse(AppDriver.shows(more, main.getString(R.string.follow)));
        assertTrue(AppDriver.shows(more.findViewById(R.id.delete_cl), main.getString(R.string.delete_title)));
        AppDriver.tap(more.findViewById(R.id.delete_cl));

        // Deleting first asks for confirmation; the idle before the tap lets the dialog lay out
        // its buttons.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        // After the confirm the post is gone from the server, the detail closes, and the feed
        // opened before the detail drops the row.
        assertTrue(AppDriver.waitUntil(() -> server.state.trend.post(post.id) == null, 10));
        assertTrue(AppDriver.waitUntil(activity::isFinishing, 10));
        assertTrue(AppDriver.waitUntil(() -> !lists(feed, "Mine to delete"), 10));
    }
}
