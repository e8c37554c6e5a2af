/*
 * Drives the home screen's make-friends feed against a local server under Robolectric. Each test
 * seeds the server state (one home tab, feed types, a tag, cards and living rooms), logs in
 * through AppDriver, then waits for the feed fragment and its list page for each feed type before
 * tapping rows. The server is started once and shared by both tests, so setUp ends any live rooms
 * and resets the home tabs and make-friend state, and close clears that state and the room driver
 * again. The helpers find fragments and started activities by polling with AppDriver.waitUntil,
 * because loading runs asynchronously after login.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicReference;

import app.makefriends.feed.MakeFriendFragment;
import app.makefriends.feed.MakeFriendsListFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import home.ui.HomeFragment;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.MakeFriendState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;
import testsupport.RoomDriver;
import ui2.MediaPlayerManager;

/** The home page's make-friends feed (the ACCOMPANY tab): tabs of cards and living rooms; chat, voice and join. */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendFeedTest {

    private static final String PHONE = "13800000312";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Built per test instance after the static startServer has run, so server is already set when
     * this initializer reads it.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        server.state.main.homeTabs.clear();
        // The feed is expected only when the home screen's tab list holds the ACCOMPANY type, so
        // every test starts with just that tab.
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ACCOMPANY", "找人", 1));
        server.state.makeFriend.clear();
        // Tag id 1 is the one that card adds to every card, so each card's tag has a name.
        server.state.makeFriend.tags.put(1, "Music");
    }

    @After
    public void close() {
        server.state.makeFriend.clear();
        roomDriver.close();
    }

    /**
     * Creates or fetches the user's card on the server and gives it tag 1 and a nine-second voice
     * clip served from the local server.
     */
    private MakeFriendState.Card card(ServerState.Account user) {
        MakeFriendState.Card card = server.state.makeFriend.card(user.uid);
        card.tagIds.add(1);
        card.voiceUrl = server.baseUrl() + "voice/" + user.uid + ".aac";
        card.voiceDuration = 9;
        // Robolectric's shadow media player only accepts data sources it has media info for; 9000
        // ms here matches the voiceDuration of 9 seconds so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(card.voiceUrl), new ShadowMediaPlayer.MediaInfo(9000, 0));
        return card;
    }

    /**
     * The feed fragment is added to the home fragment some time after login, so this waits for it
     * and fails the test if it never appears.
     */
    private MakeFriendFragment openFeed(MainActivity main) {
        HomeFragment home = PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), MakeFriendFragment.class) != null, 10));
        return PlanetDriver.find(home.getChildFragmentManager(), MakeFriendFragment.class);
    }

    /** The list page of the tab whose feed type is type, once it is there. */
    private static MakeFriendsListFragment tab(MakeFriendFragment feed, String type) {
        // Holds the match found inside the polling lambda, which cannot assign a local variable.
        AtomicReference<MakeFriendsListFragment> found = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : feed.getChildFragmentManager().getFragments()) {
                // A page counts only once its view exists, so its rows can be read; the type comes
                // from the fragment's "feed_type" argument, and if several match, the last in the
                // manager's list wins.
                if (fragment instanceof MakeFriendsListFragment && fragment.getView() != null
                        && type.equals(fragment.requireArguments().getString("feed_type"))) {
                    found.set((MakeFriendsListFragment) fragment);
                }
            }
            return found.get() != null;
        }, 10));
        return found.get();
    }

    /**
     * Returns the next started activity intent for type, or null once the wait runs out; callers
     * assert the result is non-null.
     */
    private static Intent started(Class<?> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Drains the application's started-activity queue, discarding intents for other
            // classes so an earlier start of another screen does not hide the wanted one;
            // discarded intents are gone for later calls.
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found.set(next);
            return next != null;
        }, 10);
        return found.get();
    }

    @Test
    public void cardsChatPlayAndJoinTheirRoomsAndTheRoomTabListsLivingRooms() {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        ServerState.Account cara = AppDriver.otherUser(server, "Cara");
        card(bob);
        MakeFriendState.Card caraCard = card(cara);
        VoiceRoomState.Room bobsRoom = roomDriver.living(bob, "Bob's", "FUN");
        server.state.makeFriend.feedTypes.put("Cards", "CARD");
        server.state.makeFriend.feedTypes.put("Rooms", "ROOM");

        MainActivity main = app.logIn(PHONE);
        MakeFriendFragment feed = openFeed(main);
        ViewPager pager = feed.requireView().findViewById(R.id.home_list_page_vp);
        // Two feed types were seeded, so the pager must report two pages before the tabs can be
        // looked up.
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10));
        MakeFriendsListFragment cards = tab(feed, "CARD");
        // Both cards created above, Bob's and Cara's.
        assertTrue(AppDriver.waitUntil(() -> cards.mAdapter.getData().size() == 2, 10));

        // Cara has no room: her card chats; its voice plays
        View caraRow = AppDriver.row(cards.mRecyclerView, 1);
        assertEquals("Cara", ((TextView) caraRow.findViewById(R.id.home_card_name_txt)).getText().toString());
        AppDriver.tap(caraRow.findViewById(R.id.comm_voice_cl));
        // The tap hands the card's URL to the shared player at once, while the card's isPlaying
        // flag turns true only after the player starts, hence the wait.
        assertEquals(caraCard.voiceUrl, MediaPlayerManager.INSTANCE.getUrl());
        assertTrue(AppDriver.waitUntil(() -> cards.mAdapter.getData().get(1).getCard().isPlaying(), 10));
        AppDriver.tap(caraRow.findViewById(R.id.home_card_operate));
        // With no living room behind Cara's card, its operate button opens a single chat.
        assertNotNull(started(SingleChatExActivity.class));

        // the rooms tab lists Bob's room
        pager.setCurrentItem(1);
        MakeFriendsListFragment rooms = tab(feed, "ROOM");
        // Only Bob's room is living, so the rooms page holds one entry.
        assertTrue(AppDriver.waitUntil(() -> rooms.mAdapter.getData().size() == 1, 10));

        // Bob is live: back on the cards tab, his card joins his room
        pager.setCurrentItem(0);
        View bobRow = AppDriver.row(cards.mRecyclerView, 0);
        // Because Bob is live, his operate button carries the enter-room text instead of chat.
        assertEquals(main.getString(R.string.enter_room), ((TextView) bobRow.findViewById(R.id.home_card_operate)).getText().toString());
        AppDriver.tap(bobRow.findViewById(R.id.home_card_operate));
        assertNotNull(app.next(VoiceRoomActivity.class));
        // The server adds my uid to the room's online set once the room screen has joined it.
        assertTrue(AppDriver.waitUntil(() -> bobsRoom.online.contains(me.uid), 10));
    }

    @Test
    public void anEmptyTabShowsNoMakeFriendsTip() {
        // Only the rooms type is seeded and no room is living, so the single page loads empty.
        server.state.makeFriend.feedTypes.put("Rooms", "ROOM");
        MakeFriendFragment feed = openFeed(app.logIn(PHONE));
        MakeFriendsListFragment rooms = tab(feed, "ROOM");
        String tip = feed.getString(R.string.txt_tips_no_make_friends);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(rooms.mEmptyView.getView(), tip), 10));
        // Zero rows together with the tip shows the list was filled from an empty answer rather
        // than left blank.
        assertEquals(0, rooms.mAdapter.getData().size());
        // the feed loaded, so no network warning was shown
        assertFalse(ShadowToast.showedToast(feed.getString(R.string.check_net)));
    }
}
