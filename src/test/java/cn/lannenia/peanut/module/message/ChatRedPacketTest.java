/*
 * Exercises red packets: one sent from Ann's one-to-one chat with Bob and opened by Bob, an amount
 * that is not a number being refused, and a lucky packet sent in a public chat room. Setup gives
 * the two accounts mutual follows, red-packet authority for Ann and known diamond balances, but it
 * does not log in. Each test logs in itself, because the first test switches from Ann to Bob
 * partway through. Results are read from the server's packet and wallet state and from the IM's
 * message list or a room's history.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.chat3.SingleChatFragment;
import app.deeplink.DeepLinkRouter;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.redpacket.RedPacketDialog;
import app.redpacket.RedPacketDialog2;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import localserver.ChatRedPacketState;
import localserver.ChatRoomState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** A red packet from the one-to-one chat's panel: the diamonds leave the sender, the peer sees it and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRedPacketTest {

    private static final String ANN = "13800000611";
    private static final String BOB = "13800000612";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account ann;
    private ServerState.Account bob;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void friends() {
        AppPrefs.setPrivacyAgreed();
        ann = AppDriver.account(server, ANN, "Ann");
        bob = AppDriver.account(server, BOB, "Bob");
        server.state.relations.follow(ann.uid, bob.uid);
        server.state.relations.follow(bob.uid, ann.uid);
        // openSendDialog asserts that the chat's red-packet button is visible, and Ann is given
        // the authority to send packets.
        server.state.chatRedPacket.authority.add(ann.uid);
        // Ann holds 500, so an amount of 600 is too much and 120 is allowed; Bob starts at 0, so
        // after opening the packet his balance equals its amount.
        server.state.gift.setDiamonds(ann.uid, 500);
        server.state.gift.setDiamonds(bob.uid, 0);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private SingleChatExActivity openChat(ServerState.Account peer) {
        // The peer's nickname and uid build the route's bundle, so the same helper opens Ann's
        // chat with Bob and Bob's chat with Ann.
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle(peer.nickname, "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return chat;
    }


    /** Taps the chat's red-packet button; after the chat check the amount dialog opens with the server's config. */
    private RedPacketDialog2 openSendDialog(SingleChatExActivity chat) {
        View button = chat.findViewById(R.id.red_packet_iv);
        assertEquals(View.VISIBLE, button.getVisibility());
        AppDriver.tap(button);
        // AppDriver.shown returns the fragment of the given type from the chat's fragment manager.
        RedPacketDialog2 dialog = AppDriver.shown(chat.getSupportFragmentManager(), RedPacketDialog2.class);
        assertNotNull(dialog);
        // The dialog shows its description only after the chat check and the server's config have
        // arrived, so waiting for that text means the dialog is ready to use.
        assertTrue(AppDriver.waitUntil(() -> "红包24小时内未领取将退回".contentEquals(dialog.getMRedPackageBinding().descTv.getText()), 10));
        return dialog;
    }

    /** The packet message of the IM stand-in's store sent to peer; null until there is one. */
    private static IMMessage packetTo(ServerState.Account peer) {
        // Newest first, so the latest red-packet message in the peer's session is returned.
        for (int i = NimCore.messages.size() - 1; i >= 0; i--) {
            IMMessage message = NimCore.messages.get(i);
            if (String.valueOf(peer.uid).equals(message.getSessionId()) && message.getAttachment() instanceof CommandAttachment
                    && ((CommandAttachment) message.getAttachment()).getData() instanceof ChatRoomRedPackageAttachment) {
                return message;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first red-packet row in the adapter's data, or -1 if there is none;
     * this index leaves out the adapter's header rows.
     */
    private static int positionOf(List<IMessageWrapper> rows) {
        for (int i = 0; i < rows.size(); i++) {
            if (CommandAttachmentUtil.getCommand(rows.get(i)) instanceof ChatRoomRedPackageAttachment) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sentFromTheChatThePeerOpensIt() {
        app.logIn(ANN);
        SingleChatExActivity chat = openChat(bob);
        RedPacketDialog2 dialog = openSendDialog(chat);
        EditText amount = dialog.getMRedPackageBinding().diamondEt;
        // 600 is more than Ann's 500, so Send is disabled; 120 fits and turns it back on.
        amount.setText("600");
        assertFalse(dialog.getMRedPackageBinding().sendTv.isEnabled());
        amount.setText("120");
        assertTrue(dialog.getMRedPackageBinding().sendTv.isEnabled());
        AppDriver.tap(dialog.getMRedPackageBinding().sendTv);

        // the diamonds leave Ann's wallet; the packet goes to Bob as a message of the chat
        assertTrue(AppDriver.waitUntil(() -> server.state.chatRedPacket.packets.size() == 1, 10));
        ChatRedPacketState.Packet packet = server.state.chatRedPacket.packets.values().iterator().next();
        assertEquals(bob.uid, packet.targetUid);
        assertEquals(120, packet.diamonds);
        // 500 − 120 = 380 is left in Ann's wallet.
        assertEquals(380, server.state.gift.diamonds(ann.uid));
        SingleChatFragment annChat = (SingleChatFragment) chat.getChatFragment();
        assertTrue(AppDriver.waitUntil(() -> positionOf(annChat.presenter.adapter.getData()) >= 0, 10));
        assertTrue(AppDriver.waitUntil(() -> packetTo(bob) != null && packetTo(bob).getStatus() == MsgStatusEnum.success, 10));

        // Bob logs in on this phone; his chat with Ann shows the packet
        AuthService.loginOnOtherDevice(String.valueOf(ann.uid));
        assertTrue(AppDriver.waitUntil(() -> UserSession.getAcctk().isEmpty(), 5));
        app.closeAll();
        app.logIn(BOB);
        SingleChatExActivity bobChat = openChat(ann);
        SingleChatFragment fragment = (SingleChatFragment) bobChat.getChatFragment();
        BaseMessageListAdapter adapter = fragment.presenter.adapter;
        // one message is a short page: the list shows it after its initial flush delay
        assertTrue(AppDriver.waitUntil(() -> {
            // Each poll moves the main looper's clock forward 200 ms, which lets the list's
            // delayed flush of the message run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return positionOf(adapter.getData()) >= 0;
        }, 10));
        // Adds the header count to turn the data index into an adapter position.
        int position = positionOf(adapter.getData()) + adapter.getHeaderLayoutCount();
        // Creates and binds a holder for that position by hand, so the row's view type and binding
        // run for the packet row.
        DefaultViewHolder holder = adapter.createViewHolder(fragment.presenter.recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ChatRoomRedPackageAttachment seen = (ChatRoomRedPackageAttachment) CommandAttachmentUtil.getCommand(
                adapter.getData().get(positionOf(adapter.getData())));
        assertEquals(packet.id, seen.rid);

        // a tap on it opens the packet dialog; its open button takes the diamonds
        AppDriver.tap(AppDriver.row(fragment.presenter.recyclerView, position).findViewById(R.id.red_packet_space));
        RedPacketDialog open = AppDriver.shown(bobChat.getSupportFragmentManager(), RedPacketDialog.class);
        assertNotNull(open);
        View openButton = open.requireView().findViewById(R.id.red_open_iv);
        // The open button can exist before it is shown, so the tap waits until it is visible.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.seen(openButton), 10));
        AppDriver.tap(openButton);
        assertTrue(AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // the server marks the packet received, then pays it
            return "RECEIVED".equals(packet.status) && server.state.gift.diamonds(bob.uid) == 120;
        }, 10));
        TextView title = open.requireView().findViewById(R.id.title_tv);
        assertTrue(AppDriver.waitUntil(() -> open.getString(R.string.received).contentEquals(title.getText()), 10));
    }

    @Test
    public void notANumberIsRefused() {
        app.logIn(ANN);
        RedPacketDialog2 dialog = openSendDialog(openChat(bob));
        // "12x" does not parse as a number, so Send stays disabled; calling sendRedPacket directly
        // reaches the dialog's own check, which shows the toast and sends no request.
        dialog.getMRedPackageBinding().diamondEt.setText("12x");
        assertFalse(dialog.getMRedPackageBinding().sendTv.isEnabled());
        dialog.sendRedPacket();
        assertEquals(dialog.getString(R.string.input_legal_number), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(server.state.chatRedPacket.packets.isEmpty());
        assertEquals(500, server.state.gift.diamonds(ann.uid));
    }

    private static ChatRoomMessage lastIn(ChatRoomState.Room room) {
        NimCore.Room nim = NimCore.rooms.get(room.imRoomId);
        // Null when the room has never been entered or has no messages yet; otherwise the newest
        // entry of its history.
        return nim == null || nim.history.isEmpty() ? null : nim.history.get(nim.history.size() - 1);
    }

    /** The public chat room's lucky packet (its panel action): the diamonds shown are taken and the room gets it. */
    @Test
    public void luckyPacketInThePublicChatRoom() {
        app.logIn(ANN);
        ChatRoomState.Room room = server.state.chatRoom.createRoom("Lobby",
                String.valueOf(9650 + server.state.chatRoom.rooms.size()));
        // The deep link carries the room id, the IM room id and the name; the activity is only
        // taken once the IM room is entered.
        DeepLinkRouter.handleUrl("dbeat://chat/chatroom?room_id=" + room.id + "&im_room_id=" + room.imRoomId
                + "&name=Lobby", null);
        assertTrue(AppDriver.waitUntil(() -> NimCore.rooms.get(room.imRoomId) != null
                && NimCore.rooms.get(room.imRoomId).entered, 10));
        ChatRoomActivity chat = app.openNext(ChatRoomActivity.class);
        assertNotNull(chat);
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));

        // Runs the panel action directly instead of tapping it, which opens the lucky-packet
        // dialog.
        chat.chatRoomFragment.onAction("action_send_red_packet");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SendLuckyRedPackageDialog);
        SendLuckyRedPackageDialog dialog = (SendLuckyRedPackageDialog) ShadowDialog.getLatestDialog();

        // more packets than diamonds: the server refuses, nothing is taken and the dialog stays
        dialog.getBinding().etDiamond.setText("2");
        dialog.getBinding().etPackageCount.setText("5");
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(dialog.getBinding().tvSend);
        assertTrue(AppDriver.waitUntil(() -> "请输入正确的钻石数和个数".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        assertEquals(500, server.state.gift.diamonds(ann.uid));
        assertTrue(dialog.isShowing());

        // 20 (200 diamonds, as the dialog shows) in 5 packets
        dialog.getBinding().etDiamond.setText("20");
        dialog.getBinding().etMessage.setText("Lucky day");
        AppDriver.tap(dialog.getBinding().tvSend);
        assertTrue(AppDriver.waitUntil(() -> lastIn(room) != null, 10));
        // 200 diamonds are taken: 500 − 200 = 300.
        assertEquals(300, server.state.gift.diamonds(ann.uid));
        ChatRedPacketState.GroupPacket packet = server.state.chatRedPacket.groupPackets.values().iterator().next();
        // The packet count of 5 was kept in its field from the refused attempt.
        assertEquals(5, packet.totalCount);
        ChatRoomRedPackageAttachment seen = (ChatRoomRedPackageAttachment) ((CommandAttachment) lastIn(room).getAttachment()).getData();
        assertEquals(packet.id, seen.rid);
        assertEquals("Lucky day", seen.title);
        assertEquals(String.valueOf(ann.uid), lastIn(room).getFromAccount());
        // The dialog closes only after the send has succeeded.
        assertTrue(AppDriver.waitUntil(() -> !dialog.isShowing(), 5));
    }
}
