/*
 * Tests the topic page opened from the trends tab's topic list, with topics and Bob's posts seeded
 * into the local server's trend state. The first test checks the header text, a TOPIC feed that
 * lists only the post tagged with the topic, the join button opening the post screen with the
 * topic filled in, and the back button finishing the page. The second removes the topic after the
 * tab has listed it and expects a toast, the empty view and no feed. The third rebuilds the feed
 * from its parcelled arguments and expects it to load the same post. Posts and topics are cleared
 * before each login because the server lasts the whole class.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.ui.TopicTrendListActivity;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TrendState;
import testsupport.AppDriver;

/** The topic page, opened from a topic of the trends tab: its header and feed; join opens the post screen with the topic set. */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    private static final String PHONE = "13800000131";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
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
        server.state.trend.topics.clear();
        AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private TrendState.Topic topic(String title) {
        TrendState.Topic topic = new TrendState.Topic();
        // The id comes from the trend state's counter, and the post-increment moves the counter on
        // for the next id.
        topic.id = server.state.trend.nextId++;
        topic.title = title;
        // The description is derived from the title: Cats gives Cats of all kinds, which the
        // header assert expects.
        topic.desc = title + " of all kinds";
        server.state.trend.topics.add(topic);
        return topic;
    }

    /** Opens the trends tab and taps its first topic, as a user does. */
    private TopicTrendListActivity openTopic(String feedText) {
        // The feed is awaited by a post's text so the tab, and with it the topic list, has loaded
        // before the list is read.
        TrendTest.openRecommend(main, feedText);
        RecyclerView topics = main.findViewById(R.id.trendTopicRv);
        // Topics are cleared before each test, so row 0 is the topic seeded by the test.
        AppDriver.tap(AppDriver.row(topics, 0));
        TopicTrendListActivity page = app.next(TopicTrendListActivity.class);
        assertNotNull(page);
        return page;
    }

    @Test
    public void topicPageShowsTheTopicsPostsAndJoinOpensPostWithTheTopic() {
        TrendState.Topic cats = topic("Cats");
        TrendState.Post inTopic = server.state.trend.addPost(bob.uid, "A cat on the roof");
        // Only this post carries the topic's id; the other post has none, so the topic feed should
        // list exactly one post.
        inTopic.topicIds.add(cats.id);
        server.state.trend.addPost(bob.uid, "No topic here");

        TopicTrendListActivity page = openTopic("No topic here");
        // The feed is found by its feedType being TOPIC, not by tag or position.
        assertTrue(AppDriver.waitUntil(() -> TrendTest.lists(TrendTest.find(page.getSupportFragmentManager(),
                TrendListFragment.class, f -> "TOPIC".equals(f.feedType)), "A cat on the roof"), 10));
        TrendListFragment feed = TrendTest.find(page.getSupportFragmentManager(), TrendListFragment.class,
                f -> "TOPIC".equals(f.feedType));
        // Exactly one row means the untagged post did not reach the topic feed.
        assertEquals(1, feed.mAdapter.getData().size());
        assertEquals("Cats", ((TextView) page.findViewById(R.id.topic_title_tv)).getText().toString());
        assertEquals("Cats of all kinds", ((TextView) page.findViewById(R.id.topic_desc_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.topic_trend_join_ll).getVisibility());

        AppDriver.tap(page.findViewById(R.id.join_topic_txt));
        TrendPostActivity post = app.next(TrendPostActivity.class);
        assertNotNull(post);
        assertEquals("Cats", ((TextView) post.findViewById(R.id.text_topic_tv)).getText().toString());
        // page still refers to the topic page, so its back button can be tapped after the post
        // screen was taken from the driver.
        AppDriver.tap(page.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTopicGoneFromTheServerShowsTheEmptyStateAndAToast() {
        topic("Dogs");
        server.state.trend.addPost(bob.uid, "Bob's trend");
        TrendTest.openRecommend(main, "Bob's trend");
        // the operators drop the topic after the trends tab listed it
        server.state.trend.topics.clear();
        // Reset after the tab loaded, so a toast from before the tap can't match.
        ShadowToast.reset();
        RecyclerView topics = main.findViewById(R.id.trendTopicRv);
        // The tab still lists the dropped topic, so the tap asks the server for a topic it no
        // longer has.
        AppDriver.tap(AppDriver.row(topics, 0));
        TopicTrendListActivity page = app.next(TopicTrendListActivity.class);
        assertNotNull(page);
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10));
        assertEquals("no such topic", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        // No TrendListFragment of any feed type may be added for a missing topic.
        assertEquals(null, TrendTest.find(page.getSupportFragmentManager(), TrendListFragment.class, f -> true));
    }

    @Test
    public void theTopicFeedsFirstPageSurvivesTheSavedPage() {
        TrendState.Topic cats = topic("Cats");
        TrendState.Post inTopic = server.state.trend.addPost(bob.uid, "A cat on the roof");
        inTopic.topicIds.add(cats.id);
        server.state.trend.addPost(bob.uid, "No topic here");

        TopicTrendListActivity page = openTopic("No topic here");
        assertTrue(AppDriver.waitUntil(() -> TrendTest.lists(TrendTest.find(page.getSupportFragmentManager(),
                TrendListFragment.class, f -> "TOPIC".equals(f.feedType)), "A cat on the roof"), 10));
        TrendListFragment feed = TrendTest.find(page.getSupportFragmentManager(), TrendListFragment.class,
                f -> "TOPIC".equals(f.feedType));

        // the page goes to the background: the system writes the feed's arguments away and builds the feed again from them
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(feed.getArguments());
        // Rewinds the parcel so the bundle is read back from where it was written.
        parcel.setDataPosition(0);
        // The fragment's class loader lets the read resolve any Parcelable classes held in the
        // arguments.
        Bundle restored = parcel.readBundle(TrendListFragment.class.getClassLoader());
        parcel.recycle();
        TrendListFragment again = new TrendListFragment();
        again.setArguments(restored);
        // commitNow puts the rebuilt fragment into frame_layout at once, under the same tag,
        // replacing the fragment that was there.
        page.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, again, TrendListFragment.class.getName()).commitNow();
        // Passes only if the arguments alone, after the parcel round trip, still lead the feed to
        // the topic's posts.
        assertTrue(AppDriver.waitUntil(() -> TrendTest.lists(again, "A cat on the roof"), 10));
    }
}
