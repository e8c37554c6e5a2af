/*
 * Checks the home screen's recommended-rooms page against the local server, with ROOM as the only
 * home tab. The server supplies entry tiles, one banner and the hot living rooms; openPicks logs
 * in, waits for the page and starts a pull refresh, as a user would. One test fills 16 rooms to
 * check paging (15 on the first page, the 16th after reaching the load-more row) and entering a
 * tapped room; the others check the empty view and the check-net toast when the server is marked
 * unreachable. The server state is static and shared, so setUp clears tiles, banners and the
 * unreachable flag, and close clears the flag again.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home2.RecommendFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import home.ui.HomeFragment;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;
import testsupport.RoomDriver;

/** The home page's room picks (the ROOM tab): carousel, entry tiles and paged hot rooms; a tapped room is entered. */
@RunWith(RobolectricTestRunner.class)
public class RoomPicksTest {

    private static final String PHONE = "13800000302";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Created per instance after startServer, so server is already set here.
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
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ROOM", "推荐", 1));
        server.state.homeRooms.tiles.clear();
        // Reset in both setUp and close so one test's unreachable server cannot fail the next.
        server.state.homeRooms.unreachable = false;
        server.state.voiceRoom.banners.clear();
        // Clears recorded toasts so the check-net assertion cannot match a toast left by an
        // earlier test.
        ShadowToast.reset();
    }

    @After
    public void close() {
        server.state.homeRooms.unreachable = false;
        roomDriver.close();
    }

    /** Logs in, opens the picks and pulls them to refresh, as a user does. */
    private RecommendFragment openPicks() {
        MainActivity main = app.logIn(PHONE);
        HomeFragment home = PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), RecommendFragment.class) != null, 10));
        RecommendFragment picks = PlanetDriver.find(home.getChildFragmentManager(), RecommendFragment.class);
        ((PullRefreshLayout) picks.requireView().findViewById(R.id.recommend_pull_refresh)).autoRefresh();
        return picks;
    }

    private static BaseQuickAdapter<?, ?> rooms(RecommendFragment picks) {
        // Cast to the list library's base adapter so getData gives the loaded rooms whatever the
        // item type.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) picks.requireView().findViewById(R.id.recommend_hot_room_rv)).getAdapter();
    }

    @Test
    public void picksListTheLivingRoomsPageByPageAndATapEntersOne() {
        for (int i = 1; i <= 4; i++) {
            server.state.homeRooms.addTile("Tile " + i, "tile" + i + ".png", "dbeat://none");
        }
        server.state.voiceRoom.addBanner("Ad", "ad.png", "dbeat://none");
        VoiceRoomState.Room first = null;
        for (int i = 1; i <= 16; i++) {
            VoiceRoomState.Room room = roomDriver.living(AppDriver.otherUser(server, "Host" + i), "Hot " + i, "FUN");
            // Keeps the first room made, Hot 1, which the test expects at row 0.
            first = first == null ? room : first;
        }
        RecommendFragment picks = openPicks();
        // All 16 rooms are living, but only 15 arrive on the first page.
        assertTrue(AppDriver.waitUntil(() -> rooms(picks).getData().size() == 15, 10));
        LinearLayout tiles = picks.requireView().findViewById(R.id.homeRecommendEnterLl);
        assertEquals(4, tiles.getChildCount());
        // The fourth tile's image must be visible on screen, not merely present in the layout.
        assertTrue(AppDriver.seen(tiles.getChildAt(3).findViewById(R.id.funnyEnterIv)));
        assertEquals(View.VISIBLE, picks.requireView().findViewById(R.id.home_banner).getVisibility());
        assertEquals(View.GONE, picks.requireView().findViewById(R.id.recommend_empty_view).getVisibility());

        // scrolling to the end (the load-more row after the 15 rooms) loads the next page
        RecyclerView list = picks.requireView().findViewById(R.id.recommend_hot_room_rv);
        // Bringing row 15, the load-more row after the 15 rooms, into view requests the next page,
        // which adds the 16th room.
        AppDriver.row(list, 15);
        assertTrue(AppDriver.waitUntil(() -> rooms(picks).getData().size() == 16, 10));

        AppDriver.tap(AppDriver.row(list, 0));
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertNotNull(room);
        // Copied into an effectively final local so the lambda below may use it.
        VoiceRoomState.Room entered = first;
        assertTrue(AppDriver.waitUntil(() -> entered.online.contains(me.uid), 10));
    }

    @Test
    public void noLivingRoomShowsTheEmptyView() {
        RecommendFragment picks = openPicks();
        View empty = picks.requireView().findViewById(R.id.recommend_empty_view);
        assertTrue(AppDriver.waitUntil(() -> empty.getVisibility() == View.VISIBLE, 10));
        assertTrue(AppDriver.shows(empty, picks.getString(R.string.recommend_empty_view)));
        // No room is living in this test, so the list is empty.
        assertEquals(0, rooms(picks).getData().size());
    }

    @Test
    public void anUnreachableServerToastsCheckNet() {
        server.state.homeRooms.unreachable = true;
        RecommendFragment picks = openPicks();
        String checkNet = picks.getString(R.string.check_net);
        // String.valueOf turns a missing toast into "null", which never equals the text, so the
        // wait keeps polling instead of failing on null.
        assertTrue(AppDriver.waitUntil(() -> checkNet.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
    }
}
