/*
 * Robolectric tests for the home page's planet tab. With joined planets, the tab lists them and
 * shows the selected planet's channel page in a child fragment. With none joined, it shows the
 * planet home, whose recommendation sections come from the local server. Tests seed planets,
 * groups and recommended rooms on the shared server. They open the tab through PlanetDriver, then
 * poll the tab's child fragments and RecyclerViews until the expected rows or fragments appear.
 * setUp empties the recommended rooms so only rooms a test adds are offered.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home5.QChatHomeFragment;
import app.notice.filter.AppPrefs;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean;
import cn.lannenia.peanut.module.qchat.ui.QChatCreateStarActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatFragment;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** The home page's planet tab: the joined planets and a planet's channels, or the planet home when none is joined. */
@RunWith(RobolectricTestRunner.class)
public class PlanetTabTest {

    private static final String PHONE = "13800000121";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account owner;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        owner = AppDriver.otherUser(server, "Olga");
        PlanetDriver.reset(server);
        // Cleared before each test so the planet home offers only rooms a test adds; one test adds
        // a room.
        server.state.qchat.recommendRooms.clear();
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Returns null while no channel page is attached, which keeps the callers' polls going.
     */
    private static String shownStarName(QChatFragment tab) {
        StarChannelFragment channels = PlanetDriver.find(tab.getChildFragmentManager(), StarChannelFragment.class);
        return channels == null ? null : ((TextView) channels.requireView().findViewById(R.id.star_name_tv)).getText().toString();
    }

    @Test
    public void joinedPlanetsAreListedAndATapShowsItsChannels() {
        QChatState.Planet joined = server.state.qchat.create(owner.uid, "Moon");
        joined.members.add(me.uid);
        QChatState.Planet mine = server.state.qchat.create(me.uid, "Mars");
        server.state.qchat.addGroup(mine, "Talk");
        // Joined planets only: the tab must count 2, the joined one and the owned one.
        server.state.qchat.create(owner.uid, "Other"); // not joined: not on the tab
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        RecyclerView stars = tab.requireView().findViewById(R.id.q_chat_server_rv);
        assertTrue(AppDriver.waitUntil(() -> stars.getAdapter() != null && stars.getAdapter().getItemCount() == 2, 10));
        // the first planet's channels show at once
        assertTrue(AppDriver.waitUntil(() -> "Moon".equals(shownStarName(tab)), 10));

        // Row 1 is the owned planet.
        AppDriver.tap(AppDriver.row(stars, 1));
        assertTrue(AppDriver.waitUntil(() -> "Mars".equals(shownStarName(tab)), 10));
        StarChannelFragment channels = PlanetDriver.find(tab.getChildFragmentManager(), StarChannelFragment.class);
        RecyclerView groups = channels.requireView().findViewById(R.id.expandable_list_rv);
        // Two rows for the planet's two groups: the one it was created with and the group added
        // above.
        assertTrue(AppDriver.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2, 10));
        QChatChannelListBean first = (QChatChannelListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) groups.getAdapter()).getItem(0);
        // Row 0 is the planet's first group on the server, with its first channel carrying the
        // expected name.
        assertEquals(mine.groups.get(0).title, first.getTitle());
        assertEquals("大厅", first.getList().get(0).getName());
        // The planet home is not shown while any planet is joined.
        assertNull(PlanetDriver.find(tab.getChildFragmentManager(), QChatHomeFragment.class));
    }

    private QChatHomeFragment planetHome(QChatFragment tab) {
        // Waits for the planet home to attach, then looks it up once more to return it.
        assertTrue(AppDriver.waitUntil(() -> PlanetDriver.find(tab.getChildFragmentManager(), QChatHomeFragment.class) != null, 10));
        return PlanetDriver.find(tab.getChildFragmentManager(), QChatHomeFragment.class);
    }

    @Test
    public void noneJoinedShowsThePlanetHome() {
        server.state.qchat.create(owner.uid, "Moon");
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        QChatHomeFragment home = planetHome(tab);
        ViewGroup sections = home.requireView().findViewById(R.id.container_extra_view);
        // One recommendation section is expected.
        assertTrue(AppDriver.waitUntil(() -> sections.getChildCount() == 1, 10));
        RecyclerView planets = sections.getChildAt(0).findViewById(R.id.rec_rv);
        // The unjoined planet is offered as a recommendation.
        assertEquals(1, planets.getAdapter().getItemCount());
        // With nothing joined, the joined-planet list is hidden.
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.q_chat_server_rv).getVisibility());
    }

    /** The planet home's create entry: the new planet is listed and shown on the tab at once. */
    @Test
    public void aCreatedPlanetIsListedAndShown() throws Exception {
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        // The planet home's icon2 opens the create screen; pickCover from PlanetTest then supplies
        // the required cover.
        AppDriver.tap(planetHome(tab).requireView().findViewById(R.id.icon2));
        QChatCreateStarActivity create = app.next(QChatCreateStarActivity.class);
        ((EditText) create.findViewById(R.id.star_name_et)).setText("Moon");
        PlanetTest.pickCover(create);
        AppDriver.tap(create.findViewById(R.id.immediately_create_tv));
        // The created planet is shown on the tab without a reload step in the test.
        assertTrue(AppDriver.waitUntil(() -> "Moon".equals(shownStarName(tab)), 10));
        RecyclerView stars = tab.requireView().findViewById(R.id.q_chat_server_rv);
        assertEquals(1, stars.getAdapter().getItemCount());
    }

    @Test
    public void aRoomWithANonNumericIdIsIgnored() {
        // A room whose id is not numeric.
        server.state.qchat.recommendRooms.add(new QChatState.RoomCard("abc", "Broken"));
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        QChatHomeFragment home = planetHome(tab);
        ViewGroup sections = home.requireView().findViewById(R.id.container_extra_view);
        assertTrue(AppDriver.waitUntil(() -> sections.getChildCount() == 1, 10));
        RecyclerView rooms = sections.getChildAt(0).findViewById(R.id.rec_rv);
        // The room is still listed as a row.
        assertEquals(1, rooms.getAdapter().getItemCount());
        // Drains every activity started so far, so the check below sees only what the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        AppDriver.tap(AppDriver.row(rooms, 0));
        // Lets time pass so any start caused by the tap would be recorded.
        AppDriver.waitUntil(() -> false, 1);
        // The tap on the non-numeric room starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
