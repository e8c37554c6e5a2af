/*
 * Tests the public chat room screen through Robolectric, using the shared local server and the
 * fake NIM core. Each test logs in, makes a new room and opens it by its deep link. Room fields
 * such as notice, maxMsgLength and closed are set on the server room before opening, so the screen
 * loads them. Messages are checked in the fake NIM room's history through lastInRoom. Other
 * members act with direct HTTP calls, and their top messages arrive in my room as a
 * ChatMessagePopup. Diamond balances stay on the static server across tests, so each test sets the
 * balances it needs.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chatroom.ChatRoomRequest;
import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.ChatMessagePopup;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.ChatRoomTopMsgAttachment;
import cn.lannenia.peanut.WebViewActivity;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomActivity;
import localserver.ChatRoomState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The public chat room, opened by its deep link: a text to the room, an emoji from the emoji panel, and the refusals
 * (length, diamonds, closed); another member's top message and its member menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private static final String PHONE = "13800000051";
    /**
     * Started once for the class, so its rooms, accounts and balances persist from test to test.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account account;
    private ChatRoomState.Room room;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page as the app does (the IM login follows), and makes a room. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        account = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
        // The IM room id is 9050 plus the room count, for example "9053" with 3 rooms, which gives
        // each test a room of its own.
        room = server.state.chatRoom.createRoom("Lobby", String.valueOf(9050 + server.state.chatRoom.rooms.size()));
    }

    @After
    public void closeActivities() {
        app.closeAll();
    }

    /** The deep link enters the NIM room and opens the room's screen. */
    private ChatRoomActivity openRoom() {
        DeepLinkRouter.handleUrl("dbeat://chat/chatroom?room_id=" + room.id + "&im_room_id=" + room.imRoomId
                + "&name=Lobby", null);
        // The room must be entered in the fake NIM core before the screen is taken; lastInRoom
        // reads that same entry.
        assertTrue(AppDriver.waitUntil(() -> NimCore.rooms.get(room.imRoomId) != null
                && NimCore.rooms.get(room.imRoomId).entered, 10));
        ChatRoomActivity chat = app.openNext(ChatRoomActivity.class);
        assertNotNull(chat);
        return chat;
    }

    private static void type(ChatRoomActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        // Pending main-thread work from the text change runs before the send tap, so the send sees
        // the typed text.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(chat.findViewById(R.id.tv_send));
    }

    private ChatRoomMessage lastInRoom() {
        NimCore.Room nim = NimCore.rooms.get(room.imRoomId);
        // Null when the room was never entered or nothing has been posted; otherwise the last
        // history entry, which is the newest message.
        return nim == null || nim.history.isEmpty() ? null : nim.history.get(nim.history.size() - 1);
    }

    @Test
    public void textGoesToTheRoom() {
        // Set before the room opens, so the title bar's right text shows this notice and opens its
        // URL.
        room.noticeTip = "Rules";
        room.noticeUrl = "https://rules.example.com/lobby";
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        // the white title and back arrow over the white page
        assertTrue(AppDriver.seen(chat.binding.includeTitleBar.titleText) && AppDriver.seen(chat.binding.includeTitleBar.backButton));
        type(chat, "hello room");
        assertTrue(AppDriver.waitUntil(() -> lastInRoom() != null && "hello room".equals(lastInRoom().getContent()), 10));
        // The sender is recorded as my uid in string form.
        assertEquals(String.valueOf(account.uid), lastInRoom().getFromAccount());
        // the room's Rules link reads on the dark bar and opens its page
        AppDriver.tap(chat.binding.includeTitleBar.rightText);
        // The page receives the room's notice URL in the "webUrl" extra.
        WebViewActivity page = app.next(WebViewActivity.class);
        assertEquals(room.noticeUrl, page.getIntent().getStringExtra("webUrl"));
    }

    @Test
    public void emojiButtonOpensThePanelWhoseEmojiGoesToTheRoomAndClosesIt() {
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        View panel = chat.findViewById(R.id.chat_emotion_panel);
        // The panel starts hidden, and the emoji button toggles it open and shut.
        assertFalse(panel.isShown());
        AppDriver.tap(chat.findViewById(R.id.btn_emoji));
        assertTrue(panel.isShown());
        // The condition is always false, so this only lets about a second of work run before the
        // grid is read.
        AppDriver.waitUntil(() -> false, 1);
        GridView emojis = panel.findViewById(R.id.grid_view);
        // The first emoji's tag is both what the click inserts and what the room must receive.
        String tag = (String) emojis.getAdapter().getItem(0);
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        AppDriver.tap(chat.findViewById(R.id.btn_emoji));
        assertFalse(panel.isShown());
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(chat.findViewById(R.id.tv_send));
        // The sent content must equal the tag exactly, so the click put only the tag into the
        // input.
        assertTrue(AppDriver.waitUntil(() -> lastInRoom() != null && tag.equals(lastInRoom().getContent()), 10));
    }

    @Test
    public void textOverTheRoomsLengthIsRefused() {
        // "far too long" has 12 characters, more than this limit of 5.
        room.maxMsgLength = 5;
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        type(chat, "far too long");
        // The toast shows the limit formatted into chat_input_max_length, and nothing reaches the
        // room.
        assertEquals(chat.getString(R.string.chat_input_max_length, 5), ShadowToast.getTextOfLatestToast());
        assertNull(lastInRoom());
    }

    @Test
    public void topMessageWithoutDiamondsOpensRechargeAndWithThemIsPinnedInTheRoom() {
        ChatRoomActivity chat = openRoom();
        ChatRoomRequest request = new ChatRoomRequest(chat, chat);

        // no diamonds: 102, the recharge dialog, nothing taken or sent
        request.sendTopMessage(chat, room.id, "hello all");
        assertTrue(AppDriver.waitUntil(() -> chat.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null, 5));
        // The chat-room diamond store is separate from the gift store; here it stays at 0 because
        // the refused request took nothing.
        assertEquals(0, server.state.chatRoom.diamonds(account.uid));
        assertNull(lastInRoom());

        // enough diamonds: the price is taken and the room's NIM chat room gets the top message
        server.state.chatRoom.setDiamonds(account.uid, 25);
        request.sendTopMessage(chat, room.id, "hello all");
        assertTrue(AppDriver.waitUntil(() -> lastInRoom() != null, 5));
        assertEquals(25 - room.topPrice, server.state.chatRoom.diamonds(account.uid));
        // The top message travels as a CommandAttachment whose data is a ChatRoomTopMsgAttachment,
        // carrying the text and the room's display time.
        ChatRoomTopMsgAttachment top = (ChatRoomTopMsgAttachment) ((CommandAttachment) lastInRoom().getAttachment()).getData();
        assertEquals("hello all", top.msg_content);
        assertEquals(room.topShowSeconds, top.max_show_seconds);
    }

    @Test
    public void anothersTopMessageShowsHimAndItsAvatarOpensHisMemberMenu() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        // Bob pins a message from his own phone
        server.state.chatRoom.setDiamonds(bob.uid, 25);
        assertTrue(AppDriver.call(server, bob, "POST", "api/auth/chat_rooms/msg/top",
                "{\"chat_room_id\":" + room.id + ",\"msg_content\":\"hi from Bob\"}"));
        // Another member's top message shows in my room as a ChatMessagePopup.
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof ChatMessagePopup, 10));
        ChatMessagePopup top = (ChatMessagePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(top.isShowing());
        assertEquals("Bob", top.binding.tvNick.getText().toString());

        AppDriver.tap(top.binding.ivAvatar);
        // The condition is always false; this gives the member menu time to open after the avatar
        // tap.
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomDialog);
        // The member menu is a BottomDialog that offers the send-gift entry.
        assertTrue(AppDriver.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.send_gift_profile)));
    }

    @Test
    public void aSkinGiftFromTheMemberMenuReachesItsLevel() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        long crown = server.state.roomGift.crown.id;
        // Inserting the crown at index 0 of the gift tab puts it first in the panel.
        server.state.gift.tab.add(0, crown);
        server.state.gift.setDiamonds(account.uid, 30); // the price of one, so none are left for the other tests
        AppDriver.loadGifts(crown);
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        server.state.chatRoom.setDiamonds(bob.uid, 25);
        assertTrue(AppDriver.call(server, bob, "POST", "api/auth/chat_rooms/msg/top",
                "{\"chat_room_id\":" + room.id + ",\"msg_content\":\"hi from Bob\"}"));
        assertTrue(AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                instanceof ChatMessagePopup, 10));
        AppDriver.tap(((ChatMessagePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).binding.ivAvatar);
        AppDriver.waitUntil(() -> false, 1);
        AppDriver.tap(AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.send_gift_profile)));
        // The gift panel opened from the member menu must have the crown already selected.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ((GiftSendDialog) ShadowDialog.getLatestDialog()).selection.selectedGift.getId() == crown, 10));
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        // the one send that levels the skin: Bob gets it and the panel shows the skin levelled
        AppDriver.tap(panel.binding.tvSend);
        // The server wall of Bob must record exactly one crown.
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.wallCount(bob.uid, crown) == 1, 10));
        // After that one send the panel shows the hint that the skin is already upgraded.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shownText(panel.binding.commFrameLayout,
                chat.getString(R.string.hint_gift_skin_already_upgrade)) != null, 10));
    }

    @Test
    public void closedRoomIsLeft() {
        // The room is marked closed before it opens, so the screen leaves it as soon as it loads.
        room.closed = true;
        ChatRoomActivity chat = openRoom();
        assertTrue(AppDriver.waitUntil(chat::isFinishing, 10));
        // get cannot be null here, because openRoom already waited for this room to be entered.
        assertTrue(AppDriver.waitUntil(() -> !NimCore.rooms.get(room.imRoomId).entered, 5));
        // Leaving must also reach the server as a LEAVE_ROOM event for this room.
        assertTrue(AppDriver.waitUntil(() -> server.state.chatRoom.events.stream()
                .anyMatch(e -> e.roomId == room.id && "LEAVE_ROOM".equals(e.type)), 5));
    }
}
