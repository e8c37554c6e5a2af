/*
 * Tests red packets in a voice room against a local server. It covers sending a packet through
 * SendRedPacketDialog opened from the settings panel, grabbing a packet announced by a custom
 * chat-room message, and the detail screen that a grab opens. announce builds the
 * VOICE_ROOM_RED_PACKET message the app listens for and sends it through the chat-room server,
 * while announced scans the room's history for the app's own announcement of a packet id. Wallets
 * live in server state and are set directly at the start of each test. Two tests rotate the room
 * while an open dialog is showing, and two check input that the dialog refuses with a toast while
 * staying open.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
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

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.ui.binding.OpenRedPacketDialogBinding;
import app.ui.binding.VoiceSendRedPacketBinding;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.command.ChatRoomRedPacketAttachment;
import cn.lannenia.peanut.bean.RedPacketContentBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.ui.RedPacketDetailActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.redpacket.RedPacketDetailFragment;
import localserver.LocalServer;
import localserver.RedPacketState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import redpacket.NewOpenRedPacketDialog;
import redpacket.OpenRedPacketDialog;
import redpacket.SendRedPacketDialog;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui2.AppConfig;

/** Red packets in a voice room: sending one (More ▸ send_red), grabbing one announced in the room, its details. */
@RunWith(RobolectricTestRunner.class)
public class RoomRedPacketTest {

    private static final String PHONE = "13800000071";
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

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        // Level 5 is what openSendDialog relies on for the panel to offer send_red.
        me.level = 5;
        host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /**
     * Polls app.openNext until it yields an activity of the type. Returns null if none starts
     * within the wait, and callers assert against that.
     */
    private <T extends android.app.Activity> T next(Class<T> type) {
        AtomicReference<T> opened = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            opened.set(app.openNext(type));
            return opened.get() != null;
        }, 10);
        return opened.get();
    }

    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        return screen;
    }


    /** Opens the send dialog with the settings panel's send_red item (level 5 and up): the sent packet is announced in the room. */
    private SendRedPacketDialog openSendDialog(VoiceRoomActivity screen) throws Exception {
        RoomDriver.tapPanelItem(screen, R.id.room_set_play_list_rv, "send_red");
        SendRedPacketDialog dialog = AppDriver.shown(screen, SendRedPacketDialog.class);
        assertNotNull(dialog);
        return dialog;
    }

    private static VoiceSendRedPacketBinding bindingOf(Fragment dialog) {
        // Binds to the dialog's existing view, so setting text on these fields changes what the
        // dialog reads when send is tapped.
        return VoiceSendRedPacketBinding.bind(dialog.requireView());
    }

    /** The packet, announced in the room as its sender's client does; type as the announcement carries it, or null. */
    private static void announce(VoiceRoomState.Room room, RedPacketState.Packet packet, long sender, String type) {
        JsonObject data = new JsonObject();
        data.addProperty("id", packet.id);
        data.addProperty("uid", sender);
        data.addProperty("nick_name", "Host");
        data.addProperty("start_time", packet.startTime);
        data.addProperty("end_time", packet.endTime);
        // A null type is written as JSON null. Tests announce with null for the plain open dialog
        // and with "GIFT_RAIN" for NewOpenRedPacketDialog.
        data.addProperty("type", type);
        JsonObject attach = new JsonObject();
        attach.addProperty("type", "VOICE_ROOM_RED_PACKET");
        attach.add("data", data);
        // Sent under the sender's account id, as if it came from his client.
        ChatRoomServer.sendCustom(room.imRoomId, String.valueOf(sender), attach.toString(), true);
    }

    private static ChatRoomRedPacketAttachment announced(VoiceRoomState.Room room, long packetId) {
        // Walks the room's history in order and returns the first command attachment whose red
        // packet data has the id, or null if none does yet.
        for (ChatRoomMessage message : NimCore.room(room.imRoomId).history) {
            Object attachment = message.getAttachment();
            if (attachment instanceof cn.lannenia.im.custom.CommandAttachment) {
                Object data = ((cn.lannenia.im.custom.CommandAttachment) attachment).getData();
                if (data instanceof ChatRoomRedPacketAttachment && ((ChatRoomRedPacketAttachment) data).id == packetId) {
                    return (ChatRoomRedPacketAttachment) data;
                }
            }
        }
        return null;
    }

    @Test
    public void sentPacketTakesTheDiamondsAndIsAnnouncedInTheRoom() throws Exception {
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Red Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        SendRedPacketDialog dialog = openSendDialog(screen);
        VoiceSendRedPacketBinding binding = bindingOf(dialog);
        binding.diamondNumberEt.setText("30");
        binding.redPacketNumberEt.setText("3");
        AppDriver.tap(binding.sendRedPacketTv);

        // Success means the server holds a packet and the dialog has closed itself.
        assertTrue(AppDriver.waitUntil(() -> !server.state.redPacket.packets.isEmpty() && !dialog.isAdded(), 10));
        // reduce keeps the later element, so this picks the last of the user's packets in the
        // map's iteration order.
        RedPacketState.Packet packet = server.state.redPacket.packets.values().stream()
                .filter(p -> p.uid == me.uid).reduce((a, b) -> b).orElseThrow();
        // 100 minus the 30 sent leaves 70.
        assertEquals(70, server.state.pay.wallet(me.uid).diamond);
        assertEquals(3, packet.shares.size());
        // Three shares that add back to the total, for example 12 + 9 + 9 = 30.
        assertEquals(30, packet.shares.stream().mapToInt(Integer::intValue).sum());
        assertEquals(screen.getString(R.string.send_red_packet_success_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.waitUntil(() -> announced(room, packet.id) != null, 10));
        // The announcement carries the sender's nickname, which shows the app announced the packet
        // itself after the send.
        assertEquals("Ann", announced(room, packet.id).nick_name);
    }

    @Test
    public void memberGrabsAnAnnouncedPacketAndSeesTheDetails() {
        server.state.pay.wallet(host.uid).diamond = 50;
        // Kept so the later check can add the grabbed share to it.
        long before = server.state.pay.wallet(me.uid).diamond;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Grab Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        // the host sends a packet from his own client: the server takes it, his client announces it in the room
        RedPacketState.Packet packet = server.state.redPacket.send(host.uid, room.id, 30, 3, 0);
        announce(room, packet, host.uid, null);
        assertTrue(AppDriver.waitUntil(() -> screen.binding.redPacketCl.getVisibility() == View.VISIBLE, 10));
        // The badge counts one pending packet.
        assertEquals("1", screen.binding.redPacketNumberTv.getText().toString());

        AppDriver.tap(screen.binding.redPacketCl);
        OpenRedPacketDialog open = AppDriver.shown(screen, OpenRedPacketDialog.class);
        assertNotNull(open);
        OpenRedPacketDialogBinding openBinding = OpenRedPacketDialogBinding.bind(open.requireView());
        assertEquals("Host", openBinding.userNameTv.getText().toString());
        AppDriver.tap(openBinding.redOpenIv);
        // the coin spins for 1-2 s before the grab is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the server records the grab, then pays it into the wallet
        assertTrue(AppDriver.waitUntil(() -> packet.grabOf(me.uid) != null
                && server.state.pay.wallet(me.uid).diamond == before + packet.grabOf(me.uid).amount, 10));
        int share = packet.grabOf(me.uid).amount;
        // Each of the 3 shares is at least 1, so one share can be at most 30 - 1 - 1 = 28.
        assertTrue(share >= 1 && share <= 28);
        // The host paid 30 of his 50 when the packet was sent.
        assertEquals(20, server.state.pay.wallet(host.uid).diamond);
        // A grabbed packet leaves the app's pending list, and the entry view hides once the list
        // is empty.
        assertTrue(AppDriver.waitUntil(() -> screen.getRedPackets().isEmpty(), 10));
        assertEquals(View.GONE, screen.binding.redPacketCl.getVisibility());

        // the detail page: the share, the packet's numbers and who grabbed it
        RedPacketDetailActivity detail = next(RedPacketDetailActivity.class);
        assertNotNull(detail);
        assertEquals(String.valueOf(share), detail.getViewBinding().tvDiamondCount.getText().toString());
        // 3 and 30 are the packet's share count and total, and 1 matches the single grab so far.
        String hint = detail.getString(R.string.text_red_packet_hint, 3, 30, 1);
        assertTrue(AppDriver.waitUntil(() -> hint.equals(detail.getViewBinding().redPacketHint.getText().toString()), 10));
        RedPacketDetailFragment list = AppDriver.shown(detail, RedPacketDetailFragment.class);
        assertNotNull(list);
        // Only the logged-in user has grabbed, so the list holds one row with his uid and share.
        assertTrue(AppDriver.waitUntil(() -> list.mAdapter.getData().size() == 1, 10));
        RedPacketContentBean row = list.mAdapter.getData().get(0);
        assertEquals(me.uid, row.getUid());
        assertEquals(share, row.getAmount());
    }

    @Test
    public void aPacketSurvivesARotation() {
        server.state.pay.wallet(host.uid).diamond = 50;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Spin Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        announce(room, server.state.redPacket.send(host.uid, room.id, 30, 3, 0), host.uid, null);
        assertTrue(AppDriver.waitUntil(() -> screen.binding.redPacketCl.getVisibility() == View.VISIBLE, 10));
        AppDriver.tap(screen.binding.redPacketCl);
        assertNotNull(AppDriver.shown(screen, OpenRedPacketDialog.class));
        // Recreating the room while the open dialog is showing must not throw. The old instance is
        // then expected to be destroyed.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void aGiftRainPacketSurvivesARotation() {
        server.state.pay.wallet(host.uid).diamond = 50;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Rain Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        announce(room, server.state.redPacket.send(host.uid, room.id, 30, 3, 0), host.uid, "GIFT_RAIN");
        assertTrue(AppDriver.waitUntil(() -> screen.binding.redPacketCl.getVisibility() == View.VISIBLE, 10));
        AppDriver.tap(screen.binding.redPacketCl);
        assertNotNull(AppDriver.shown(screen, NewOpenRedPacketDialog.class));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void fewerThanThreePacketsIsRefused() throws Exception {
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Few Room", "FUN");
        VoiceRoomActivity screen = enter(room);
        // Counted before sending so the check below proves no packet was created.
        int packets = server.state.redPacket.packets.size();
        SendRedPacketDialog dialog = openSendDialog(screen);
        VoiceSendRedPacketBinding binding = bindingOf(dialog);
        binding.diamondNumberEt.setText("30");
        binding.redPacketNumberEt.setText("2");
        AppDriver.tap(binding.sendRedPacketTv);
        // Lets time pass for the toast, since nothing else signals the refusal.
        AppDriver.waitUntil(() -> false, 1);
        // Two shares is below the minimum. The toast says so, the dialog stays open, no packet is
        // stored, and the wallet is untouched.
        assertEquals(screen.getString(R.string.textred_packet_number_min), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(packets, server.state.redPacket.packets.size());
        assertEquals(100, server.state.pay.wallet(me.uid).diamond);
    }

    @Test
    public void anAmountBeyondIntRangeIsRefusedAsOverTheMaximum() throws Exception {
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Big Room", "FUN");
        SendRedPacketDialog dialog = openSendDialog(enter(room));
        VoiceSendRedPacketBinding binding = bindingOf(dialog);
        // This value is larger than Java's int maximum of 2147483647.
        binding.diamondNumberEt.setText("99999999999");
        binding.redPacketNumberEt.setText("3");
        AppDriver.tap(binding.sendRedPacketTv);
        // The toast is read right after the tap with no wait, so the refusal happens on the tap
        // itself, quoting AppConfig's maximum.
        assertEquals(dialog.getString(R.string.text_max_amount, AppConfig.getRedPacketMaxAmount()),
                ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }
}
