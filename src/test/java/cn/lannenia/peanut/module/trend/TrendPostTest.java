/*
 * Robolectric test of posting a text trend with a topic from the trends tab. Before each test the
 * shared local server's posts and topics are cleared, Ann and Bob are created, and Ann is logged
 * in. The test seeds a topic and an older post by Bob and opens the recommend feed through
 * TrendTest's helpers. It then fills in the post screen and checks what the server stored. Last,
 * it checks that a refreshed recommend feed puts the new post first.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.ui.TopicSelectDialog;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TrendState;
import testsupport.AppDriver;

/** Posting a trend from the trends tab's post icon: text and a topic; the post then tops the recommend feed. */
@RunWith(RobolectricTestRunner.class)
public class TrendPostTest {

    private static final String PHONE = "13800000111";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Ann, the logged-in author whose uid the stored post must carry.
     */
    private ServerState.Account me;
    /**
     * Supplies the older post, so the refreshed feed has two rows and order can be checked.
     */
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
        // Cleared so that the topic dialog lists exactly the one topic this test adds.
        server.state.trend.topics.clear();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void postWithATopicTopsTheRecommendFeedAndAnEmptyPostCannotBeSent() {
        TrendState.Topic topic = new TrendState.Topic();
        // Takes the id from the server's counter and advances the counter for the next item.
        topic.id = server.state.trend.nextId++;
        topic.title = "Cats";
        server.state.trend.topics.add(topic);
        server.state.trend.addPost(bob.uid, "Bob's older trend");
        // Kept so the later search can require a different fragment instance from the one shown
        // before posting.
        TrendListFragment before = TrendTest.openRecommend(main, "Bob's older trend");

        AppDriver.tap(main.findViewById(R.id.trend_post_iv));
        TrendPostActivity post = app.next(TrendPostActivity.class);
        assertNotNull(post);
        TextView send = post.findViewById(R.id.trend_post_txt);
        EditText edit = post.findViewById(R.id.trend_content_edit);
        // nothing to post: the post button stays disabled
        assertFalse(send.isEnabled());
        edit.setText("My cat sleeps");
        assertTrue(send.isEnabled());
        edit.setText("");
        assertFalse(send.isEnabled());
        edit.setText("My cat sleeps");

        AppDriver.tap(post.findViewById(R.id.add_topic_ll));
        assertTrue(AppDriver.waitUntil(() -> {
            // The dialog is found by its class-name tag, and the test waits until its adapter has
            // loaded the single topic.
            TopicSelectDialog dialog = (TopicSelectDialog) post.getSupportFragmentManager()
                    .findFragmentByTag(TopicSelectDialog.class.getName());
            return dialog != null && dialog.mAdapter != null && dialog.mAdapter.getData().size() == 1;
        }, 10));
        TopicSelectDialog dialog = (TopicSelectDialog) post.getSupportFragmentManager()
                .findFragmentByTag(TopicSelectDialog.class.getName());
        // Tapping the first row selects the topic, and the screen's topic label shows its title.
        AppDriver.tap(AppDriver.row(dialog.mRecyclerView, 0));
        assertEquals("Cats", ((TextView) post.findViewById(R.id.text_topic_tv)).getText().toString());

        // Reset so that the success toast checked later is the latest one.
        ShadowToast.reset();
        AppDriver.tap(send);
        // Two posts: Bob's and the new one; the new one is at index 1 because Bob's was added
        // first.
        assertTrue(AppDriver.waitUntil(() -> server.state.trend.posts.size() == 2, 10));
        // the screen closes on the reply, after the server has filled the post
        assertTrue(AppDriver.waitUntil(post::isFinishing, 10));
        TrendState.Post mine = server.state.trend.posts.get(1);
        assertEquals(me.uid, mine.uid);
        assertEquals("My cat sleeps", mine.content);
        assertEquals(Collections.singletonList(topic.id), mine.topicIds);
        // String.valueOf turns the toast's CharSequence into a String, so equals compares two
        // Strings.
        assertEquals(main.getString(R.string.post_trend_success), String.valueOf(ShadowToast.getTextOfLatestToast()));

        // back on the trends tab a pull refreshes the recommend feed: the new post is on top
        ((PullRefreshLayout) main.findViewById(R.id.trend_pull_refresh)).startRefresh();
        assertTrue(AppDriver.waitUntil(() -> {
            TrendListFragment feed = TrendTest.find(main.getSupportFragmentManager(), TrendListFragment.class,
                    f -> "ALL".equals(f.feedType) && f != before);
            // Both the new text and exactly two rows are required, so a half-loaded feed does not
            // pass.
            return TrendTest.lists(feed, "My cat sleeps") && feed.mAdapter.getData().size() == 2;
        }, 10));
        TrendListFragment feed = TrendTest.find(main.getSupportFragmentManager(), TrendListFragment.class,
                f -> "ALL".equals(f.feedType) && f != before);
        // Row 0 must be the new post, showing the recommend feed puts it above Bob's older one.
        assertEquals(mine.id, feed.mAdapter.getData().get(0).getItem().getContent().getPost_id());
        assertEquals("Cats", feed.mAdapter.getData().get(0).getItem().getContent().getTopics().get(0).getTitle());
    }
}
