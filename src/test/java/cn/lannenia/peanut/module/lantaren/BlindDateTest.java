/*
 * Exercises the blind-date game in my own living room. enterBlindRoom sets the room's game type
 * and waits for nine seats and the blind-seat panel; the tests then drive the round through the
 * chat-room queue as the other phones would. choose writes a seat's pick under key
 * blind_seat_<index>, and roundStarts seats me on 1 and Carol on 3, clears seats 1 to 8 and sets
 * blind_progress to status 1, which makes the room open the choose-heart dialog. The guest tests
 * check that a confirmed pick reaches my seat's queue entry and seat view, and that confirming
 * without a pick only toasts; the host test starts and publishes a round and checks the server's
 * published count, the status 2 progress entry, the float screen and the chat-room message. Each
 * test logs in afresh after ending live rooms, since the server is shared.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import vellenex.BlindChooseHeartDialog;
import vellenex.BlindConfirmDialog;

/**
 * The blind-date room (game type BLIND_DATE, switched on by the settings panel's blind item, see RoomPlayModeTest):
 * its seats, a guest choosing a heart (BlindChooseHeartDialog, BlindConfirmDialog) and the host publishing the
 * round, whose pairs go to the chat room and to a float screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindDateTest {

    private static final String PHONE = "13800000171";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Created per instance after startServer, so server is already set here.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private ServerState.Account carol;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        carol = AppDriver.otherUser(server, "Carol");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** My living room, in blind-date mode; the room shows the blind-date seats. */
    private VoiceRoomActivity enterBlindRoom(VoiceRoomState.Room room) {
        // The game type is set before entering so the room loads in blind-date mode from the
        // start.
        room.gameType = "BLIND_DATE";
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Nine seats: the host's seat 0 and the guest seats 1 to 8.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        assertTrue(AppDriver.waitUntil(() -> screen.getBlindSeats() != null, 10));
        return screen;
    }

    /** A seat's choice as the guest's phone writes it to the chat-room queue. */
    private static void choose(VoiceRoomState.Room room, int index, int selectIndex) {
        // The value is JSON with the seat index and its chosen seat; select_index 0 is what
        // roundStarts writes to clear a pick.
        ChatRoomServer.updateQueue(room.imRoomId, "blind_seat_" + index,
                "{\"index\":" + index + ",\"select_index\":" + selectIndex + "}");
    }

    private static String queue(VoiceRoomState.Room room, String key) {
        // Reads a key from the room's chat-room queue while holding the queue's monitor; the
        // result is null when the key has never been written.
        NimCore.Room chat = NimCore.room(room.imRoomId);
        synchronized (chat.queue) {
            return chat.queue.get(key);
        }
    }


    private static boolean showing(VoiceRoomActivity room, Class<? extends Fragment> type) {
        // Checks once, without waiting, whether any fragment of the given type is attached to the
        // room's manager.
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    /** The text view showing text on the screen's window, if any. */
    /**
     * I sit on seat 1, Carol on seat 3; the host starts the round from his phone (every seat's choice cleared, then
     * blind_progress 1): the room opens the choose-heart dialog.
     */
    private BlindChooseHeartDialog roundStarts(VoiceRoomState.Room room, VoiceRoomActivity screen) throws Exception {
        roomDriver.takeSeat(screen, me, 1);
        roomDriver.takeSeat(screen, carol, 3);
        // Seats 1 to 8 are the guest seats; clearing all of them before the progress update starts
        // the round with no picks.
        for (int i = 1; i < 9; i++) {
            choose(room, i, 0);
        }
        // Status 1 opens the choosing stage, and the room reacts by showing the choose-heart
        // dialog.
        ChatRoomServer.updateQueue(room.imRoomId, "blind_progress", "{\"status\":1,\"version\":1}");
        BlindChooseHeartDialog choose = AppDriver.shown(screen, BlindChooseHeartDialog.class);
        assertNotNull(choose);
        return choose;
    }

    @Test
    public void guestChoosesAHeartAndTheRoomKeepsIt() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Blind Room", "FUN");
        VoiceRoomActivity screen = enterBlindRoom(room);
        BlindChooseHeartDialog choose = roundStarts(room, screen);

        // The list shows seats 1, 2, 5, 6, then 3, 4, 7, 8: Carol's seat 3 is the fifth.
        RecyclerView seats = choose.requireView().findViewById(R.id.choose_heart_seat_rv);
        // Eight guest seats, my own among them.
        assertEquals(8, seats.getAdapter().getItemCount());
        AppDriver.tap(AppDriver.row(seats, 4));
        // Confirming a selected seat opens the confirmation dialog, whose right button commits the
        // pick.
        AppDriver.tap(choose.requireView().findViewById(R.id.choose_confirm_select_txt));
        BlindConfirmDialog confirm = AppDriver.shown(screen, BlindConfirmDialog.class);
        assertNotNull(confirm);
        AppDriver.tap(confirm.requireView().findViewById(R.id.comm_blind_right_txt));

        // String.valueOf keeps a missing entry from throwing; my entry must now carry select_index
        // 3.
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(queue(room, "blind_seat_1")).contains("\"select_index\":3"), 10));
        assertTrue(AppDriver.waitUntil(() -> !showing(screen, BlindChooseHeartDialog.class)
                && !showing(screen, BlindConfirmDialog.class), 10));
        // Once the queue update reaches the room, my seat 1 shows the picked seat's number in its
        // target group.
        View mySeat = screen.getBlindSeats().getSeatView(1);
        assertTrue(AppDriver.waitUntil(() -> mySeat.findViewById(R.id.blind_seat_target_group).getVisibility() == View.VISIBLE, 10));
        assertEquals("3", ((TextView) mySeat.findViewById(R.id.blind_seat_target_txt)).getText().toString());
    }

    @Test
    public void confirmWithoutATargetAsksToChooseOne() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Blind Room", "FUN");
        VoiceRoomActivity screen = enterBlindRoom(room);
        BlindChooseHeartDialog choose = roundStarts(room, screen);

        AppDriver.tap(choose.requireView().findViewById(R.id.choose_confirm_select_txt));
        // With no seat selected, confirm only toasts: the dialog stays, no confirm dialog opens,
        // and my entry keeps the cleared value written by roundStarts.
        assertEquals(screen.getString(R.string.toast_choose_heart_ta), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(showing(screen, BlindConfirmDialog.class));
        assertTrue(choose.isAdded());
        assertEquals("{\"index\":1,\"select_index\":0}", queue(room, "blind_seat_1"));
    }

    @Test
    public void hostPublishesThePairsToTheRoomAndAFloatScreen() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Blind Room", "FUN");
        VoiceRoomActivity screen = enterBlindRoom(room);
        // The host takes seat 0 and the two guests seats 1 and 3.
        roomDriver.takeSeat(screen, me, 0);
        roomDriver.takeSeat(screen, bob, 1);
        roomDriver.takeSeat(screen, carol, 3);
        // Seeds each guest's heart entry on the server with 1000.
        server.state.blind.hearts.put(bob.uid, 1000L);
        server.state.blind.hearts.put(carol.uid, 1000L);

        // I start the round; Bob and Carol choose each other from their phones.
        TextView operator = screen.findViewById(R.id.blind_operator_txt);
        // Runs pending main-thread work so the operator button shows its start text before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.txt_enable_mutual_selection), operator.getText().toString());
        assertTrue(AppDriver.seen(operator));
        AppDriver.tap(operator);
        // After the start tap the same button turns into the publish button.
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.txt_public_results).equals(operator.getText().toString()), 10));
        // Bob on seat 1 picks seat 3 and Carol on seat 3 picks seat 1, so each picks the other.
        choose(room, 1, 3);
        choose(room, 3, 1);

        // Publishing asks first, then the server pairs them.
        AppDriver.tap(operator);
        BlindConfirmDialog confirm = AppDriver.shown(screen, BlindConfirmDialog.class);
        assertNotNull(confirm);
        AppDriver.tap(confirm.requireView().findViewById(R.id.comm_blind_right_txt));
        // The server records one published round under this live record, and the progress entry
        // then moves to status 2.
        assertTrue(AppDriver.waitUntil(() -> Integer.valueOf(1).equals(server.state.blind.published.get(room.liveRecordId)), 10));
        assertTrue(String.valueOf(queue(room, "blind_progress")).contains("\"status\":2"));

        String floatText = screen.getString(R.string.blind_public_screen_0, "Bob", "Carol");
        // The float screen's text names both people of the pair.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shownText(screen.getWindow().getDecorView(), floatText) != null, 10));
        String tip = screen.getString(R.string.txt_blind_success_attachment, "Bob", "Carol");
        // The pair also goes to the chat room as a message whose attachment JSON contains the
        // success text.
        assertTrue(AppDriver.waitUntil(() -> NimCore.room(room.imRoomId).history.stream()
                .anyMatch(message -> message.getAttachment() != null && String.valueOf(message.getAttachment().toJson(false)).contains(tip)), 10));
    }
}
