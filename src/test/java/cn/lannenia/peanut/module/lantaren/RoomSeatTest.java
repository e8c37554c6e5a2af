/*
 * Exercises seat handling in a voice room against a local server. Each test logs in, creates a
 * fresh room owned by the other user or by the logged-in user, enters it through RoomDriver, and
 * then drives the seat grid, the seat menu and the apply dialog. Results are checked in three
 * places: the nick shown in a seat cell, the JSON kept in the chat room queue under seat_<index>,
 * and the server's seatApplies map keyed by uid. The room's servingType picks the flow: in FREEDOM
 * rooms the tap seats the user, and in CONSENT_REQUIRED rooms it files an application that the
 * host approves.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.SeatMenuDialog;
import app.lantaren.dialog.VoiceSeatApplyDialog;
import app.notice.filter.AppPrefs;
import app.ui.picker.EditCommonDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.VoiceRoomApplySeatAttachment;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** Seats of a voice room: taking a free seat, muting and leaving it, the apply queue, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatTest {

    private static final String PHONE = "13800000081";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account host;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in as VoiceRoomTest does; another user hosts the rooms. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        // Owns the room in most tests, so the logged-in user enters as a plain member;
        // hostApprovesAnApplication uses this account as the applicant instead.
        host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters the living room of owner through the app's room route, as a tapped card does. */
    private VoiceRoomActivity enter(ServerState.Account owner, String servingType) {
        // Each call creates a new room, and the servingType set next decides whether taking a seat
        // needs the host's consent.
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(owner.uid, "Seat Room", "FUN");
        room.servingType = servingType;
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // The grid fills asynchronously after entry; waiting for all nine seats lets the later
        // cell lookups find bound seats.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /**
     * Robolectric grants or denies RECORD_AUDIO on the shadow application, which is the state the
     * app's permission check reads when a seat is taken.
     */
    private static void micPermission(boolean granted) {
        Application application = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(application).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
    }

    /** The seat cell at position, scrolled to as a user does. */
    private static View cell(VoiceRoomActivity room, int position) {
        // The seat grid is the first child of seatAreaFl; AppDriver.row scrolls it so that the
        // cell at position has a view.
        return AppDriver.row((RecyclerView) room.binding.seatAreaFl.getChildAt(0), position);
    }

    private static String nick(VoiceRoomActivity room, int position) {
        return ((TextView) cell(room, position).findViewById(R.id.tv_nick)).getText().toString();
    }

    private String queued(VoiceRoomState.Room room, int index) {
        // Reads the queue entry that the app keeps for a seat as JSON text. A missing entry
        // becomes an empty string so that callers can use contains without a null check; for a
        // free seat 3, contains on the uid key is false.
        String seat = NimCore.room(room.imRoomId).queue.get("seat_" + index);
        return seat == null ? "" : seat;
    }


    /** Taps the item of a menu or tool row whose text is text. */
    private static void tapText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                AppDriver.tap(child);
                // Lets the dialog or request started by the tap settle before returning.
                AppDriver.waitUntil(() -> false, 1);
                return;
            }
        }
        // No child matched the text, so the menu does not offer that item and the test fails here.
        throw new AssertionError("no item " + text);
    }

    /** Taps the empty seat and the menu's item. */
    private void tapSeatMenu(VoiceRoomActivity room, int position, int item) {
        // The seat's state icon opens SeatMenuDialog. The item is matched by its shown text, so
        // the string resource must equal the menu's label exactly.
        AppDriver.tap(cell(room, position).findViewById(R.id.iv_seat_state));
        SeatMenuDialog menu = AppDriver.shown(room, SeatMenuDialog.class);
        assertNotNull(menu);
        tapText(menu.requireView().findViewById(R.id.content), room.getString(item));
    }

    private static VoiceRoomState.Room current(LocalServer server) {
        // Finds the server's room by the id that CurrentVoiceRoomManager holds, so checks run
        // against the room the app actually entered.
        return server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
    }

    @Test
    public void freeSeatTakenShowsOnTheGridThenMuteAndDownSeat() {
        micPermission(true);
        VoiceRoomActivity room = enter(host, "FREEDOM");
        VoiceRoomState.Room state = current(server);
        // Grid position 3, queue key seat_3 and getMySeat().index all use the same zero-based
        // index, as the asserts after this tap show.
        tapSeatMenu(room, 3, R.string.txt_mine_up_seat);
        assertTrue(AppDriver.waitUntil(() -> "Ann".equals(nick(room, 3)), 10));
        // The queue JSON carries the uid as an unquoted number, for example "uid":12 for uid 12.
        assertTrue(queued(state, 3).contains("\"uid\":" + me.uid));
        assertEquals(3, CurrentVoiceRoomManager.Companion.getInstance().getMySeat().index);

        // Tapping one's own seat opens the profile card, whose tool row closes the mic and leaves the seat; the card
        // cannot be inflated here (its PAG view loads libpag's native library), so the tool row's own calls are made.
        CurrentVoiceRoomManager.Companion.getInstance().toggleSeatMute();
        assertTrue(AppDriver.waitUntil(() -> queued(state, 3).contains("\"mute_local\":true"), 10));
        // A Kotlin callback called from Java, so the lambda has to return Unit.INSTANCE.
        CurrentVoiceRoomManager.Companion.getInstance().requestMicStatus(done -> kotlin.Unit.INSTANCE);
        // Leaving the seat clears the uid from seat_3's entry, and the cell stops showing Ann.
        assertTrue(AppDriver.waitUntil(() -> !queued(state, 3).contains("\"uid\"") && !"Ann".equals(nick(room, 3)), 10));
        assertEquals(null, CurrentVoiceRoomManager.Companion.getInstance().getMySeat());
    }

    @Test
    public void deniedMicShowsTheSettingsDialog() {
        micPermission(false);
        VoiceRoomActivity room = enter(host, "FREEDOM");
        VoiceRoomState.Room state = current(server);
        tapSeatMenu(room, 2, R.string.txt_mine_up_seat);
        // When the app's permission request fragment is present, the denied result is delivered to
        // it by hand, because no system prompt answers under Robolectric.
        Fragment request = room.getSupportFragmentManager().findFragmentByTag("permission_requester");
        if (request != null) {
            request.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        AppDriver.waitUntil(() -> false, 1);
        // The newest dialog must be the app's BaseDialog whose message reports the missing mic
        // permission.
        BaseDialog settings = (BaseDialog) ShadowDialog.getLatestDialog();
        assertNotNull(settings);
        assertEquals(room.getString(R.string.not_mic_permission), settings.getMessageView().getText().toString());
        // Refused: no uid reaches seat_2's queue entry.
        assertFalse(queued(state, 2).contains("\"uid\""));
    }

    @Test
    public void emptySeatNameIsRefused() {
        // The logged-in user owns this room, and its empty seat's menu offers the rename item.
        VoiceRoomActivity room = enter(me, "FREEDOM");
        tapSeatMenu(room, 4, R.string.txt_modify_seat_name);
        EditCommonDialog edit = AppDriver.shown(room, EditCommonDialog.class);
        assertNotNull(edit);
        // Only spaces: refused with a toast while the dialog stays added. A real name then goes
        // through and shows in the seat cell.
        edit.binding.etContent.setText("  ");
        AppDriver.tap(edit.binding.tvConfirm);
        assertEquals(room.getString(R.string.toast_modify_seat_name), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isAdded());
        edit.binding.etContent.setText("DJ");
        AppDriver.tap(edit.binding.tvConfirm);
        assertTrue(AppDriver.waitUntil(() -> "DJ".equals(nick(room, 4)), 10));
    }

    @Test
    public void seatApplyWaitsForTheHostAndCanBeCancelled() {
        micPermission(true);
        VoiceRoomActivity room = enter(host, "CONSENT_REQUIRED");
        VoiceRoomState.Room state = current(server);
        tapSeatMenu(room, 5, R.string.txt_mine_up_seat);
        VoiceSeatApplyDialog apply = AppDriver.shown(room, VoiceSeatApplyDialog.class);
        assertNotNull(apply);
        TextView action = apply.requireView().findViewById(R.id.tv_action);
        // In a CONSENT_REQUIRED room the take-seat item opens the apply dialog, whose action first
        // reads as applying.
        assertEquals(room.getString(R.string.txt_apply_row_seat), action.getText().toString());
        AppDriver.tap(action);
        assertTrue(AppDriver.waitUntil(() -> state.seatApplies.containsKey(me.uid), 10));
        // Applied but not seated: seat_5 still has no uid until the host approves.
        assertFalse(queued(state, 5).contains("\"uid\""));

        tapSeatMenu(room, 5, R.string.txt_mine_up_seat);
        VoiceSeatApplyDialog queue = AppDriver.shown(room, VoiceSeatApplyDialog.class);
        TextView cancel = queue.requireView().findViewById(R.id.tv_action);
        // The same menu item reopens the dialog, and its action turns to cancel once the dialog
        // knows that the application exists, which is why it is polled.
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.txt_cancel_row_seat).equals(cancel.getText().toString()), 10));
        AppDriver.tap(cancel);
        assertTrue(AppDriver.waitUntil(() -> !state.seatApplies.containsKey(me.uid), 10));
    }

    /** The phone turned while the apply queue shows: the queue comes back, and its apply still goes out. */
    @Test
    public void seatApplyOutlivesTurningThePhone() {
        micPermission(true);
        VoiceRoomActivity room = enter(host, "CONSENT_REQUIRED");
        VoiceRoomState.Room state = current(server);
        tapSeatMenu(room, 5, R.string.txt_mine_up_seat);
        assertNotNull(AppDriver.shown(room, VoiceSeatApplyDialog.class));
        // recreate rebuilds the activity as a configuration change does, and idling the main
        // looper runs that rebuild before the new instance is fetched.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceRoomActivity turned = AppDriver.resumed(VoiceRoomActivity.class);
        // The dialog is looked up on the new activity, so this passes only if that activity's
        // fragment manager brought it back.
        VoiceSeatApplyDialog apply = AppDriver.shown(turned, VoiceSeatApplyDialog.class);
        assertNotNull(apply);
        AppDriver.tap(apply.requireView().findViewById(R.id.tv_action));
        assertTrue(AppDriver.waitUntil(() -> state.seatApplies.containsKey(me.uid), 10));
    }

    /** The bottom bar's seat entry (on_mic) applies for any seat; in this room the application waits for the host. */
    @Test
    public void seatEntryApplies() {
        micPermission(true);
        VoiceRoomActivity room = enter(host, "CONSENT_REQUIRED");
        AppDriver.tap(room.findViewById(R.id.seat_apply));
        VoiceSeatApplyDialog apply = AppDriver.shown(room, VoiceSeatApplyDialog.class);
        assertNotNull(apply);
        AppDriver.tap(apply.requireView().findViewById(R.id.tv_action));
        // The bottom bar applies without naming a seat, and the server records this application
        // with the value -1.
        assertTrue(AppDriver.waitUntil(() -> Integer.valueOf(-1).equals(current(server).seatApplies.get(me.uid)), 10));
    }

    /** The host's apply list (the bottom bar's seat entry opens it): approving puts the applicant on a seat. */
    @Test
    public void hostApprovesAnApplication() {
        VoiceRoomActivity room = enter(me, "CONSENT_REQUIRED");
        VoiceRoomState.Room state = current(server);
        // Files the other user's application for seat 6 straight on the server, so approving it
        // must put Host in cell 6.
        state.seatApplies.put(host.uid, 6);
        // the applicant's phone tells the room (VoiceSeatApplyDialog): the apply entry lights, and no chat line shows it
        ChatRoomServer.sendCustom(state.imRoomId, String.valueOf(host.uid), "{\"type\":\"VOICE_ROOM_AWAIT_MIKE_UPDATE\",\"data\":{}}", false);
        assertTrue(AppDriver.waitUntil(() -> room.findViewById(R.id.room_apply_list).isSelected(), 10));
        // Every chat line is checked, so any apply-seat command shown in the chat fails the test.
        for (IMessageWrapper line : room.getMessageAdapter().getData()) {
            assertFalse(CommandAttachmentUtil.getCommand(line) instanceof VoiceRoomApplySeatAttachment);
        }
        AppDriver.tap(room.findViewById(R.id.seat_apply));
        VoiceSeatApplyDialog list = AppDriver.shown(room, VoiceSeatApplyDialog.class);
        assertNotNull(list);
        RecyclerView applicants = list.requireView().findViewById(R.id.rv_list);
        // The adapter appears once the server's list arrives; exactly one applicant, Host, is
        // expected.
        assertTrue(AppDriver.waitUntil(() -> applicants.getAdapter() != null && applicants.getAdapter().getItemCount() == 1, 10));
        AppDriver.tap(AppDriver.row(applicants, 0).findViewById(R.id.tv_apply));
        assertTrue(AppDriver.waitUntil(() -> "Host".equals(nick(room, 6)), 10));
        // Approval removes the application from the server as well as seating the applicant.
        assertFalse(state.seatApplies.containsKey(host.uid));
    }
}
