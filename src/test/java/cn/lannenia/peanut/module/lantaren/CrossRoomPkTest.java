package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.SeatSelectDialog;
import app.notice.filter.AppPrefs;
import app.pk2.PkRoomManager;
import app.util.ClickThrottle;
import cn.lannenia.analytics.AnalyticsAgent;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment;
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.IconTextItem;
import localserver.LocalServer;
import localserver.RoomMatchState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui.VoiceRoomPkMatchDialog;
import unnamed.RoomSearchDialog;

/**
 * Cross-room PK from the room settings panel (More ▸ voice_room_pk, VoiceRoomPkMatchDialog): random matching with a
 * waiting room (the room then shows the PK seats of both rooms; a won PK ends with the win float screen), inviting
 * a listed room or a room found by its id; not while the seats count hearts.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossRoomPkTest {

    private static final String PHONE = "13800000171";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Created per instance after startServer has set server.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        // 0 means no room is waiting for a random partner, so a room left waiting by an earlier
        // test cannot be matched.
        server.state.roomMatch.waiting = 0;
        PkRoomManager.clearPkInvite();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private VoiceRoomActivity enterMyRoom() {
        VoiceRoomState.Room room = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Host actions in the settings panel need the room manager to see me as the anchor first.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }



    /** More ▸ voice_room_pk: the PK panel, once its room list has come. */
    private VoiceRoomPkMatchDialog openPk(VoiceRoomActivity room, int rooms) throws Exception {
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, "voice_room_pk");
        VoiceRoomPkMatchDialog pk = AppDriver.shown(room, VoiceRoomPkMatchDialog.class);
        assertNotNull(pk);
        RecyclerView list = pk.requireView().findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == rooms, 10));
        return pk;
    }

    private static boolean gone(VoiceRoomActivity room, Class<? extends Fragment> type) {
        // Dialogs are looked up with their class name as tag; true once none is attached, false if
        // one stays past the wait.
        return AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag(type.getName()) == null, 10);
    }

    /** Bob's room waits for a random partner, as his own phone asks. */
    private static void waitForPartner(ServerState.Account user, VoiceRoomState.Room room) throws Exception {
        // A token is issued for the user so the request runs as that user.
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/disco/match/random?auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        // The body names the room to match; writing to the output stream makes this a PUT with a
        // body.
        connection.getOutputStream().write(("{\"room_id\":" + room.id + "}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // Reading the response completes the request; HttpURLConnection throws here on an
            // error status, and the body must carry status 1000.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
    }

    private static ChatRoomPKInviteAcceptAttachment accepted(VoiceRoomState.Room room) {
        // Scans the room's chat history in order and returns the payload of the first command
        // message wrapping a PK-accept attachment, or null if none has arrived yet.
        for (ChatRoomMessage message : NimCore.room(room.imRoomId).history) {
            Object attachment = message.getAttachment();
            if (attachment instanceof CommandAttachment
                    && ((CommandAttachment) attachment).getData() instanceof ChatRoomPKInviteAcceptAttachment) {
                return (ChatRoomPKInviteAcceptAttachment) ((CommandAttachment) attachment).getData();
            }
        }
        return null;
    }

    @Test
    public void randomMatchPairsTheRoomWithAWaitingOne() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        // Bob's room waits first, so my random start finds it at once.
        waitForPartner(bob, bobs);
        VoiceRoomActivity room = enterMyRoom();
        // The server's record of my room, looked up by the id the room manager holds.
        VoiceRoomState.Room mine = server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
        VoiceRoomPkMatchDialog pk = openPk(room, 1);

        AppDriver.tap(pk.requireView().findViewById(R.id.pk_random_start_button_tv));
        assertTrue(gone(room, VoiceRoomPkMatchDialog.class));
        // The server pairs my room with the waiting one; Long.valueOf matches the map's boxed
        // value for assertEquals.
        assertEquals(Long.valueOf(bobs.id), server.state.roomMatch.matched.get(mine.id));
        assertTrue(AppDriver.waitUntil(() -> accepted(mine) != null, 10));
        // The accept command in my room names Bob's room in ri.
        assertEquals(bobs.id, accepted(mine).ri);

        // the room shows the PK seats (PKSeatPanel) of both rooms
        assertTrue(AppDriver.waitUntil(() -> room.getPkPanel() != null, 10));
        // The room info's matching info names the partner room as well.
        assertEquals(bobs.id, CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo().getDisco_matching_info().getRoom_id());
        View seats = room.findViewById(R.id.seat_area_fl);
        // My room is the red side and Bob's the blue side.
        assertEquals("Ann Room", ((TextView) seats.findViewById(R.id.pk_red_group_tv)).getText().toString());
        assertEquals("Bob Room", ((TextView) seats.findViewById(R.id.pk_blue_group_tv)).getText().toString());
        ViewGroup mySeats = seats.findViewById(R.id.disco_seat_ll);
        assertTrue(AppDriver.waitUntil(() -> mySeats.getChildCount() > 0, 10));
        // both rooms' names and the time, and the seat names, each clear of the others on the dark room
        View[] top = {seats.findViewById(R.id.pk_red_group_tv), seats.findViewById(R.id.pk_time_tv),
                seats.findViewById(R.id.pk_blue_group_tv)};
        // Each heading must be visible and clear of the one before it and of the first; for index
        // 0 the apart checks are skipped.
        for (int i = 0; i < top.length; i++) {
            assertTrue(AppDriver.seen(top[i]));
            assertTrue(i == 0 || apart(top[i - 1], top[i]) && apart(top[0], top[i]));
        }
        // the seats that the row shows before it is scrolled sideways
        for (int i = 0; i < mySeats.getChildCount() && mySeats.getChildAt(i).getRight() <= seats.getWidth(); i++) {
            assertTrue(AppDriver.seen(mySeats.getChildAt(i).findViewById(R.id.tv_nick)));
            assertTrue(i == 0 || apart(mySeats.getChildAt(i - 1).findViewById(R.id.tv_nick),
                    mySeats.getChildAt(i).findViewById(R.id.tv_nick)));
        }

        // the host turns the PK replay on with one tap: the room reports the switch
        RoomDriver.forgetLastTap();
        AppDriver.tap(seats.findViewById(R.id.mute_pk_replay));
        // Sends queued analytics to the local server now, so the event can be found below.
        AnalyticsAgent.getInstance(room).flush();
        // The tap must produce a click event whose value carries content_id -5018.
        assertTrue(AppDriver.waitUntil(() -> server.state.analytics.events.stream().anyMatch(event ->
                "click".equals(event.get("event_type").getAsString()) && event.getAsJsonObject("value").has("content_id")
                        && "-5018".equals(event.getAsJsonObject("value").get("content_id").getAsString())), 10));
    }

    /** Whether a and b lie on the screen at least 4 dp apart. */
    private static boolean apart(View a, View b) {
        // The gap is 4 dp in pixels, rounded: at density 2.0 it is 8, and a's screen rectangle is
        // grown by it on every side.
        int gap = Math.round(4 * a.getResources().getDisplayMetrics().density);
        int[] at = new int[2];
        a.getLocationOnScreen(at);
        Rect ra = new Rect(at[0] - gap, at[1] - gap, at[0] + a.getWidth() + gap, at[1] + a.getHeight() + gap);
        b.getLocationOnScreen(at);
        // Rect.intersects needs real overlap, so b touching the grown rectangle's edge still
        // counts as apart: with a spanning x 0 to 100 and a gap of 8, b starting at x 108 passes.
        return !Rect.intersects(ra, new Rect(at[0], at[1], at[0] + b.getWidth(), at[1] + b.getHeight()));
    }

    @Test
    public void aWonPkEndsWithTheWinFloatScreen() {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        // My room is entered directly as host; Bob's room is made afterwards only so the end
        // message can name it.
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        // The PK's end, as the server announces it: Ann's room won (s 0), Bob's lost (s 1).
        ChatRoomServer.sendCustom(mine.imRoomId, String.valueOf(bob.uid), "{\"type\":\"VOICE_ROOM_MATCH_OVER\",\"data\":{\"l\":["
                + "{\"r\":" + mine.id + ",\"s\":0},{\"r\":" + bobs.id + ",\"s\":1}],\"p\":0,\"a\":\"\"}}", false);
        // The win text fills the template with my room's name.
        String win = room.getString(R.string.pk_win_holder, "Ann Room");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shownText(room.getWindow().getDecorView(), win) != null, 10));
    }

    @Test
    public void withoutAPartnerTheRoomWaitsAndPkRoomManagerAsksAgain() throws Exception {
        VoiceRoomActivity room = enterMyRoom();
        VoiceRoomState.Room mine = server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
        // No other room is living, so the list is empty and the random start leaves my room
        // waiting.
        VoiceRoomPkMatchDialog pk = openPk(room, 0);
        AppDriver.tap(pk.requireView().findViewById(R.id.pk_random_start_button_tv));
        // My room becomes the server's waiting room, and PkRoomManager has its poll task queued on
        // its handler.
        assertTrue(AppDriver.waitUntil(() -> server.state.roomMatch.waiting == mine.id
                && PkRoomManager.getHandler().hasCallbacks(PkRoomManager.getTickTask()), 10));

        // Bob's room asks next and is matched with mine; my room learns it at PkRoomManager's next poll (every 5 s).
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        waitForPartner(bob, bobs);
        // Bob's request finds my waiting room, so this time the match is stored under his room's
        // id.
        assertEquals(Long.valueOf(mine.id), server.state.roomMatch.matched.get(bobs.id));
        // Advancing the main looper by 6 seconds runs the 5-second poll at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The panel's random-match timer text has been filled in while waiting.
        assertFalse(((TextView) pk.requireView().findViewById(R.id.pk_random_time_tv)).getText().toString().isEmpty());
        assertTrue(AppDriver.waitUntil(() -> accepted(mine) != null, 10));
        assertEquals(bobs.id, accepted(mine).ri);
        PkRoomManager.startTicking(0);
    }

    @Test
    public void aListedRoomAndARoomFoundByIdAreInvited() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomActivity room = enterMyRoom();
        // My room's id, expected as the invite's fromRoom.
        long mine = CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId();

        VoiceRoomPkMatchDialog pk = openPk(room, 1);
        // Row 0 is Bob's room, the only one listed; its invite button sends the invite and closes
        // the panel.
        AppDriver.tap(AppDriver.row(pk.requireView().findViewById(R.id.rv_list), 0).findViewById(R.id.invite_tv));
        assertTrue(gone(room, VoiceRoomPkMatchDialog.class));
        assertNotNull(PkRoomManager.getPkInvite());
        // The server stores the invite under the id PkRoomManager keeps for it.
        RoomMatchState.Invite invite = server.state.roomMatch.invites.get(PkRoomManager.getPkInvite().getId());
        assertEquals(mine, invite.fromRoom);
        assertEquals(bobs.id, invite.toRoom);
        assertEquals("Bob Room", PkRoomManager.getPkInvite().getName());

        // By id: the search dialog finds Bob's room, and its invite goes out from the PK panel.
        PkRoomManager.clearPkInvite();
        pk = openPk(room, 1);
        AppDriver.tap(pk.requireView().findViewById(R.id.searchIv));
        RoomSearchDialog search = AppDriver.shown(room, RoomSearchDialog.class);
        assertNotNull(search);
        ((EditText) search.requireView().findViewById(R.id.roomNumEdt)).setText(String.valueOf(bobs.id));
        AppDriver.tap(search.requireView().findViewById(R.id.searchIv));
        // The invite button turns selected once the search result has come back.
        assertTrue(AppDriver.waitUntil(() -> search.requireView().findViewById(R.id.invitePkTxt).isSelected(), 10));
        AppDriver.tap(search.requireView().findViewById(R.id.invitePkTxt));
        assertTrue(AppDriver.waitUntil(() -> PkRoomManager.getPkInvite() != null, 10));
        // The invite made from the search also targets Bob's room.
        assertEquals(bobs.id, server.state.roomMatch.invites.get(PkRoomManager.getPkInvite().getId()).toRoom);
        assertTrue(gone(room, VoiceRoomPkMatchDialog.class));
    }

    @Test
    public void aSearchClosedBeforeItsAnswerLeavesTheRoomRunning() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomActivity room = enterMyRoom();
        VoiceRoomPkMatchDialog pk = openPk(room, 1);
        // The test thread holds the state's monitor through the search and the close, so the
        // answer arrives to a dismissed dialog.
        synchronized (server.state) { // the server answers only once the search is closed
            AppDriver.tap(pk.requireView().findViewById(R.id.searchIv));
            RoomSearchDialog search = AppDriver.shown(room, RoomSearchDialog.class);
            ((EditText) search.requireView().findViewById(R.id.roomNumEdt)).setText(String.valueOf(bobs.id));
            AppDriver.tap(search.requireView().findViewById(R.id.searchIv));
            AppDriver.tap(search.requireView().findViewById(R.id.closeIv));
            assertTrue(gone(room, RoomSearchDialog.class));
        }
        // searched again, the room is found
        AppDriver.tap(pk.requireView().findViewById(R.id.searchIv));
        RoomSearchDialog again = AppDriver.shown(room, RoomSearchDialog.class);
        ((EditText) again.requireView().findViewById(R.id.roomNumEdt)).setText(String.valueOf(bobs.id));
        AppDriver.tap(again.requireView().findViewById(R.id.searchIv));
        assertTrue(AppDriver.waitUntil(() -> again.requireView().findViewById(R.id.invitePkTxt).isSelected(), 10));
    }

    @Test
    public void noCrossRoomPkWhileTheSeatsCountHearts() throws Exception {
        VoiceRoomActivity room = enterMyRoom();
        RoomDriver.tapPanelItem(room, R.id.room_set_more_list_rv, "heart");
        SeatSelectDialog hearts = AppDriver.shown(room, SeatSelectDialog.class);
        assertNotNull(hearts);
        // Clearing from the seat dialog turns the seats' heart count on, which the room manager
        // then reports.
        AppDriver.tap(hearts.requireView().findViewById(R.id.tv_clear));
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isGroupHeartOpened(), 10));

        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, "voice_room_pk");
        // While hearts are counted, the PK item only toasts and no PK panel is added.
        assertEquals(room.getString(R.string.toast_switch_blind_mode), ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag(VoiceRoomPkMatchDialog.class.getName()));
    }
}
