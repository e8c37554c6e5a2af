/*
 * Tests the profile card that opens when a seated user's avatar is tapped in a voice room, run
 * against a local server. Another user takes a seat through the server's HTTP API, and the app
 * shows him in the seat list. The card's tool row and fields are then checked. Helpers read a seat
 * cell's nickname from the seat RecyclerView, the raw seat entry from the chat-room queue, and the
 * texts of the tool row, so tests can compare what the app shows with what the queue holds. The
 * logged-in user owns the room in the first test and is a plain member in the other two, which
 * changes the tools offered.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.userprofile.UserProfileDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** The profile card that tapping a seated user opens in a voice room, and its tool row: mute, down seat, kick. */
@RunWith(RobolectricTestRunner.class)
public class RoomProfileCardTest {

    private static final String PHONE = "13800000091";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in as RoomSeatTest does; Bob is another user, who takes a seat from his own phone. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters the living room of owner through the app's room route, as RoomSeatTest does. */
    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /** Bob takes the seat from his own phone (the server writes it to the chat-room queue); the server's status. */
    private static int bobTakesSeat(VoiceRoomState.Room room, ServerState.Account bob, int index) throws Exception {
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/mike?auth_token=" + server.state.issueToken(bob)
                + "&operate=APPLY&live_record_id=" + room.liveRecordId + "&apply_mike=" + index);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.contains("\"status\":1000") ? 1000 : -1;
        }
    }

    /** The seat cell at position, scrolled to as a user does. */
    private static View cell(VoiceRoomActivity room, int position) {
        // The first child of the seat area is taken to be the seat RecyclerView. AppDriver.row
        // scrolls to the position before returning the cell.
        return AppDriver.row((RecyclerView) room.binding.seatAreaFl.getChildAt(0), position);
    }

    private static String nick(VoiceRoomActivity room, int position) {
        return ((TextView) cell(room, position).findViewById(R.id.tv_nick)).getText().toString();
    }

    private static String queued(VoiceRoomState.Room room, int index) {
        // Seat entries are keyed "seat_" plus the index in the chat room's queue. An empty seat
        // yields "" so that the contains checks in tests never see null.
        String seat = NimCore.room(room.imRoomId).queue.get("seat_" + index);
        return seat == null ? "" : seat;
    }

    /** Taps the seated user's avatar; the profile card once it shows his nickname. */
    private static UserProfileDialog tapSeat(VoiceRoomActivity room, int position, String nickname) {
        AppDriver.tap(cell(room, position).findViewById(R.id.iv_avatar));
        AtomicReference<UserProfileDialog> card = new AtomicReference<>();
        // Polls the fragment manager by the card's tag. The card counts as ready only once its
        // view exists and its name field shows the expected nickname, so a card found before its
        // data loaded is not returned.
        assertTrue(AppDriver.waitUntil(() -> {
            card.set((UserProfileDialog) room.getSupportFragmentManager().findFragmentByTag(UserProfileDialog.class.getName()));
            return card.get() != null && card.get().getView() != null
                    && nickname.equals(card.get().mBinding.nameTv.getText().toString());
        }, 10));
        return card.get();
    }

    /** The texts of the card's tool row. */
    private static String tools(UserProfileDialog card) {
        ViewGroup row = card.mBinding.managerToolsView;
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Joins the texts with a trailing bar, so tools "A" and "B" give "A|B|". Tests check
            // membership with contains.
            texts.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        return texts.toString();
    }

    private static void tapTool(UserProfileDialog card, String text) {
        ViewGroup row = card.mBinding.managerToolsView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (text.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                AppDriver.tap(row.getChildAt(i));
                // The condition is never true, so this only lets time pass so that the tap's
                // request and UI updates can run. The false result is ignored.
                AppDriver.waitUntil(() -> false, 1);
                return;
            }
        }
        // Fails with the texts the row does have, which shows what role the card was built for.
        throw new AssertionError("no tool " + text + " in " + tools(card));
    }

    @Test
    public void hostMutesASeatedUserAndTakesHimDown() throws Exception {
        // The server is shared by all tests in the class, so the owner may already have a room
        // from an earlier test; one is created only if not.
        VoiceRoomState.Room mine = server.state.voiceRoom.roomOf(me.uid);
        if (mine == null) {
            mine = server.state.voiceRoom.createRoom(me.uid, "Ann's Room", "FUN");
        }
        VoiceRoomActivity room = enter(mine);
        // mine may be reassigned above, so lambdas cannot capture it. This final copy is used in
        // the queue checks instead.
        VoiceRoomState.Room state = mine;
        assertEquals(1000, bobTakesSeat(mine, bob, 3));
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(nick(room, 3)), 10));

        UserProfileDialog card = tapSeat(room, 3, "Bob");
        // As the room owner, the logged-in user is offered the kick tool.
        assertTrue(tools(card).contains(room.getString(R.string.kickout_room)));
        tapTool(card, room.getString(R.string.txt_close_mc));
        // Muting is written into the seat's queue entry as "mute":true.
        assertTrue(AppDriver.waitUntil(() -> queued(state, 3).contains("\"mute\":true"), 10));
        // The card goes away after a tool is used, so the seat is tapped again for a new card.
        assertTrue(AppDriver.waitUntil(() -> card.getDialog() == null || !card.isAdded(), 5));

        UserProfileDialog again = tapSeat(room, 3, "Bob");
        // Waits until the app's own seat state is muted before taking him down, so the second
        // action starts from the muted seat.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().findSeatByUid(bob.uid).isMute(), 10));
        tapTool(again, room.getString(R.string.txt_others_down_seat));
        // Taking him down removes the uid from the queue entry and his nickname from the cell, and
        // the room manager no longer finds his seat.
        assertTrue(AppDriver.waitUntil(() -> !queued(state, 3).contains("\"uid\"") && !"Bob".equals(nick(room, 3)), 10));
        assertEquals(null, CurrentVoiceRoomManager.Companion.getInstance().findSeatByUid(bob.uid));
    }

    @Test
    public void aMemberSeesTheSeatedUsersCardWithoutKickAndWithHisContract() throws Exception {
        ServerState.Account host = AppDriver.otherUser(server, "Host");
        // Records a contract between Bob and the host before the room opens, so the card has one
        // contract to list.
        server.state.contract.accepted(bob.uid, host.uid);
        VoiceRoomState.Room moon = server.state.voiceRoom.createRoom(host.uid, "Moon Room", "FUN");
        VoiceRoomActivity room = enter(moon);
        assertEquals(1000, bobTakesSeat(moon, bob, 2));
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(nick(room, 2)), 10));

        UserProfileDialog card = tapSeat(room, 2, "Bob");
        // The bottom section of the card still shows for a member.
        assertEquals(View.VISIBLE, card.mBinding.bottomCs.getVisibility());
        assertFalse(tools(card).contains(room.getString(R.string.kickout_room)));
        assertFalse(tools(card).contains(room.getString(R.string.txt_close_mc)));
        // He took the seat unmuted, as the queue entry shows.
        assertTrue(queued(moon, 2).contains("\"mute\":false"));
        // his contract with the host
        assertEquals(View.VISIBLE, card.mBinding.contractList.getVisibility());
        // Exactly one row, the contract accepted above.
        assertEquals(1, card.mBinding.contractList.getAdapter().getItemCount());
    }

    @Test
    public void aMysteryUsersCardShowsTheHintInsteadOfHisId() throws Exception {
        ServerState.Account host = AppDriver.otherUser(server, "Host");
        ServerState.Account mia = AppDriver.otherUser(server, "Mia");
        mia.mystery = 1; // Mia has turned the mystery man switch on
        VoiceRoomState.Room star = server.state.voiceRoom.createRoom(host.uid, "Star Room", "FUN");
        VoiceRoomActivity room = enter(star);
        assertEquals(1000, bobTakesSeat(star, mia, 4));
        assertTrue(AppDriver.waitUntil(() -> "Mia".equals(nick(room, 4)), 10));

        UserProfileDialog card = tapSeat(room, 4, "Mia");
        // The id field stays visible but shows the mystery hint string in place of the user's id.
        assertEquals(room.getString(R.string.mystery_hint_text), card.mBinding.idTv.getText().toString());
        assertEquals(View.VISIBLE, card.mBinding.idTv.getVisibility());
    }
}
