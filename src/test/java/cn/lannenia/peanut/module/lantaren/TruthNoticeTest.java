package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.notice.filter.AppPrefs;
import app.truth2.TruthNotificationDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TruthState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Notices the server sends into a voice room: a truth-or-dare round played by others (a gift sent with a question)
 * opens TruthNotificationDialog; in a blind-date room, gifts raise the seats' heart values (VOICE_ROOM_DYNAMIC_DATA
 * heart_rate), which the seats show, and the top man and woman wear the hat their value reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class TruthNoticeTest {

    private static final String PHONE = "13800000171";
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
        bob = AppDriver.otherUser(server, "Bob");
        bob.gender = 1;
        carol = AppDriver.otherUser(server, "Carol");
        server.state.gift.setDiamonds(bob.uid, 1000);
        server.state.gift.setDiamonds(carol.uid, 1000);
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** user sends num of gift 101 (Rose, 10 diamonds) to receiver in the room from his own phone, with extra params. */
    private static void sendGift(VoiceRoomState.Room room, ServerState.Account user, ServerState.Account receiver,
                                 int num, String extra) throws Exception {
        URL url = new URL(server.baseUrl() + "api/auth/tip/gift?gift_id=101&gift_num=" + num + "&son_uid=" + receiver.uid
                + "&live_record_id=" + room.liveRecordId + "&env=VOICE_ROOM" + extra
                + "&auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
    }

    /** The address of the image Glide was last asked to load into view (its request's model). */
    private static String loading(View view) {
        return String.valueOf(view.getTag(R.id.glide_custom_view_target_tag));
    }

    @Test
    public void aRoundPlayedByOthersOpensTheTruthNotice() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Truth Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        roomDriver.takeSeat(screen, bob, 1);

        TruthState.Question question = server.state.truth.dares.get(0);
        sendGift(room, carol, bob, 1, "&truth_dare="
                + URLEncoder.encode("{\"question_id\":" + question.id + "}", StandardCharsets.UTF_8.name()));

        TruthNotificationDialog notice = AppDriver.shown(screen.getSupportFragmentManager(), TruthNotificationDialog.class);
        assertNotNull(notice);
        assertEquals(question.content, ((TextView) notice.requireView().findViewById(R.id.truthContentTxt)).getText().toString());
        // the title begins with the asker, whose name carries the colour, and reads true for a bystander
        assertEquals(screen.getString(R.string.ask_u, "Carol"), ((TextView) notice.requireView().findViewById(R.id.truthTitleTxt)).getText().toString());
        assertTrue(screen.getString(R.string.ask_u, "Carol").startsWith("Carol "));
        assertEquals(1, server.state.truth.rounds.size());
        AppDriver.tap(notice.requireView().findViewById(R.id.truthIKnowTxt));
        assertTrue(AppDriver.waitUntil(() -> screen.getSupportFragmentManager()
                .findFragmentByTag(TruthNotificationDialog.class.getSimpleName()) == null, 10));
        // the room chat's row names who asks whom, then the dare
        String line = screen.getString(R.string.ask_other, "Carol", "Bob") + "\n" + question.content;
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shownText(screen.binding.rvMessage, line) != null, 10));
        assertTrue(AppDriver.seen(AppDriver.shownText(screen.binding.rvMessage, line)));
    }

    @Test
    public void giftsRaiseTheBlindSeatsHeartsAndTheTopOnesWearHats() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Blind Room", "FUN");
        room.gameType = "BLIND_DATE";
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> screen.getBlindSeats() != null, 10));
        roomDriver.takeSeat(screen, bob, 1);
        roomDriver.takeSeat(screen, carol, 3);

        // 10 roses make Bob's heart 100, the hat's; 5 make Carol's 50, below it.
        sendGift(room, carol, bob, 10, "");
        sendGift(room, bob, carol, 5, "");

        View bobSeat = screen.getBlindSeats().getSeatView(1);
        View carolSeat = screen.getBlindSeats().getSeatView(3);
        String maleHat = server.baseUrl() + server.state.blind.hatTypes.get(0).get("male_hat_svag");
        assertTrue(AppDriver.waitUntil(() -> "50".equals(((TextView) carolSeat.findViewById(R.id.tv_heart_beat_value)).getText().toString()), 10));
        assertEquals("100", ((TextView) bobSeat.findViewById(R.id.tv_heart_beat_value)).getText().toString());
        assertTrue(AppDriver.waitUntil(() -> loading(bobSeat.findViewById(R.id.iv_inner_avatar_dress_svga)).contains(maleHat), 10));
        assertFalse(loading(carolSeat.findViewById(R.id.iv_inner_avatar_dress_svga)).contains("hat_female"));
    }
}
