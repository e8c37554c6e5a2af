/*
 * Drives the logged-in app into voice rooms kept by a local server, then acts as other clients and
 * checks what the room screen shows. Other clients either post to the server's room-enter endpoint
 * or push a custom message into the room's IM chat room. The server is started once for the class
 * and shared by every test. Before each test, live rooms are ended and the fixed account logs in;
 * after each test, the room driver is closed. Timed steps advance the paused main looper's clock
 * rather than sleeping.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.VoiceSeatApplyDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** Who enters a voice room is welcomed with a popup, one at a time; the host's apply list opens from the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomWelcomeTest {

    private static final String PHONE = "13800000081";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The server is shared across tests, so rooms still live from an earlier test are ended
        // before this one logs in.
        roomDriver.endLives();
        // The app user's server account, nicknamed Ann; its uid is passed as the member when
        // entering rooms.
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private ServerState.Account user(String nickname) {
        ServerState.Account user = AppDriver.otherUser(server, nickname);
        return user;
    }

    /** Enters the living room of owner through the app's room route, as a tapped card does. */
    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        return roomDriver.enter(main, room, me);
    }

    /** Another user's client enters the room: its call to the server's live/user/enter. */
    private static void entersRoom(ServerState.Account user, VoiceRoomState.Room room) throws IOException {
        // The token is issued for user, not for the app's account, so the server counts the enter
        // as that other user's.
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/live/user/enter?auth_token="
                + server.state.issueToken(user) + "&chat_room_id=" + room.chatRoomId);
        HttpURLConnection call = (HttpURLConnection) url.openConnection();
        call.setRequestMethod("POST");
        // getResponseCode sends the POST and waits for the answer; anything but 200 fails the test
        // here, before any waiting on the app.
        assertEquals(200, call.getResponseCode());
        call.disconnect();
        // Confirms the server recorded the user as online, so a later failure points at the app
        // and not the server.
        assertTrue(room.online.contains(user.uid));
    }

    /** The text of the welcome popup on the screen, null when none shows. */
    private static String welcome() {
        // Popups sit in windows of their own, so every root view the window manager holds is
        // searched, not just the activity's view.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView hint = window.findViewById(R.id.welcome_hint_txt);
            // isShown is false if the view or any ancestor is hidden, so a popup that has closed
            // but is still attached reads as no welcome.
            if (hint != null && hint.isShown()) {
                return hint.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void enteringUsersAreWelcomedOneAfterTheOther() throws IOException {
        ServerState.Account host = user("Host");
        ServerState.Account bob = user("Bob");
        ServerState.Account carl = user("Carl");
        // Entry cards are keyed by uid; each welcome is expected to carry its user's card name in
        // 【】.
        server.state.roomWelcome.entryCards.put(bob.uid, "Moon Card");
        server.state.roomWelcome.entryCards.put(carl.uid, "Star Card");
        VoiceRoomActivity room = enter(server.state.voiceRoom.createRoom(host.uid, "Welcome Room", "FUN"));
        // Reads the room record back under the id the app holds as its current room, so the later
        // enter calls hit the room the app is showing.
        VoiceRoomState.Room state = server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
        assertNull(welcome());

        entersRoom(bob, state);
        // Polls until the popup appears or the limit of 10 runs out; the result is asserted so a
        // timeout fails the test.
        assertTrue(AppDriver.waitUntil(() -> welcome() != null, 10));
        assertTrue(welcome().startsWith("Bob"));
        assertTrue(welcome().contains("【Moon Card】"));

        // Carl comes while Bob's welcome shows: his waits until Bob's closes (after 3 seconds)
        entersRoom(carl, state);
        // While Bob's popup is up, Carl's welcome is held in the activity's queue rather than
        // shown; one waiting entry is expected.
        assertTrue(AppDriver.waitUntil(() -> room.getWelcomeNobleQueue().size() == 1, 10));
        assertTrue(welcome().startsWith("Bob"));
        // idleFor moves the main looper's clock forward and runs every task due in that span,
        // which fires the delayed close of Bob's popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppDriver.waitUntil(() -> welcome() != null && welcome().startsWith("Carl"), 10));
        assertTrue(welcome().contains("【Star Card】"));
        // The queue is empty again once Carl's welcome has been taken off it and shown.
        assertEquals(0, room.getWelcomeNobleQueue().size());
        // Another 3 seconds closes Carl's popup; with nothing queued, no popup is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppDriver.waitUntil(() -> welcome() == null, 10));
    }

    @Test
    public void theOnlineCountFollowsEnteringUsers() throws IOException {
        VoiceRoomActivity room = enter(server.state.voiceRoom.createRoom(user("Host").uid, "Count Room", "FUN"));
        VoiceRoomState.Room state = server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
        // The room's online count starts at 1 and must step to 2 after exactly one more enter
        // call.
        assertTrue(AppDriver.waitUntil(() -> "1".equals(room.binding.tvOnlineNum.getText().toString()), 10));
        entersRoom(user("Bob"), state);
        assertTrue(AppDriver.waitUntil(() -> "2".equals(room.binding.tvOnlineNum.getText().toString()), 10));
    }

    @Test
    public void hostOpensTheApplyListFromTheRoom() {
        ServerState.Account bob = user("Bob");
        VoiceRoomState.Room mine = server.state.voiceRoom.createRoom(me.uid, "Apply Room", "FUN");
        // Set on the server's record before entering, so the room info the app loads carries this
        // mode; the apply-list entry is expected to be visible to the owner.
        mine.servingType = "CONSENT_REQUIRED";
        VoiceRoomActivity room = enter(mine);
        View entry = room.findViewById(R.id.room_apply_list);
        assertNotNull(entry);
        assertEquals(View.VISIBLE, entry.getVisibility());

        // Bob applies for a seat; his client tells the room that the apply list changed
        mine.seatApplies.put(bob.uid, 6);
        // Pushes a custom message into the room's IM chat room as if from Bob's account; the entry
        // turns selected once the room handles it.
        ChatRoomServer.sendCustom(mine.imRoomId, String.valueOf(bob.uid), "{\"type\":\"VOICE_ROOM_AWAIT_MIKE_UPDATE\",\"data\":{}}", false);
        assertTrue(AppDriver.waitUntil(entry::isSelected, 10));

        AppDriver.tap(entry);
        // An AtomicReference holds the result because the polling lambda cannot assign a local
        // variable.
        AtomicReference<VoiceSeatApplyDialog> list = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose view exists counts, so a dialog that is added but not yet
                // created is skipped.
                if (fragment instanceof VoiceSeatApplyDialog && fragment.getView() != null) {
                    list.set((VoiceSeatApplyDialog) fragment);
                }
            }
            return list.get() != null;
        }, 10));
        assertEquals(room.getString(R.string.txt_up_seat_apply),
                ((TextView) list.get().requireView().findViewById(R.id.tv_title)).getText().toString());
        RecyclerView applicants = list.get().requireView().findViewById(R.id.rv_list);
        // Exactly one row is expected, since Bob is the only entry in seatApplies.
        assertTrue(AppDriver.waitUntil(() -> applicants.getAdapter() != null && applicants.getAdapter().getItemCount() == 1, 10));
        TextView name = AppDriver.row(applicants, 0).findViewById(R.id.tv_name);
        assertEquals("Bob", name.getText().toString());
    }
}
