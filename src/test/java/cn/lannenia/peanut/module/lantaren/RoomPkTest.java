/*
 * Drives room PK from the host's side against LocalServer. Other accounts act through call,
 * sending raw HTTP requests with their own tokens to take seats and send gifts, while the host
 * uses the room screen's PK dialogs. Scores, names, the punishment count-down and the result
 * badges are read from the seat area's views. The server's roomPk.open map, keyed by live record
 * id, is checked as PK opens and closes. The main test loads the init info first, because the
 * punishment minutes it carries are later idled through to end the count-down.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.pk.PkEndDialog;
import app.pk.PkModeDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui2.AppConfig;

/**
 * Room PK: the host opens PK on his room's seats (More ▸ PK, PkModeDialog), gifts to seated users fill the two teams'
 * scores on the PK seats, and closing PK shows the winner (PkEndDialog); PK needs someone seated on each side.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {

    private static final String PHONE = "13800000093";
    /**
     * Assigned in startServer before JUnit creates the instances whose roomDriver reads it.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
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
        bob = account("Bob");
        carol = account("Carol");
        main = app.logIn(PHONE);
    }

    private ServerState.Account account(String nickname) {
        return AppDriver.otherUser(server, nickname);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters my own living room through the app's room route. */
    private VoiceRoomActivity enterMyRoom() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "PK Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Nine seat entries show that the seats have loaded before anyone applies for one.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /** Another user calls the server from his own phone; true when it answers success. */
    private static boolean call(ServerState.Account user, String path) throws Exception {
        // path must already hold a query string, since the token is appended with an ampersand.
        // The token is issued by the server for user.
        URL url = new URL(server.baseUrl() + path + "&auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A POST with an empty JSON object as body; the parameters travel in the query string.
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // getInputStream throws an IOException on an HTTP error status, which fails the test.
        // Otherwise success means the body contains status 1000.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000");
        }
    }

    /** user takes seat index; the room screen shows him there. */
    private void takeSeat(VoiceRoomActivity room, ServerState.Account user, int index) throws Exception {
        // Read from the room manager, so the apply names the live record that the screen shows.
        long record = CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId();
        // The apply_mike value is the seat index. The wait then matches the adapter's entry at
        // that index by uid.
        assertTrue(call(user, "api/auth/voice/rooms/mike?operate=APPLY&live_record_id=" + record + "&apply_mike=" + index));
        assertTrue(AppDriver.waitUntil(() -> room.getSeatAdapter().getData().get(index).getUser() != null
                && room.getSeatAdapter().getData().get(index).getUser().uid == user.uid, 10));
    }


    private static String score(VoiceRoomActivity room, int id) {
        // Returns an empty string when the id is absent from the seat area, as before PK seats
        // exist, so comparisons inside waits never meet null.
        TextView text = room.binding.seatAreaFl.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void hostOpensPkGiftsFillTheScoresAndClosingShowsTheWinner() throws Exception {
        // the init info carries the punishment's minutes, as the splash loads it
        MainApplication.getInstance().loadInitInfo(null, null);
        // The punishment minutes must be positive, since the count-down is later idled through for
        // exactly that many minutes.
        assertTrue(AppDriver.waitUntil(() -> AppConfig.getPkPunishTime() > 0, 10));
        VoiceRoomActivity room = enterMyRoom();
        // Bob on seat 1 (left, red) and Carol on seat 3 (right, blue): one user per side, which
        // opening PK requires.
        takeSeat(room, bob, 1);
        takeSeat(room, carol, 3);
        long record = CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId();

        room.showPkModeDialog();
        PkModeDialog pk = AppDriver.shown(room, PkModeDialog.class);
        assertNotNull(pk);
        ((CompoundButton) pk.requireView().findViewById(R.id.open_pk_penalty_switcher)).setChecked(true);
        ((EditText) pk.requireView().findViewById(R.id.pk_penalty_edt)).setText("Sing a song");
        AppDriver.tap(pk.requireView().findViewById(R.id.open_pk_txt));
        // PK seats appear once the open succeeds, and the server then holds the record with the
        // typed punishment.
        assertTrue(AppDriver.waitUntil(() -> room.getPkSeats() != null, 10));
        assertTrue(server.state.roomPk.open.containsKey(record));
        assertEquals("Sing a song", server.state.roomPk.open.get(record).punishment);
        assertEquals("0", score(room, R.id.pkRedHeartScoreTxt));

        // Carol sends Bob (left) a Rocket, Bob sends Carol (right) two Roses: 100 against 20.
        server.state.gift.setDiamonds(carol.uid, 1000);
        // Both senders get 1000 diamonds, so the two gifts below can be paid.
        server.state.gift.setDiamonds(bob.uid, 1000);
        assertTrue(call(carol, "api/auth/tip/gift?gift_id=102&gift_num=1&son_uid=" + bob.uid + "&live_record_id=" + record));
        // Bob sits on the left, so Carol's gift to him raises red to 100. Bob's two Roses to Carol
        // then raise blue to 20, which is 10 each.
        assertTrue(AppDriver.waitUntil(() -> "100".equals(score(room, R.id.pkRedHeartScoreTxt)), 10));
        assertTrue(call(bob, "api/auth/tip/gift?gift_id=101&gift_num=2&son_uid=" + carol.uid + "&live_record_id=" + record));
        assertTrue(AppDriver.waitUntil(() -> "20".equals(score(room, R.id.pkBlueHeartScoreTxt)), 10));
        // on the dark room the user reads both scores and the seated users' names
        assertTrue(AppDriver.seen(room.binding.seatAreaFl.findViewById(R.id.pkRedHeartScoreTxt)));
        assertTrue(AppDriver.seen(room.binding.seatAreaFl.findViewById(R.id.pkBlueHeartScoreTxt)));
        assertTrue(AppDriver.seen(AppDriver.shownText(room.binding.seatAreaFl, "Bob")));
        assertTrue(AppDriver.seen(AppDriver.shownText(room.binding.seatAreaFl, "Carol")));

        // Closing PK: More ▸ PK again, quit, confirm; the end dialog shows the left team ahead.
        room.showPkModeDialog();
        PkModeDialog again = AppDriver.shown(room, PkModeDialog.class);
        AppDriver.tap(again.requireView().findViewById(R.id.pk_quit_mode_txt));
        // Runs pending work so the quit confirm is the latest dialog; its right button confirms
        // the quit.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((BaseDialog) ShadowDialog.getLatestDialog()).getRightButton());
        PkEndDialog end = AppDriver.shown(room, PkEndDialog.class);
        assertNotNull(end);
        // Closing removes the record from the server's open PKs.
        assertFalse(server.state.roomPk.open.containsKey(record));
        // The left total of 100 goes to heart_rate_tv and the right total of 20 to
        // heart_rate_tow_tv, both formatted through text_pk_heart_rate with a long.
        assertEquals(room.getString(R.string.text_pk_heart_rate, 100L),
                ((TextView) end.requireView().findViewById(R.id.heart_rate_tv)).getText().toString());
        assertEquals(room.getString(R.string.text_pk_heart_rate, 20L),
                ((TextView) end.requireView().findViewById(R.id.heart_rate_tow_tv)).getText().toString());
        RecyclerView winners = end.requireView().findViewById(R.id.pk_list_one_rv);
        // The left side won 100 to 20, and its list has one row, matching its single seated user.
        assertEquals(1, winners.getAdapter().getItemCount());
        // the losing side's punishment counts down on the PK seats rather than ending at once
        String punish = room.getString(R.string.txt_voice_room_pk_punish_time, "");
        // Only the prefix is compared, because the remaining time follows it and changes while the
        // count-down runs.
        assertTrue(AppDriver.waitUntil(() -> score(room, R.id.pk_time_tv).startsWith(punish), 10));
        assertTrue(AppDriver.seen(room.binding.seatAreaFl.findViewById(R.id.pk_time_tv)));
        // each team's result badge lies on its own side: red on seats 1,2,5,6 (left), blue on seats 3,4,7,8 (right)
        View red = room.binding.seatAreaFl.findViewById(R.id.pkRedResultIv);
        View blue = room.binding.seatAreaFl.findViewById(R.id.pkBlueResultIv);
        assertTrue(AppDriver.seen(red));
        assertTrue(AppDriver.seen(blue));
        // The split is the midpoint between the centres of seat 2 (left) and seat 3 (right). For
        // example, centres 300 and 500 give 400, so red must lie left of 400 and blue right of it.
        int middle = (centreX(room.getPkSeats().getSeatView(2)) + centreX(room.getPkSeats().getSeatView(3))) / 2;
        assertTrue(centreX(red) < middle);
        assertTrue(centreX(blue) > middle);

        // once the count-down ends the room's own seats are back, and the host opens PK a second time
        ShadowLooper.idleMainLooper(AppConfig.getPkPunishTime(), TimeUnit.MINUTES);
        // After idling the main looper through the punishment minutes, the count-down has ended
        // and the PK seats are removed.
        assertTrue(AppDriver.waitUntil(() -> room.getPkSeats() == null, 10));
        room.showPkModeDialog();
        PkModeDialog second = AppDriver.shown(room, PkModeDialog.class);
        AppDriver.tap(second.requireView().findViewById(R.id.open_pk_txt));
        assertTrue(AppDriver.waitUntil(() -> room.getPkSeats() != null, 10));
        assertTrue(server.state.roomPk.open.containsKey(record));
        // The second PK starts again from 0, and Carol is still seated and shown.
        assertEquals("0", score(room, R.id.pkRedHeartScoreTxt));
        assertTrue(AppDriver.seen(AppDriver.shownText(room.binding.seatAreaFl, "Carol")));
    }

    private static int centreX(View view) {
        // getLocationOnScreen fills x, then y. The centre is x plus half the width with integer
        // division: x 100 and width 61 give 130.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getWidth() / 2;
    }

    @Test
    public void nobodyOnOneSideCannotOpenPk() throws Exception {
        VoiceRoomActivity room = enterMyRoom();
        // Only Bob is seated, on seat 2 on the left, so the right side is empty.
        takeSeat(room, bob, 2);
        room.showPkModeDialog();
        PkModeDialog pk = AppDriver.shown(room, PkModeDialog.class);
        assertNotNull(pk);
        AppDriver.tap(pk.requireView().findViewById(R.id.open_pk_txt));
        assertEquals(room.getString(R.string.toast_open_pk_fail), ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this waits out the whole timeout of 1; afterwards the
        // server and the screen must still show no PK.
        AppDriver.waitUntil(() -> false, 1);
        assertFalse(server.state.roomPk.open.containsKey(CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId()));
        assertEquals(null, room.getPkSeats());
    }
}
