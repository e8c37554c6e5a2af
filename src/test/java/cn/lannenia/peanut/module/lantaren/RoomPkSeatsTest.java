package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.chatroom.ChatRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.pk2.PkRoomManager;
import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.IconTextItem;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui.PridaTecMatchDialog;

/**
 * The room in a cross-room PK: once matched it shows the PK seats (PKSeatPanel) with both rooms; a won PK ends with
 * the win float screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkSeatsTest {

    private static final String PHONE = "13800000174";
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

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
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

    /** Bob's room waits for a random partner, as his own phone asks. */
    private static void waitForPartner(ServerState.Account user, VoiceRoomState.Room room) throws Exception {
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/disco/match/random?auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"room_id\":" + room.id + "}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
    }

    /** More ▸ voice_room_pk in the settings panel: the cross-room PK panel. */
    private static PridaTecMatchDialog openPk(LantaRenActivity room) throws Exception {
        RecyclerView list = RoomDriver.openPanel(room).requireView().findViewById(R.id.room_set_play_list_rv);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int index = 0;
        while (!"voice_room_pk".equals(((IconTextItem) items.get(index)).getSubtitle())) {
            index++;
        }
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppDriver.row(list, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<PridaTecMatchDialog> found = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PridaTecMatchDialog && fragment.getView() != null) {
                    found.set((PridaTecMatchDialog) fragment);
                }
            }
            return found.get() != null;
        }, 10));
        return found.get();
    }

    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMatchedRoomShowsThePkSeatsOfBothRooms() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        waitForPartner(bob, bobs);
        LantaRenActivity room = roomDriver.enterAsHost(main, roomDriver.living(me, "Ann Room", "FUN"), me);
        openPk(room).requireView().findViewById(R.id.pk_random_start_button_tv).performClick();

        assertTrue(AppDriver.waitUntil(() -> room.getPkPanel() != null, 10));
        assertEquals(bobs.id, LantaRenManager.Companion.getInstance().getRoomInfo().getDisco_matching_info().getRoom_id());
        View seats = room.findViewById(R.id.seat_area_fl);
        assertEquals("Ann Room", ((TextView) seats.findViewById(R.id.pk_red_group_tv)).getText().toString());
        assertEquals("Bob Room", ((TextView) seats.findViewById(R.id.pk_blue_group_tv)).getText().toString());
        ViewGroup mySeats = seats.findViewById(R.id.disco_seat_ll);
        assertTrue(AppDriver.waitUntil(() -> mySeats.getChildCount() > 0, 10));
    }

    @Test
    public void aWonPkEndsWithTheWinFloatScreen() {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        // The PK's end, as the server announces it: Ann's room won (s 0), Bob's lost (s 1).
        ChatRoomServer.sendCustom(mine.imRoomId, String.valueOf(bob.uid), "{\"type\":\"VOICE_ROOM_MATCH_OVER\",\"data\":{\"l\":["
                + "{\"r\":" + mine.id + ",\"s\":0},{\"r\":" + bobs.id + ",\"s\":1}],\"p\":0,\"a\":\"\"}}", false);
        String win = room.getString(R.string.pk_win_holder, "Ann Room");
        assertTrue(AppDriver.waitUntil(() -> shownText(room.getWindow().getDecorView(), win) != null, 10));
        assertNotNull(shownText(room.getWindow().getDecorView(), win));
    }
}
