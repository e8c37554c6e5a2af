/*
 * Drives the search screen end to end against a local server started once for the class. Each test
 * logs in, seeds accounts and rooms straight into the server's state, opens the search screen from
 * the home fragment, and reads the results back from the screen's RecyclerView adapters. The
 * follow and the history are checked both on the server state and in the adapters' data.
 * AppDriver.waitUntil polls cover the asynchronous round trips between the screen and the server.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.VoiceRoomListBean;
import cn.lannenia.peanut.bean.SearchUserResponse;
import cn.lannenia.peanut.module.lantaren.module.search.VoiceRoomSearchActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import home.ui.HomeFragment;
import localserver.LocalServer;
import localserver.SearchState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The search screen, opened from the home tab's search icon: a keyword finds rooms and users, a found user is
 * followed, and the keyword stays in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSearchTest {

    private static final String PHONE = "13800000081";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The logged-in account; the follow check looks for its uid on the server.
     */
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page and waits for the main screen. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Taps the home tab's search icon and opens the screen it starts. */
    private VoiceRoomSearchActivity openSearch() {
        // The home fragment is attached asynchronously after login, so the tap waits until the
        // fragment exists and has a view, and the assertion fails the test if that does not happen
        // before the timeout.
        assertTrue(AppDriver.waitUntil(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            return home != null && home.getView() != null;
        }, 10));
        // Looked up again because the fragment found inside the lambda is not visible here.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        AppDriver.tap(home.requireView().findViewById(R.id.home_search_iv));
        // Picks up the search activity that the icon started; a null result fails the test on the
        // next line.
        VoiceRoomSearchActivity search = app.openNext(VoiceRoomSearchActivity.class);
        assertNotNull(search);
        return search;
    }

    /**
     * Sets the keyword directly and taps the search button; nothing waits here, so callers poll
     * for the results themselves.
     */
    private static void searchFor(VoiceRoomSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.searchEdt)).setText(keyword);
        AppDriver.tap(search.findViewById(R.id.searchTxt));
    }

    /**
     * Returns the list that getData gives for the BaseQuickAdapter behind the RecyclerView with id
     * listId. The cast is unchecked, so T must match the bean that list holds, for example
     * SearchUserResponse for user_rv.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(VoiceRoomSearchActivity search, int listId) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) search.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void keywordFindsUserAndRoomTheUserIsFollowedAndTheKeywordStaysInHistory() {
        // Only the nickname Moonwalker and the room Moon Bar contain moon, so the lowercase
        // keyword must find exactly one user and one room. Sun Deck checks that a non-matching
        // room is left out.
        ServerState.Account luna = server.state.createAccount("13900003001");
        luna.nickname = "Moonwalker";
        luna.complete = true;
        SearchState.Room room = server.state.search.addRoom(luna.uid, "Moon Bar");
        server.state.search.addRoom(luna.uid, "Sun Deck");

        VoiceRoomSearchActivity search = openSearch();
        searchFor(search, "moon");
        // The user list filling is the signal that results arrived; the room list is read right
        // after without its own wait.
        assertTrue(AppDriver.waitUntil(() -> !data(search, R.id.user_rv).isEmpty(), 10));
        List<SearchUserResponse> users = data(search, R.id.user_rv);
        List<VoiceRoomListBean> rooms = data(search, R.id.room_rv);
        assertEquals(1, users.size());
        assertEquals(luna.uid, users.get(0).getUid());
        // Not followed yet; the follow tap below must flip this.
        assertFalse(users.get(0).getCollect_status());
        assertEquals(1, rooms.size());
        assertEquals(room.id, rooms.get(0).getVoice_room_id());
        assertEquals("Moon Bar", rooms.get(0).getName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.user_rv).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.room_rv).getVisibility());

        // the found user's follow button
        View row = row(search.findViewById(R.id.user_rv), 0);
        AppDriver.tap(row.findViewById(R.id.view_follow_button));
        // Checks the relation on the server first. It then polls the bean in the list fetched
        // before the tap, so it passes only if the follow changes the object at index 0 of that
        // list.
        assertTrue(AppDriver.waitUntil(() -> server.state.relations.follows(me.uid, luna.uid), 10));
        assertTrue(AppDriver.waitUntil(() -> users.get(0).getCollect_status(), 10));
        // The row is looked up again so that the button text is read after the adapter has rebound
        // it.
        View followed = row(search.findViewById(R.id.user_rv), 0);
        assertEquals(search.getString(R.string.followed), ((TextView) followed.findViewById(R.id.tv_button)).getText().toString());

        // back, and the search again: the keyword is in the history
        AppDriver.tap(search.findViewById(R.id.searchBackIv));
        // Back finishes this activity, so the second openSearch starts a fresh one whose history
        // must come from what the first one kept.
        assertTrue(search.isFinishing());
        VoiceRoomSearchActivity again = openSearch();
        // The condition never holds, so this only lets the app's pending work run for the whole
        // timeout before the history group is checked.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_group).getVisibility());
        // The ternary yields null when the history list stays empty, so a failure shows as a value
        // mismatch rather than an index error.
        assertEquals("moon", AppDriver.waitUntil(() -> !data(again, R.id.history_rv).isEmpty(), 5)
                ? data(again, R.id.history_rv).get(0) : null);
    }

    @Test
    public void emptyKeywordShowsTheInputHintAndSearchesNothing() {
        VoiceRoomSearchActivity search = openSearch();
        // Only spaces: the screen treats this as no keyword, shows the input hint toast and leaves
        // both lists empty.
        searchFor(search, "   ");
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(search.getString(R.string.input_search), ShadowToast.getTextOfLatestToast());
        assertTrue(data(search, R.id.user_rv).isEmpty());
        assertTrue(data(search, R.id.room_rv).isEmpty());
    }

    @Test
    public void aRoomsHeatBeyondIntRangeShowsInTenThousands() {
        // 3500000000 is above Integer.MAX_VALUE (2147483647). Shown in units of ten thousand it is
        // 3500000000 / 10000 = 350000, printed with a W suffix.
        ServerState.Account luna = server.state.createAccount("13900003002");
        server.state.search.addRoom(luna.uid, "Star Hall").heatShow = "3500000000";
        VoiceRoomSearchActivity search = openSearch();
        searchFor(search, "star");
        assertTrue(AppDriver.waitUntil(() -> !data(search, R.id.room_rv).isEmpty(), 10));
        View row = row(search.findViewById(R.id.room_rv), 0);
        assertEquals("350000W", ((TextView) row.findViewById(R.id.tv_room_heat)).getText().toString());
    }

    /** The list's row at position (after its header), scrolled to as a user does. */
    private static View row(RecyclerView list, int position) {
        // Adapter positions count header views, so a data position is shifted by
        // getHeaderLayoutCount before AppDriver.row scrolls to it; with one header, data position
        // 0 is adapter position 1.
        return AppDriver.row(list, position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
    }
}
