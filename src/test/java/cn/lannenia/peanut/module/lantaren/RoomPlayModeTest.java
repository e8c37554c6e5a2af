/*
 * Drives the voice room's play features end to end against a local server that is started once and
 * shared by every test in the class. Each test logs in, creates and enters a room, acts through
 * the app's own dialogs, and then checks both the app's room manager and the server's recorded
 * state. bobTakesSeat and sendDiyBox are shared steps. The DIY box needs the gift loaded and a
 * seated user before sendDiyBox runs, because the box lists seated users and backpack gifts. Setup
 * empties the server backpack so the gift counts asserted later start from what each test adds.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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
import java.util.concurrent.atomic.AtomicReference;

import app.config3.FuncConfigManager;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean;
import cn.lannenia.peanut.module.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import gift.SendGiftRecordDialog;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import pelbetix.dialog.PelbeTixDialog;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import vellenex.BlindModeDialog;

/**
 * Play items of the room's settings panel, opened as the panel opens them: the blind-date mode switch, the DIY box
 * (a box of backpack gifts sent to a seated user) and the room's gift log.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPlayModeTest {

    private static final String PHONE = "13800000095";
    private static final long ROSE = 101;
    /**
     * Static because it is set in the BeforeClass method. JUnit builds a new instance for each
     * test only after that has run, so roomDriver below receives a non-null server.
     */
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
        // Clears every user's backpack items. The DIY tests assert exact counts (2 left, or none),
        // which would be off if gifts from an earlier test in this class were still there.
        server.state.backPack.items.clear();
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters my own living room through the app's room route, as RoomSeatTest does. */
    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // The seat list is ready once the adapter holds 9 entries. Seat taps and seat lookups
        // before that point would find no rows.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /** Bob takes the seat from his own phone (the server writes it to the chat-room queue), as RoomProfileCardTest does. */
    private static void bobTakesSeat(VoiceRoomState.Room room, ServerState.Account bob, int index) throws Exception {
        // The token is issued for Bob, so the server takes the APPLY request as coming from his
        // phone rather than from the logged-in app user.
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/mike?auth_token=" + server.state.issueToken(bob)
                + "&operate=APPLY&live_record_id=" + room.liveRecordId + "&apply_mike=" + index);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream, and writing the empty JSON body is what
        // sends the POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // The reply body must carry the status the test treats as success, or the seat was not
            // granted.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
        // The server's reply alone does not prove the app saw the seat. This waits until the room
        // manager in the app finds Bob through the chat-room queue.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().findSeatByUid(bob.uid) != null, 10));
    }


    /**
     * Looks for any fragment of the given type in the room's fragment manager. Tests use it to
     * detect that a dialog has closed itself.
     */
    private static boolean showing(VoiceRoomActivity room, Class<? extends Fragment> type) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row at position of a list, scrolled to as a user does. */
    private static void tapRow(RecyclerView list, int position) {
        AppDriver.tap(AppDriver.row(list, position));
    }

    /**
     * Opens the DIY box from the panel (its item shows as the server's function switches, loaded with the init info,
     * turn it on), picks Bob and one rose from the backpack, and sends.
     */
    private PelbeTixDialog sendDiyBox(VoiceRoomActivity screen) throws Exception {
        // Waits for the server-driven diy_gift_show flag, because the panel item is tapped right
        // after and would not be there otherwise.
        assertTrue(AppDriver.waitUntil(() -> FuncConfigManager.INSTANCE.getOrLoadConfig().getDiy_gift_show(), 10));
        RoomDriver.tapPanelItem(screen, R.id.room_set_play_list_rv, "diy_gift");
        PelbeTixDialog box = AppDriver.shown(screen, PelbeTixDialog.class);
        assertNotNull(box);
        RecyclerView backpack = box.requireView().findViewById(R.id.my_package_gift_rv);
        // Exactly one backpack row is expected, since each test adds a single gift id. Row 0 of
        // this list is therefore the rose tapped below.
        assertTrue(AppDriver.waitUntil(() -> backpack.getAdapter() != null && backpack.getAdapter().getItemCount() == 1, 10));
        tapRow(box.requireView().findViewById(R.id.rv_seat_users), 0);
        tapRow(backpack, 0);
        AppDriver.tap(box.requireView().findViewById(R.id.diy_gift_send_iv));
        return box;
    }

    @Test
    public void blindModeSwitchReachesTheServerAndTheRoom() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Blind Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        // The room starts out not in blind-date mode, so the later switch is a real change.
        assertFalse(CurrentVoiceRoomManager.Companion.getInstance().isBlindDateRoom());

        // The dialog is shown directly with the fragment manager instead of through the settings
        // panel.
        new BlindModeDialog().show(screen.getSupportFragmentManager(), BlindModeDialog.class.getName());
        BlindModeDialog open = AppDriver.shown(screen, BlindModeDialog.class);
        assertNotNull(open);
        AppDriver.tap(open.requireView().findViewById(R.id.blindOperatorTxt));
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isBlindDateRoom(), 10));
        // The server's copy of the room records the switch, not only the app.
        assertEquals("BLIND_DATE", room.gameType);
        // After switching on, the dialog closes itself; the second dialog below is opened only
        // after this.
        assertTrue(AppDriver.waitUntil(() -> !showing(screen, BlindModeDialog.class), 10));

        // Closing asks first; the confirm sends NORMAL.
        new BlindModeDialog().show(screen.getSupportFragmentManager(), BlindModeDialog.class.getName());
        BlindModeDialog close = AppDriver.shown(screen, BlindModeDialog.class);
        assertNotNull(close);
        AppDriver.tap(close.requireView().findViewById(R.id.blindOperatorTxt));
        Dialog confirm = null;
        // Keeps the last showing BaseDialog among all dialogs shown so far, which is the confirm
        // raised by this tap rather than an earlier one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof BaseDialog && shown.isShowing()) {
                confirm = shown;
            }
        }
        // If no confirm is found, the failure message shows the latest dialog instead.
        assertNotNull(String.valueOf(ShadowDialog.getLatestDialog()), confirm);
        // Runs pending main-thread work before the confirm button is looked up and tapped.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(() -> !CurrentVoiceRoomManager.Companion.getInstance().isBlindDateRoom(), 10));
        assertEquals("NORMAL", room.gameType);
    }

    @Test
    public void diyBoxShortOfDiamondsKeepsTheBoxAndTheBackpack() throws Exception {
        AppDriver.loadGifts(ROSE);
        // Two roses and 100 diamonds. The test expects 100 to be short of the box's price, so the
        // send must fail.
        server.state.backPack.addGift(me.uid, ROSE, 2);
        server.state.gift.setDiamonds(me.uid, 100);
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Box Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        bobTakesSeat(room, bob, 3);

        PelbeTixDialog box = sendDiyBox(screen);
        assertTrue(AppDriver.waitUntil(() -> "Not enough diamonds".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        // Nothing is charged, both roses are still in the backpack, and the box stays added after
        // the refusal.
        assertEquals(100, server.state.gift.diamonds(me.uid));
        assertEquals(2, server.state.backPack.of(me.uid, "GIFT").get(0).amount);
        assertTrue(box.isAdded());
    }

    @Test
    public void roomGiftLogListsASentGift() throws Exception {
        AppDriver.loadGifts(ROSE);
        server.state.backPack.addGift(me.uid, ROSE, 1);
        // 1000 diamonds and a single rose are enough for the send to go through.
        server.state.gift.setDiamonds(me.uid, 1000);
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Log Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        bobTakesSeat(room, bob, 2);

        sendDiyBox(screen);
        // On success the box closes itself.
        assertTrue(AppDriver.waitUntil(() -> !showing(screen, PelbeTixDialog.class), 10));
        // The charge is exactly the server's DIY box price. For example, a price of 300 would
        // leave 700.
        assertEquals(1000 - server.state.roomPlay.diyBox.price, server.state.gift.diamonds(me.uid));
        // The one rose was used by the box, so the GIFT list is empty.
        assertTrue(server.state.backPack.of(me.uid, "GIFT").isEmpty());

        new SendGiftRecordDialog().show(screen.getSupportFragmentManager(), SendGiftRecordDialog.class.getName());
        SendGiftRecordDialog log = AppDriver.shown(screen, SendGiftRecordDialog.class);
        assertNotNull(log);
        RecyclerView list = log.requireView().findViewById(R.id.gardaNorRv);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10));
        // Row 0 is expected to be the box just sent: the sender is the logged-in user, and the
        // content names the recipient.
        SendGiftRecordBean record = (SendGiftRecordBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(Long.valueOf(me.uid), record.getUid());
        assertEquals("Ann", record.getNick_name());
        assertTrue(record.getContent().contains("Bob"));
    }
}
