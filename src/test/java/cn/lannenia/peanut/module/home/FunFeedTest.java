/*
 * Tests the FUN tab of the home page against a local server shared by the class. setUp makes FUN
 * the only home tab and clears the make-friends state. It seeds one tag and three sex filters,
 * voice cards for Bob (gender 1) and Cara (gender 2), and one video card for Cara. openFun loads
 * the init info and waits until both voice cards are listed. started consumes started activities
 * until one of a wanted type appears, and swipeLeft scrolls the horizontal video list by synthetic
 * touches. The tests cover the sex filter, opening a profile, a chat or the visitors screen, the
 * toast shown while in a room, paging of video cards, and unfollowing.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.module.user.attention.SlideCardVisitorsActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import home.ui.HomeFragment;
import ixronia.FunnyFragment;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.MakeFriendState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;
import testsupport.RoomDriver;
import ui2.AppConfig;

/** The home page's fun feed (the FUN tab): voice cards by sex filter, video cards; a card opens a profile or a chat. */
@RunWith(RobolectricTestRunner.class)
public class FunFeedTest {

    private static final String PHONE = "13800000311";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private ServerState.Account cara;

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
        // With FUN as the only tab, flagged 1 (the selected one), the home pager opens straight on
        // the fun page.
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("FUN", "趣玩", 1));
        MakeFriendState friends = server.state.makeFriend;
        // Clears cards, tags and filters left by an earlier test, since the server state is
        // shared.
        friends.clear();
        friends.tags.put(1, "Music");
        // Filter keys 0 to 2 become the three choices of the sex popup; index 2 is "Girls".
        friends.filters.put(0, "All");
        friends.filters.put(1, "Boys");
        friends.filters.put(2, "Girls");
        bob = AppDriver.otherUser(server, "Bob");
        bob.gender = 1;
        cara = AppDriver.otherUser(server, "Cara");
        cara.gender = 2;
        // Both users get tag 1 and an 8-second voice served from the local server, so each gets a
        // voice card.
        for (ServerState.Account user : new ServerState.Account[]{bob, cara}) {
            MakeFriendState.Card card = friends.card(user.uid);
            card.tagIds.add(1);
            card.voiceUrl = server.baseUrl() + "voice/" + user.uid + ".aac";
            card.voiceDuration = 8;
        }
        // This single video card makes the video list hold one item unless a test adds more.
        friends.addVideoCard(cara.uid, server.baseUrl() + "video/cara.mp4", "cover.png");
        // Later checks read the latest toast, so older toasts must not be left over.
        ShadowToast.reset();
    }

    @After
    public void close() {
        server.state.makeFriend.clear();
        // The visit permission added by one test must not reach the next.
        server.state.screens.videoCardVisitAuth.clear();
        roomDriver.close();
    }

    /** Logs in (with the init info, which holds the filters) and waits for the fun page's first cards. */
    private FunnyFragment openFun(MainActivity main) {
        // The init info is loaded explicitly, and the accompany feeds from it are awaited before
        // the page is searched.
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(AppDriver.waitUntil(() -> AppConfig.getAccompanyFeeds() != null, 10));
        HomeFragment home = PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), FunnyFragment.class) != null, 10));
        FunnyFragment fun = PlanetDriver.find(home.getChildFragmentManager(), FunnyFragment.class);
        // Two cards, Bob and Cara, are expected under the default "All" filter.
        assertTrue(AppDriver.waitUntil(() -> cards(fun).getData().size() == 2, 10));
        return fun;
    }

    private static BaseQuickAdapter<?, ?> cards(FunnyFragment fun) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fun.requireView().findViewById(R.id.homeUserRv)).getAdapter();
    }

    /** The next activity the app started, which must be of type (not opened). */
    private static Intent started(Class<?> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            // Intents of other screens are dropped from the queue. found ends as the first intent
            // of type, or null once 10 s pass.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found.set(next);
            return next != null;
        }, 10);
        return found.get();
    }

    @Test
    public void cardsFollowTheSexFilterAndOpenProfileOrChat() {
        // My uid goes into the video-card visit set before login, which the test relies on for the
        // right icon that opens the visitors screen.
        server.state.screens.videoCardVisitAuth.add(me.uid);
        FunnyFragment fun = openFun(app.logIn(PHONE));
        TextView title = fun.requireView().findViewById(R.id.homeTitleTxt);
        assertEquals("All", title.getText().toString());
        assertTrue(AppDriver.seen(title)); // below the video cards, not squeezed to nothing
        RecyclerView videos = fun.requireView().findViewById(R.id.homeVideoCardRv);
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(1, videos.getAdapter().getItemCount());
        // one with the right sees his video card's visitors
        AppDriver.tap(fun.requireView().findViewById(R.id.VideoCardRightIconIv));
        assertNotNull(started(SlideCardVisitorsActivity.class));

        // the filter shows girls only
        AppDriver.tap(title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ViewGroup choices = popup.getContentView().findViewById(R.id.sexListLl);
        // One row per seeded filter, so three; child 2 is "Girls".
        assertEquals(3, choices.getChildCount());
        // Pending main-thread work is run first, so the popup is settled before its row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(choices.getChildAt(2).findViewById(R.id.sexTypeTxt));
        // Only Cara has gender 2, so one card is left.
        assertTrue(AppDriver.waitUntil(() -> cards(fun).getData().size() == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> "Girls".equals(title.getText().toString()), 10));
        RecyclerView list = fun.requireView().findViewById(R.id.homeUserRv);
        assertEquals("Cara", ((TextView) AppDriver.row(list, 0).findViewById(R.id.funnyNameTv)).getText().toString());

        // a card opens its user's profile, a video card the chat with its user
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.funnyRootCl));
        Intent profile = started(UserProfileActivity.class);
        assertNotNull(profile);
        // The profile is opened with Cara's uid as a long extra.
        assertEquals(cara.uid, profile.getExtras().getLong("uid"));
        AppDriver.tap(AppDriver.row(videos, 0).findViewById(R.id.say_hello_iv));
        assertNotNull(started(SingleChatExActivity.class));
    }

    @Test
    public void aVoiceTapInARoomToastsCurrentInRoom() {
        MainActivity main = app.logIn(PHONE);
        FunnyFragment fun = openFun(main);
        // Enters a live room hosted by a new user, so a voice tap on a card is refused with a
        // toast instead of playing.
        roomDriver.enter(main, roomDriver.living(AppDriver.otherUser(server, "Host"), "Talk", "FUN"), me);
        RecyclerView list = fun.requireView().findViewById(R.id.homeUserRv);
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.funnyVoiceLl));
        assertEquals(fun.getString(R.string.toast_current_in_room), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Flicks list one card on to the left, as a finger does, and lets it settle. */
    private static void swipeLeft(RecyclerView list) {
        // Seven events, 10 ms apart and sharing one down time, move along the middle row from 0.8
        // to 0.2 of the width. i = 0 is DOWN at 0.8, i = 1 to 5 are MOVEs at 0.7 down to 0.3, and
        // i = 6 is UP at 0.2.
        long t = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, list.getWidth() * (0.8f - i * 0.1f), y, 0));
        }
        // Frames are drawn so the fling and snap finish before the caller reads positions.
        AppDriver.frames(list);
    }

    @Test
    public void theNextPageOfVideoCardsIsAddedAfterTheFirst() {
        // Adding 11 cards to the one from setUp gives 12, so the first page of 10 leaves 2 for the
        // next.
        for (int i = 0; i < 11; i++) {
            server.state.makeFriend.addVideoCard(cara.uid, server.baseUrl() + "video/cara" + i + ".mp4", "cover.png");
        }
        FunnyFragment fun = openFun(app.logIn(PHONE));
        RecyclerView videos = fun.requireView().findViewById(R.id.homeVideoCardRv);
        // The first page is expected to hold 10 of the 12 cards.
        assertTrue(AppDriver.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 10, 10));
        // the second last card of the first page loads the next page
        LinearLayoutManager shown = (LinearLayoutManager) videos.getLayoutManager();
        // Capped at 12 swipes. The loop stops once position 8, the second last of the 10, is the
        // first one shown.
        for (int i = 0; i < 12 && shown.findFirstVisibleItemPosition() < 8; i++) {
            swipeLeft(videos);
        }
        // 10 from the first page plus the 2 left give 12.
        assertTrue(AppDriver.waitUntil(() -> videos.getAdapter().getItemCount() == 12, 10));
    }

    @Test
    public void aFollowedVideoCardsButtonUnfollows() {
        // The follow is set on the server before login, so the card's button starts in the
        // followed state.
        server.state.relations.follow(me.uid, cara.uid);
        FunnyFragment fun = openFun(app.logIn(PHONE));
        RecyclerView videos = fun.requireView().findViewById(R.id.homeVideoCardRv);
        TextView follow = AppDriver.row(videos, 0).findViewById(R.id.follow_tv);
        assertEquals(fun.getString(R.string.followed), follow.getText().toString());
        AppDriver.tap(follow);
        // The unfollow is checked on the server, polled for up to 10 s.
        assertTrue(AppDriver.waitUntil(() -> !server.state.relations.follows(me.uid, cara.uid), 10));
    }
}
