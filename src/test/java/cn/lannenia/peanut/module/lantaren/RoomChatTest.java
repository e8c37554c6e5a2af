/*
 * Drives a voice room's chat through real taps. enter finds the named live room on tab 2's list
 * and taps its card. The messages that other members send go through ChatRoomServer, and lastSent
 * reads the chat room's history to see what left the app. The tests cover plain, quick and @
 * texts, emoticons, clearing from the panel and from the host, and a message type that has no row.
 * One test adds a throttled HTTP server to deliver a chat-bubble picture after the chat has moved
 * on. The local server is shared by the class, and each test logs in again.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
import com.sun.net.httpserver.HttpServer;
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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.ClearMessageDialog;
import app.lantaren.dialog.MentionInputDialog;
import app.lantaren.mike.VoiceRoomHomeFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.AtBean;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** A voice room's chat: texts and @ texts from the input, emoticons from the panel, and clearing the chat. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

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

    /** A room type on the server; logs in as VoiceRoomTest does; another user hosts a room. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        VoiceRoomState rooms = server.state.voiceRoom;
        if (rooms.types.isEmpty()) {
            // Only the "All" type is needed here, and it is added only while the shared server has
            // no types.
            rooms.addType("All", "ALL").selected = true;
        }
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        // The avatar URL points at the local server, so the row can load my picture.
        me.avatar = server.baseUrl() + "ann.png";
        host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Opens tab 2 and taps the living room's card: the room screen, once the member is in the room. */
    private VoiceRoomActivity enter(ServerState.Account owner, String name) {
        VoiceRoomState.Room room = roomDriver.living(owner, name, "FUN");
        AppDriver.tap(main.findViewById(R.id.tab_voice_room_cl));
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName()) != null, 10));
        VoiceRoomHomeFragment home = (VoiceRoomHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName());
        // The lambda cannot assign a local variable, so the matching list fragment is passed out
        // through this reference.
        AtomicReference<VoiceRoomListFragment> all = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // The home fragment holds one list fragment per room type. A fragment counts only once
            // its adapter exists and lists the named room, and the last one that matches is kept.
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof VoiceRoomListFragment && ((VoiceRoomListFragment) fragment).mAdapter != null
                        && position((VoiceRoomListFragment) fragment, name) >= 0) {
                    all.set((VoiceRoomListFragment) fragment);
                }
            }
            return all.get() != null;
        }, 10));
        AppDriver.tap(AppDriver.row(all.get().mRecyclerView, position(all.get(), name)).findViewById(R.id.ad_layout));
        VoiceRoomActivity screen = app.next(VoiceRoomActivity.class);
        assertNotNull(screen);
        // The room screen counts as entered only once the server's room has me among its online
        // users.
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(me.uid), 10));
        return screen;
    }

    private static int position(VoiceRoomListFragment list, String name) {
        for (int i = 0; i < list.mAdapter.getData().size(); i++) {
            VoiceRoomListInfoBean item = list.mAdapter.getData().get(i);
            if (item.getRoom() != null && name.equals(item.getRoom().getName())) {
                // The adapter's positions include header rows, so a data index of 0 with one
                // header is position 1. The method returns -1 when no room has the name.
                return i + list.mAdapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(VoiceRoomActivity room, String tag) {
        AtomicReference<Fragment> fragment = new AtomicReference<>();
        // The wait's result is ignored. The assert below reports the tag when no fragment was
        // found, even if the fragment's view never appeared.
        AppDriver.waitUntil(() -> {
            fragment.set(room.getSupportFragmentManager().findFragmentByTag(tag));
            return fragment.get() != null && fragment.get().getView() != null;
        }, 10);
        assertNotNull(tag, fragment.get());
        return (T) fragment.get();
    }

    private static boolean chatShows(VoiceRoomActivity room, String text) {
        for (IMessageWrapper message : room.getMessageAdapter().getData()) {
            // String.valueOf turns a null message into "null" instead of throwing, so a message
            // with no text matches nothing.
            if (String.valueOf(message.getMessage()).equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** The chat's last row, as the room screen shows it. */
    private static View lastRow(VoiceRoomActivity room) {
        // The last row is at itemCount minus 1. On an empty chat this asks for row -1.
        return AppDriver.row(room.binding.rvMessage, room.getMessageAdapter().getItemCount() - 1);
    }

    /** The room's last message that reached the chat-room server (what the other members receive). */
    private static ChatRoomMessage lastSent(VoiceRoomActivity room) {
        List<ChatRoomMessage> history = NimCore.room(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId()).history;
        // The method returns null when nothing has been sent yet. Callers use the result directly,
        // so the test expects at least one message.
        return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** Types text after what the input holds (a mention tag stays) and taps send. */
    private static void type(MentionInputDialog input, String text) {
        EditText edit = input.requireView().findViewById(R.id.et_message);
        // Appending instead of replacing keeps a mention tag that is already in the input.
        edit.getText().append(text);
        AppDriver.tap(input.requireView().findViewById(R.id.tv_send));
        // The condition is never true, so this only lets up to 1 time unit pass while the send
        // completes.
        AppDriver.waitUntil(() -> false, 1);
    }

    @Test
    public void sentTextShowsInTheChatAndReachesTheRoom() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        // The bottom message entry opens the MentionInputDialog, which is found by its class name
        // as the tag.
        AppDriver.tap(room.findViewById(R.id.tv_bottom_message));
        type(shown(room, MentionInputDialog.class.getName()), "hello everyone");
        assertTrue(chatShows(room, "hello everyone"));
        ChatRoomMessage sent = lastSent(room);
        assertEquals("hello everyone", sent.getContent());
        assertEquals(String.valueOf(me.uid), sent.getFromAccount());
        // the chat's row shows the sender's nick over the text
        View row = lastRow(room);
        assertTrue(AppDriver.seen(AppDriver.shownText(row, "Ann")));
        assertTrue(AppDriver.seen(AppDriver.shownText(row, "hello everyone")));
    }

    @Test
    public void fastMessageTapIsSent() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        List<String> fast = server.state.voiceRoom.quickMessages;
        RecyclerView list = room.findViewById(R.id.fast_message_rv);
        // The quick-message list shows exactly the server's quickMessages, in the same order.
        assertEquals(fast.size(), list.getAdapter().getItemCount());
        TextView first = AppDriver.row(list, 0).findViewById(R.id.content_tv);
        assertEquals(fast.get(0), first.getText().toString());
        AppDriver.tap(AppDriver.row(list, 0));
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(chatShows(room, fast.get(0)));
        assertEquals(fast.get(0), lastSent(room).getContent());
    }

    @Test
    public void atMessageMentionsTheMember() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        // what the profile card's @ button calls (the card itself needs libpag's native player, which is not here)
        room.showAtMessage(new AtBean("Host", host.uid));
        MentionInputDialog input = shown(room, MentionInputDialog.class.getName());
        String mention = ((EditText) input.requireView().findViewById(R.id.et_message)).getText().toString();
        assertTrue(mention, mention.contains("Host"));
        type(input, "come sing");
        ChatRoomMessage sent = lastSent(room);
        // The sent content is the mention text followed by what was typed, so the mention is not
        // stripped.
        assertEquals(mention + "come sing", sent.getContent());
        assertTrue(chatShows(room, mention + "come sing"));
        // The @ list is read back from the sent message by the same wrapper that rows use, and it
        // holds one entry for the member who was mentioned.
        List<Map<String, Object>> atList = new ChatRoomMessageWrapper(sent).getAtList();
        assertEquals(1, atList.size());
        // each entry as the row reads it: the uid as text and the name
        assertEquals(String.valueOf(host.uid), atList.get(0).get("uid"));
        assertEquals("Host", atList.get(0).get("name"));
        // the same shape from another member, @ me: my row shows my "@Ann" highlighted
        String text = "@Ann you pick the topic";
        // The at_list goes as the message's extension, with the uid as a string, which matches the
        // entry read above.
        ChatRoomServer.sendText(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId(), String.valueOf(host.uid), text,
                Map.of("at_list", List.of(Map.of("uid", String.valueOf(me.uid), "name", "Ann"))));
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, text), 10));
        TextView shown = AppDriver.shownText(lastRow(room), text);
        assertTrue(AppDriver.seen(shown));
        // The span is looked for over characters 0 to 4, which cover "@Ann", and exactly one
        // colour span is expected there.
        ForegroundColorSpan[] spans = ((Spanned) shown.getText()).getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFFFD886, spans[0].getForegroundColor());
    }

    @Test
    public void emoticonFromThePanelIsSent() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        AppDriver.tap(room.findViewById(R.id.icon_emoji_iv));
        VoiceRoomEmotionDialog panel = shown(room, VoiceRoomEmotionDialog.class.getName());
        // The panel's adapter loads asynchronously, so the wait is for all four emoticons before
        // the tap on row 2.
        assertTrue(AppDriver.waitUntil(() -> panel.mAdapter.getData().size() == 4, 10));
        AppDriver.tap(AppDriver.row(panel.mRecyclerView, 2));
        AppDriver.waitUntil(() -> false, 1);
        // The emoticon goes out as a command attachment, so it is read back through
        // CommandAttachmentUtil and not as text.
        ChatRoomEmojiAttachment sent = (ChatRoomEmojiAttachment) CommandAttachmentUtil.getCommand(lastSent(room));
        assertEquals("Dice", sent.emoji.getName());
        IMessageWrapper shown = room.getMessageAdapter().getData().get(room.getMessageAdapter().getData().size() - 1);
        assertTrue(CommandAttachmentUtil.getCommand(shown) instanceof ChatRoomEmojiAttachment);
        // the row shows the emoticon's picture under my nick, not the attachment's words
        ImageView picture = lastRow(room).findViewById(R.id.emotion_iv);
        assertTrue(AppDriver.seen(picture));
        assertTrue(AppDriver.seen(AppDriver.shownText(lastRow(room), "Ann")));
    }

    @Test
    public void theEmoticonPanelSurvivesARotation() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        AppDriver.tap(room.findViewById(R.id.icon_emoji_iv));
        shown(room, VoiceRoomEmotionDialog.class.getName());
        // recreate takes effect once the main looper is idle. The test expects no crash while the
        // panel is open, and expects the old instance to be destroyed.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isDestroyed());
    }

    @Test
    public void clearingNeedsATypeThenClearsTheChat() throws Exception {
        VoiceRoomActivity room = enter(me, "Ann's Room");
        ChatRoomServer.sendText(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId(), String.valueOf(host.uid), "hi Ann");
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "hi Ann"), 10));
        RoomDriver.tapPanelItem(room, "clear_message");
        ClearMessageDialog dialog = shown(room, ClearMessageDialog.class.getName());
        // Pressing OK before choosing a type only shows a toast and keeps the chat as it is.
        AppDriver.tap(dialog.requireView().findViewById(R.id.ok_button));
        assertEquals(room.getString(R.string.txt_selector_delete_message_type), ShadowToast.getTextOfLatestToast());
        assertTrue(chatShows(room, "hi Ann"));
        AppDriver.tap(dialog.requireView().findViewById(R.id.clear_all_rb));
        AppDriver.tap(dialog.requireView().findViewById(R.id.ok_button));
        assertTrue(AppDriver.waitUntil(() -> !chatShows(room, "hi Ann"), 10));
        // A successful clear also dismisses the dialog.
        assertFalse(dialog.isAdded());
        ChatRoomServer.sendText(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId(), String.valueOf(host.uid), "after");
        // Messages that arrive after the clear still show, so clearing does not block the chat
        // from then on.
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "after"), 10));
    }

    /** A PK score update from another member has no row of its own; the chat goes on showing what follows. */
    @Test
    public void messageWithoutARowKeepsTheChat() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        String roomId = CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId();
        // A PK score update has no row type of its own. The text sent after it must still arrive
        // and show.
        ChatRoomServer.sendCustom(roomId, String.valueOf(host.uid), "{\"type\":\"VOICE_ROOM_MATCH_INFO\",\"data\":{}}", true);
        ChatRoomServer.sendText(roomId, String.valueOf(host.uid), "after");
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "after"), 10));
        assertTrue(AppDriver.seen(AppDriver.shownText(lastRow(room), "after")));
    }

    @Test
    public void clearFromTheHostReachesTheMembers() {
        VoiceRoomActivity room = enter(host, "Moon Room");
        String roomId = CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId();
        ChatRoomServer.sendText(roomId, String.valueOf(host.uid), "old news");
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "old news"), 10));
        // The clean message carries the current time under CHAT, and chat messages from before
        // that time are removed from the list.
        ChatRoomServer.sendCustom(roomId, String.valueOf(host.uid), "{\"type\":\"VOICE_ROOM_CLEAN_MESSAGE\",\"data\":"
                + "{\"clean_message\":{\"CHAT\":" + System.currentTimeMillis() + "}}}", false);
        assertTrue(AppDriver.waitUntil(() -> !chatShows(room, "old news"), 10));
    }

    /** A chat bubble's picture that comes after the chat was cleared stays off the row that now shows a newer text. */
    @Test
    public void aLateBubbleStaysOffTheNextMessage() throws Exception {
        VoiceRoomActivity room = enter(host, "Moon Room");
        String roomId = CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId();
        // a slow picture host: it answers with the server's picture once let go
        CountDownLatch letGo = new CountDownLatch(1);
        // Port 0 lets the system choose a free port on the loopback address, and the port is read
        // back below.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            try (InputStream in = new URL(server.baseUrl() + "cdn/img/bubble.png").openStream();
                 OutputStream out = exchange.getResponseBody()) {
                byte[] png = in.readAllBytes();
                // The picture is fetched first and then held for up to 10 seconds until the test
                // lets it go, so it can arrive after the chat has changed.
                letGo.await(10, TimeUnit.SECONDS);
                exchange.sendResponseHeaders(200, png.length);
                out.write(png);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so that the server thread still sees that it was
                // interrupted.
                Thread.currentThread().interrupt();
            }
        });
        slow.start();
        try {
            String bubble = "http://127.0.0.1:" + slow.getAddress().getPort() + "/bubble.png";
            // The bubble picture is set in the text's user extension under bubble_a, pointing at
            // the slow host.
            ChatRoomServer.sendText(roomId, String.valueOf(host.uid), "dressed up", Map.of("user", Map.of("bubble_a", bubble)));
            assertTrue(AppDriver.waitUntil(() -> chatShows(room, "dressed up"), 10));
            ChatRoomServer.sendCustom(roomId, String.valueOf(host.uid), "{\"type\":\"VOICE_ROOM_CLEAN_MESSAGE\",\"data\":"
                    + "{\"clean_message\":{\"CHAT\":" + System.currentTimeMillis() + "}}}", false);
            assertTrue(AppDriver.waitUntil(() -> !chatShows(room, "dressed up"), 10));
            ChatRoomServer.sendText(roomId, String.valueOf(host.uid), "plain");
            assertTrue(AppDriver.waitUntil(() -> chatShows(room, "plain"), 10));
            // The picture is let go only after the chat has been cleared and "plain" shows, so it
            // arrives while a newer row is on screen.
            letGo.countDown();
            AppDriver.waitUntil(() -> false, 2);
            TextView plain = AppDriver.shownText(lastRow(room), "plain");
            // The plain row must not take the late bubble's nine-patch, and it keeps a normal left
            // padding.
            assertFalse(plain.getBackground() instanceof NinePatchDrawable);
            assertTrue(plain.getPaddingLeft() > 0);
        } finally {
            // The finally block stops the slow host even when an assert fails, and the delay of 0
            // stops it at once.
            slow.stop(0);
        }
    }
}
