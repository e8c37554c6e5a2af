/*
 * Tests how the home page builds its pager from the tab list of a local server shared by the
 * class. setUp and teardown both clear the tab list and the failure flag, so each test seeds
 * exactly the tabs it needs. openHome logs in and waits until the pager has the expected page
 * count. The tests cover a three-tab list whose flagged tab opens first and where channel and
 * search icons depend on the page. They also cover a list with a tab that gets no page, and a
 * failed request that leaves two fixed pages titled from string resources.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home2.RecommendFragment;
import app.makefriends.feed.MakeFriendFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import home.ui.HomeFragment;
import ixronia.FunnyFragment;
import localserver.LocalServer;
import localserver.MainScreenState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** The home page's tabs, built from the server's app/control list, or the fixed two when the request fails. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static final String PHONE = "13800000301";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        server.state.main.homeTabs.clear();
        // The failure flag is reset here and in teardown, because the server keeps it between
        // tests.
        server.state.main.homeTabsFail = false;
    }

    @After
    public void close() {
        server.state.main.homeTabsFail = false;
        server.state.main.homeTabs.clear();
        app.closeAll();
    }

    /** Logs in and waits for the home page's pager to get its pages. */
    private ViewPager openHome(int pages) {
        main = app.logIn(PHONE);
        HomeFragment home = PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        ViewPager pager = home.requireView().findViewById(R.id.home_view_pager);
        // Fails the test if the pager does not reach pages within 10 s.
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages, 10));
        return pager;
    }

    private HomeFragment home() {
        return PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
    }

    @Test
    public void theServersTabsAreShownFromTheSelectedOne() {
        // The third argument flags the tab to open first. Only "找人" has 1, so the pager starts on
        // index 1.
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ROOM", "推荐", 0));
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ACCOMPANY", "找人", 1));
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("FUN", "趣玩", 0));
        ViewPager pager = openHome(3);
        HomeFragment home = home();
        assertEquals("推荐", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("趣玩", String.valueOf(pager.getAdapter().getPageTitle(2)));
        assertEquals(1, pager.getCurrentItem());
        // With tabs loaded, the empty view stays hidden.
        assertEquals(View.GONE, home.requireView().findViewById(R.id.emptyView).getVisibility());
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), MakeFriendFragment.class) != null, 10));

        // the find-people page shows the channel entry in place of search; the fun page shows both
        pager.setCurrentItem(1);
        assertEquals(View.GONE, home.requireView().findViewById(R.id.home_search_iv).getVisibility());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.homeMakeFriendEnterImg).getVisibility());
        // The page is switched by tapping the indicator's "趣玩" label rather than by
        // setCurrentItem, so the indicator's own handling is covered.
        AppDriver.tap(AppDriver.shownText(home.requireView().findViewById(R.id.home_tab_indicator), "趣玩"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), FunnyFragment.class) != null, 10));
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.home_search_iv).getVisibility());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.homeMakeFriendEnterImg).getVisibility());
        // Back on the recommend page, the channel entry is hidden again.
        pager.setCurrentItem(0);
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), RecommendFragment.class) != null, 10));
        assertEquals(View.GONE, home.requireView().findViewById(R.id.homeMakeFriendEnterImg).getVisibility());
    }

    @Test
    public void anUnknownTabGetsNoPageAndTheSelectedOneStillOpens() {
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ROOM", "推荐", 0));
        // "LIVE" gets no page, so four tabs give three pages. The flagged "找人" moves from list
        // index 2 to pager index 1.
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("LIVE", "直播", 0));
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ACCOMPANY", "找人", 1));
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("FUN", "趣玩", 0));
        ViewPager pager = openHome(3);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("找人", String.valueOf(pager.getAdapter().getPageTitle(1)));
        assertEquals(View.VISIBLE, home().requireView().findViewById(R.id.homeMakeFriendEnterImg).getVisibility());
    }

    @Test
    public void aFailedRequestShowsRecommendAndFindPeople() {
        // The tab request fails, so the pager falls back to recommend and find-people, titled from
        // string resources, and opens on the first.
        server.state.main.homeTabsFail = true;
        ViewPager pager = openHome(2);
        assertEquals(main.getString(R.string.recommend), String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals(main.getString(R.string.home_tab_find_people), String.valueOf(pager.getAdapter().getPageTitle(1)));
        assertEquals(0, pager.getCurrentItem());
        HomeFragment home = home();
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(home.getChildFragmentManager(), RecommendFragment.class) != null, 10));
    }
}
