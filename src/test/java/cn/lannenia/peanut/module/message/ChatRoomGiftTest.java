package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.lannenia.work.dialog.SVAGImageDialog;
import com.netease.nimlib.NimCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.GiftAnimPopup;
import app.notice.filter.AppPrefs;
import app.util.Md5Utils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.message.chatroom.ChatRoomActivity;
import localserver.ChatRoomState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * A gift that another member of the public chat room sends me: the gift popup shows the sender, the gift and its
 * count; a gift with an animation also plays it full screen, one without it shows the popup only.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomGiftTest {

    /**
     * The same number serves every test, so the second setup finds the account made by the first.
     */
    private static final String PHONE = "13800000093";
    /**
     * The tests rely on ROCKET carrying a full-screen animation on the local server and ROSE
     * having none.
     */
    private static final long ROSE = 101;
    private static final long ROCKET = 102;
    /**
     * Started once in startServer and shared by every test in the class, so the accounts and rooms
     * it holds build up from test to test.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account bob;
    private ChatRoomState.Room room;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page; Bob, another member, has diamonds. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = server.state.accountByPhone(PHONE);
        // The account is made only the first time, because the server outlives each test.
        if (me == null) {
            me = server.state.createAccount(PHONE);
            me.password = Md5Utils.md5String("password" + PHONE);
            me.nickname = "Ann";
            me.complete = true;
        }
        // The number is built from the account count so that each test's Bob is distinct: with 3
        // accounts it is "1380000" + 5003, which gives "13800005003".
        bob = server.state.createAccount("1380000" + (5000 + server.state.accounts.size()));
        bob.nickname = "Bob";
        bob.complete = true;
        // The rocket test expects 700 after sending 3, so the server charges 100 diamonds per
        // rocket from these 1000.
        server.state.gift.setDiamonds(bob.uid, 1000);
        app.logIn(PHONE);
        // The IM room id also comes from a count, so no two tests share one: with 2 rooms already
        // made it is "9152".
        room = server.state.chatRoom.createRoom("Lobby", String.valueOf(9150 + server.state.chatRoom.rooms.size()));
    }

    @After
    public void close() {
        // Closing every activity here keeps one test's screens and popups from leaking into the
        // next.
        app.closeAll();
    }

    private ChatRoomActivity openRoom() {
        DeepLinkRouter.handleUrl("dbeat://chat/chatroom?room_id=" + room.id + "&im_room_id=" + room.imRoomId
                + "&name=Lobby", null);
        // The fake NIM core must hold the room as entered before the room screen is taken,
        // otherwise openNext could run too early.
        assertTrue(AppDriver.waitUntil(() -> NimCore.rooms.get(room.imRoomId) != null
                && NimCore.rooms.get(room.imRoomId).entered, 10));
        ChatRoomActivity chat = app.openNext(ChatRoomActivity.class);
        assertNotNull(chat);
        // Gifts are sent only after the screen has its room data, so the popup has a room to show
        // in.
        assertTrue(AppDriver.waitUntil(() -> chat.chatRoom != null, 10));
        return chat;
    }

    /** Bob sends me num of the gift in the room from his own phone; the server's status. */
    private int bobSends(long giftId, int num) throws Exception {
        // The token is issued for Bob, so the server treats the POST as coming from him.
        URL url = new URL(server.baseUrl() + "api/auth/tip/gift?auth_token=" + server.state.issueToken(bob));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // son_uid names me as the receiver, and env with chat_room_id ties the gift to this room.
        connection.getOutputStream().write(("{\"env\":\"CHAT_ROOM\",\"gift_id\":" + giftId + ",\"gift_num\":" + num
                + ",\"son_uid\":" + me.uid + ",\"chat_room_id\":" + room.id + "}").getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws from getInputStream when the status is 400 or higher, so the
        // error stream is read instead. The value returned is the "status" field of the JSON body,
        // not the HTTP code.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("status").getAsInt();
        }
    }

    private static GiftAnimPopup giftPopup() {
        // The result is null unless the newest popup is a GiftAnimPopup that is still showing, so
        // waitUntil keeps polling until one appears.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup instanceof GiftAnimPopup && popup.isShowing() ? (GiftAnimPopup) popup : null;
    }

    private static boolean fullScreenPlayed() {
        // Any SVAGImageDialog among all the dialogs shown so far counts as the full-screen play.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SVAGImageDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void giftWithAnAnimationShowsThePopupAndPlaysFullScreen() throws Exception {
        ChatRoomActivity chat = openRoom();
        assertEquals(LocalServer.SUCCESS, bobSends(ROCKET, 3));
        assertTrue(AppDriver.waitUntil(() -> giftPopup() != null, 10));
        GiftAnimPopup popup = giftPopup();
        assertEquals("Bob", popup.binding.tvNick.getText().toString());
        assertEquals("3", popup.binding.tvCount.getText().toString());
        // The content line is the txt_send string followed directly by the receiver's nickname.
        assertEquals(chat.getString(R.string.txt_send) + "Ann", popup.binding.tvContent.getText().toString());
        assertTrue(fullScreenPlayed());
        // 1000 minus 3 × 100 leaves 700.
        assertEquals(700, server.state.gift.diamonds(bob.uid));
    }

    @Test
    public void giftWithoutAnAnimationShowsThePopupOnly() throws Exception {
        ChatRoomActivity chat = openRoom();
        assertEquals(LocalServer.SUCCESS, bobSends(ROSE, 2));
        assertTrue(AppDriver.waitUntil(() -> giftPopup() != null, 10));
        GiftAnimPopup popup = giftPopup();
        assertEquals("Bob", popup.binding.tvNick.getText().toString());
        assertEquals("2", popup.binding.tvCount.getText().toString());
        assertEquals(chat.getString(R.string.txt_send) + "Ann", popup.binding.tvContent.getText().toString());
        // The popup appearing is the point to check, because it arrives with the same gift event
        // that would start the animation.
        assertFalse(fullScreenPlayed());
    }
}
