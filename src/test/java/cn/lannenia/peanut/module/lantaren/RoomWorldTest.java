package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.worldmessage.WorldMessageDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import localserver.WorldState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui2.AppConfig;

/**
 * The room's chat tabs (room / world) and the world channel: world messages, the headline bar and buying the
 * headline from its grab button.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWorldTest {

    private static final String PHONE = "13800000097";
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

    /** Logs in as RoomSeatTest does, with 1000 diamonds; another user hosts the room. A headline needs no buffer. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        host = AppDriver.otherUser(server, "Host");
        server.state.pay.wallet(me.uid).diamond = 1000;
        server.state.pay.wallet(host.uid).diamond = 1000;
        server.state.world.bufferTime = 0;
        server.state.world.headline = null;
        server.state.main.showWorld = 1;
        main = app.logIn(PHONE);
        // the init info that the start screen loads (the login skips it) switches the world channel on
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(AppDriver.waitUntil(AppConfig::isShowWorld, 10));
        // the balance the app last read from the wallet
        UserSession.setDiamondCount(1000);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters the host's living room through the app's room route; the member is in the world chat room too. */
    private VoiceRoomActivity enter() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "World Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> NimCore.room(server.state.world.imRoomId).entered, 10));
        return screen;
    }

    private static WorldMessageDialog dialog(VoiceRoomActivity room) {
        AtomicReference<WorldMessageDialog> found = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WorldMessageDialog && fragment.getView() != null) {
                    found.set((WorldMessageDialog) fragment);
                }
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    /** Opens the world message dialog with the settings panel's world_message item. */
    private static WorldMessageDialog openWorldMessage(VoiceRoomActivity room) throws Exception {
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, "world_message");
        WorldMessageDialog dialog = dialog(room);
        assertNotNull(dialog);
        return dialog;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What another user's client sends to the server: a POST with that user's token. */
    private void post(ServerState.Account account, String path, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder("auth_token=").append(server.state.issueToken(account));
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append('&').append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8.name()));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path + "?" + query).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    private List<ChatRoomMessage> worldHistory() {
        return NimCore.room(server.state.world.imRoomId).history;
    }

    @Test
    public void tabsSwitchBetweenRoomAndWorld() {
        VoiceRoomActivity room = enter();
        assertEquals(2, room.binding.lantaRenMessageViewPager.getAdapter().getCount());
        assertEquals(room.getString(R.string.txt_world),
                room.binding.lantaRenMessageViewPager.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, room.binding.rvMessage.getVisibility());
        assertEquals(View.GONE, room.binding.lantaRenMessageWorldRv.getVisibility());

        room.binding.lantaRenMessageViewPager.setCurrentItem(1);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(View.GONE, room.binding.rvMessage.getVisibility());
        assertEquals(View.VISIBLE, room.binding.lantaRenMessageWorldRv.getVisibility());

        room.binding.lantaRenMessageViewPager.setCurrentItem(0);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(View.VISIBLE, room.binding.rvMessage.getVisibility());
        assertEquals(View.GONE, room.binding.lantaRenMessageWorldRv.getVisibility());
    }

    @Test
    public void worldMessageReachesTheWorldTab() throws Exception {
        VoiceRoomActivity room = enter();
        WorldMessageDialog dialog = openWorldMessage(room);
        ((EditText) dialog.requireView().findViewById(R.id.dialog_world_content_edt)).setText("Hello world");
        AppDriver.tap(dialog.requireView().findViewById(R.id.dialog_world_publish_txt));

        // the server takes the price and sends the message into the world chat room, where the other members get it
        WorldState world = server.state.world;
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.wallet(me.uid).diamond == 1000 - world.messagePrice, 10));
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() == null, 10));
        ChatRoomMessage sent = worldHistory().get(worldHistory().size() - 1);
        assertEquals("Hello world", sent.getContent());
        assertEquals(String.valueOf(me.uid), sent.getFromAccount());
        // the sender's own world tab shows it too
        List<IMessageWrapper> mine = room.getWorldMessageAdapter().getData();
        assertEquals("Hello world", mine.get(mine.size() - 1).getMessage().toString());

        // another member's world message arrives in this member's world tab
        post(host, "api/auth/world/message", "content", "Hi from Host",
                "voice_room_id", String.valueOf(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId()));
        assertTrue(AppDriver.waitUntil(() -> {
            List<IMessageWrapper> data = room.getWorldMessageAdapter().getData();
            IMessageWrapper last = data.get(data.size() - 1);
            return "Hi from Host".equals(last.getMessage().toString()) && "Host".equals(last.getNickName());
        }, 10));
    }

    @Test
    public void buyingTheHeadlineRaisesThePriceBy50() throws Exception {
        VoiceRoomActivity room = enter();
        // another member buys the headline and his client announces it in the world chat room
        post(host, "api/auth/world/headline", "diamonds", "200", "head_lines_text", "Host's headline");
        WorldState.Headline bought = server.state.world.headline;
        ChatRoomServer.sendCustom(server.state.world.imRoomId, String.valueOf(host.uid),
                "{\"type\":\"WORLD_HEAD_SYS\",\"data\":{\"uid\":" + host.uid + ",\"nick_name\":\"Host\",\"head_lines_text\":"
                        + "\"Host's headline\",\"diamonds\":200,\"version\":" + bought.version
                        + ",\"buffer_time\":0,\"effective_time\":300}}", true);
        assertTrue(AppDriver.waitUntil(() -> room.binding.lantaRenWorldHeadFl.getChildCount() == 1, 10));
        View bar = room.binding.lantaRenWorldHeadFl.getChildAt(0);
        assertEquals("Host's headline", text(bar, R.id.world_head_content_txt));

        // on the world tab the grab button shows once the headline's protection is over
        room.binding.lantaRenMessageViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.world_head_grab_iv).getVisibility());
        AppDriver.tap(bar.findViewById(R.id.world_head_grab_iv));
        WorldMessageDialog dialog = dialog(room);
        assertNotNull(dialog);
        View view = dialog.requireView();
        assertTrue(AppDriver.waitUntil(() -> "250".equals(text(view, R.id.dialog_world_price_txt)), 10));

        ((EditText) view.findViewById(R.id.dialog_world_content_edt)).setText("Ann's headline");
        AppDriver.tap(view.findViewById(R.id.dialog_world_publish_txt));
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.wallet(me.uid).diamond == 750, 10));
        assertTrue(AppDriver.waitUntil(() -> "Ann's headline".equals(text(bar, R.id.world_head_content_txt)), 10));
        assertEquals(250, server.state.world.price());
        assertEquals(750, UserSession.getDiamondCount());
        // members entering a room now get it with the room's info
        assertEquals(me.uid, server.state.world.showing().uid);

        // the next offer starts 50 above
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.tap(bar.findViewById(R.id.world_head_grab_iv));
        AtomicReference<WorldMessageDialog> again = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            again.set(dialog(room));
            return again.get() != null && again.get() != dialog
                    && "300".equals(text(again.get().requireView(), R.id.dialog_world_price_txt));
        }, 10));
    }

    @Test
    public void headlineCountdownEndsWithItsEffectiveTime() throws Exception {
        // a headline bought with 30 s of protection, then 300 s on show, is in the room's info
        server.state.world.bufferTime = 30;
        post(host, "api/auth/world/headline", "diamonds", "200", "head_lines_text", "Host's headline");
        VoiceRoomActivity room = enter();
        assertTrue(AppDriver.waitUntil(() -> room.binding.lantaRenWorldHeadFl.getChildCount() == 1, 10));
        View bar = room.binding.lantaRenWorldHeadFl.getChildAt(0);
        assertEquals("Host's headline", text(bar, R.id.world_head_content_txt));

        // 32 s on, the protection is over and the countdown shows what is left of the 300 s, not the 330 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        String[] left = text(bar, R.id.world_head_timer_txt).split(":");
        int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
        assertTrue("countdown shows " + seconds + " s", seconds <= 300 && seconds >= 290);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        VoiceRoomActivity room = enter();
        WorldMessageDialog dialog = openWorldMessage(room);
        // the publish button the user taps shows a word and has a size
        TextView publish = dialog.requireView().findViewById(R.id.dialog_world_publish_txt);
        assertTrue(publish.isShown() && publish.getText().length() > 0);
        assertTrue(publish.getWidth() > 0 && publish.getHeight() > 0);
        AppDriver.tap(publish);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(room.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog.getView());
        assertEquals(1000, server.state.pay.wallet(me.uid).diamond);
    }
}
