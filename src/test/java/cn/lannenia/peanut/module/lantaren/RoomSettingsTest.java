/*
 * Opens dialogs of the settings panel directly on the room screen and checks each against the
 * local server. The seat countdown dialog is opened after the user takes seat 3, and the operation
 * record list after a kick is seeded on the server. The message shield is opened once by the
 * room's owner and once by a plain member. Every test enters a fresh FREEDOM room and waits for
 * its nine seats; countdowns are read per uid from CountDownManager and cleared after each test.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.cybeza.CountDownManager;
import app.lantaren.dialog.SeatMenuDialog;
import app.lantaren.dialog.SeatSelectDialog2;
import app.notice.filter.AppPrefs;
import app.ui.binding.VoiceRoomMessageShieldBinding;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.RoomSettingsState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import unnamed.ScreenSettingsDialog;
import unnamed.OperatorRecordDialog;

/**
 * The room settings panel's dialogs: the seat countdown, the operation records and the message shield, each opened on
 * the room screen as the panel's item (VoiceRoomSetDialog) opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    private static final String PHONE = "13800000091";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account other;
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
        other = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // CountDownManager is reached through static calls; clearing it here keeps a countdown
        // started in one test out of the next test's getRemainingCount.
        CountDownManager.clearAll();
        roomDriver.close();
    }

    /** Enters the living room of owner through the app's room route. */
    private VoiceRoomActivity enter(ServerState.Account owner) {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(owner.uid, "Settings Room", "FUN");
        room.servingType = "FREEDOM";
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // All nine cells must be bound before seat 3 is tapped.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    private VoiceRoomState.Room current() {
        return server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
    }


    /** Takes seat 3 through the empty seat's menu. */
    private void takeSeat(VoiceRoomActivity room) {
        // Granted first so that the mic check does not stop the seat from being taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppDriver.tap(AppDriver.row((RecyclerView) room.binding.seatAreaFl.getChildAt(0), 3).findViewById(R.id.iv_seat_state));
        SeatMenuDialog menu = AppDriver.shown(room, SeatMenuDialog.class);
        assertNotNull(menu);
        ViewGroup items = menu.requireView().findViewById(R.id.content);
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            // Taps every child whose text is the take-seat label; the loop does not stop after a
            // tap.
            if (child instanceof TextView && room.getString(R.string.txt_mine_up_seat).equals(((TextView) child).getText().toString())) {
                AppDriver.tap(child);
            }
        }
        // The seat counts as taken once CurrentVoiceRoomManager reports a seat for the user.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().getMySeat() != null, 10));
    }

    @Test
    public void countdownOnAChosenSeat() {
        VoiceRoomActivity room = enter(me);
        takeSeat(room);
        new SeatSelectDialog2().show(room.getSupportFragmentManager(), "countdown");
        SeatSelectDialog2 select = AppDriver.shown(room, SeatSelectDialog2.class);
        assertNotNull(select);
        RecyclerView seats = select.requireView().findViewById(R.id.rv_list);
        // The seat list fills asynchronously, so at least one row must be bound before anything is
        // tapped.
        assertTrue(AppDriver.waitUntil(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 0, 10));

        // Start with no seat chosen: a hint, and the dialog stays.
        AppDriver.tap(select.requireView().findViewById(R.id.tv_start));
        assertEquals(room.getString(R.string.txt_selector_time_seat_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(select.isAdded());

        // Searches the dialog's seat data for the row holding the user. Rows without a user are
        // skipped, and -1 remains if none matches.
        int mine = -1;
        for (int i = 0; i < seats.getAdapter().getItemCount(); i++) {
            if (select.seatAdapter().getData().get(i).getUser() != null
                    && select.seatAdapter().getData().get(i).getUser().uid == me.uid) {
                mine = i;
            }
        }
        assertTrue(mine >= 0);
        // The avatar tap chooses the seat, tv_60 chooses the length, and tv_start starts the
        // countdown.
        AppDriver.tap(AppDriver.row(seats, mine).findViewById(R.id.iv_avatar));
        AppDriver.tap(select.requireView().findViewById(R.id.tv_60));
        AppDriver.tap(select.requireView().findViewById(R.id.tv_start));
        // The count is held per uid and starts at the chosen length, 60.
        assertEquals(Integer.valueOf(60), CountDownManager.getRemainingCount(me.uid));
        TextView count = AppDriver.row((RecyclerView) room.binding.seatAreaFl.getChildAt(0), 3).findViewById(R.id.tv_count_down);
        // The seat 3 cell shows the count as it ticks. The pattern accepts 60 and 50 to 59, which
        // leaves room for the ticks that pass while this waits.
        assertTrue(AppDriver.waitUntil(() -> count.getVisibility() == View.VISIBLE && count.getText().toString().matches("5\\d|60"), 5));
    }

    @Test
    public void countdownOfNinetySecondsCountsNinety() {
        VoiceRoomActivity room = enter(me);
        takeSeat(room);
        new SeatSelectDialog2().show(room.getSupportFragmentManager(), "countdown");
        SeatSelectDialog2 select = AppDriver.shown(room, SeatSelectDialog2.class);
        assertNotNull(select);
        RecyclerView seats = select.requireView().findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitUntil(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() > 0, 10));
        int mine = -1;
        for (int i = 0; i < seats.getAdapter().getItemCount(); i++) {
            if (select.seatAdapter().getData().get(i).getUser() != null
                    && select.seatAdapter().getData().get(i).getUser().uid == me.uid) {
                mine = i;
            }
        }
        assertTrue(mine >= 0);
        AppDriver.tap(AppDriver.row(seats, mine).findViewById(R.id.iv_avatar));
        // the button reads 90: the countdown is 90 seconds
        assertEquals("90", ((TextView) select.requireView().findViewById(R.id.tv_90)).getText().toString());
        AppDriver.tap(select.requireView().findViewById(R.id.tv_90));
        AppDriver.tap(select.requireView().findViewById(R.id.tv_start));
        // Same flow as the 60-second case with the other length, so the remaining count starts at
        // 90.
        assertEquals(Integer.valueOf(90), CountDownManager.getRemainingCount(me.uid));
    }

    @Test
    public void operatorRecordsListTheKickedMembers() {
        VoiceRoomActivity room = enter(me);
        // Records Bob as kicked in the server room before the dialog loads, so the record list has
        // him to show.
        current().kicked.put(other.uid, Long.MAX_VALUE);
        new OperatorRecordDialog().show(room.getSupportFragmentManager(), "records");
        OperatorRecordDialog records = AppDriver.shown(room, OperatorRecordDialog.class);
        assertNotNull(records);
        RecyclerView list = records.requireView().findViewById(R.id.rv_list);
        // the list's empty view counts as an item before the server's records come: wait for the records
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 10));
        View first = AppDriver.row(list, 0);
        // The first row shows the kicked member's name and the kick-block operation text.
        assertEquals("Bob", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(room.getString(R.string.txt_operate_kick_block), ((TextView) first.findViewById(R.id.tv_operate)).getText().toString());
    }

    @Test
    public void messageShieldReachesTheServer() {
        VoiceRoomActivity room = enter(me);
        new ScreenSettingsDialog().show(room.getSupportFragmentManager(), "shield");
        ScreenSettingsDialog shield = AppDriver.shown(room, ScreenSettingsDialog.class);
        assertNotNull(shield);
        // Binds the shield layout onto the dialog's view so that its switches can be set directly.
        VoiceRoomMessageShieldBinding binding = VoiceRoomMessageShieldBinding.bind(shield.requireView());
        // The blind box switch starts off for a new room.
        assertFalse(binding.screenBlindBoxBtn.isChecked());
        binding.screenBlindBoxBtn.setChecked(true);
        binding.screenLotteryBtn.setChecked(true);
        // Confirm sends both switches. The server stores each as 1, and CurrentVoiceRoomManager
        // takes the values up; the blind box flag is polled for.
        AppDriver.tap(binding.confirmBtn);
        RoomSettingsState.Shield saved = server.state.roomSettings.shield(current().id);
        assertTrue(AppDriver.waitUntil(() -> saved.screenBlindBox == 1 && saved.screenLottery == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isScreenBlindBox(), 5));
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isScreenLottery());
        assertEquals(room.getString(R.string.toast_operator_success), ShadowToast.getTextOfLatestToast());
    }

    /** A member who neither owns nor manages the room: the server refuses and the dialog stays open. */
    @Test
    public void messageShieldRefusedToAMember() {
        // Bob owns this room, so the logged-in user enters as a plain member.
        VoiceRoomActivity room = enter(other);
        new ScreenSettingsDialog().show(room.getSupportFragmentManager(), "shield");
        ScreenSettingsDialog shield = AppDriver.shown(room, ScreenSettingsDialog.class);
        assertNotNull(shield);
        VoiceRoomMessageShieldBinding binding = VoiceRoomMessageShieldBinding.bind(shield.requireView());
        binding.screenLotteryBtn.setChecked(true);
        AppDriver.tap(binding.confirmBtn);
        // Polls for the server's refusal text as the latest toast; String.valueOf turns a missing
        // toast into "null", so the poll never fails on a null value.
        assertTrue(AppDriver.waitUntil(() -> "没有权限".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        // The local flag stays off, so the app kept none of the setting that the server refused.
        assertFalse(CurrentVoiceRoomManager.Companion.getInstance().isScreenLottery());
        assertTrue(shield.isAdded());
    }
}
