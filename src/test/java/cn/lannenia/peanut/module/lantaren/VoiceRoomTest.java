/*
 * Robolectric tests that drive the voice-room screens against a local server: the room tab and its
 * per-type lists, entering a room by card or quick-match link, passwords, closed rooms,
 * minimizing, quitting, and a host ending a room. One static server started in startServer is
 * shared by every test, so its state carries from test to test; logIn seeds it once, makes the
 * accounts and logs in before each test. The helpers find a list fragment by its type argument,
 * map a room name to a RecyclerView position and tap it. Assertions read views, toasts and the
 * server's room state (online, living, offlineMode).
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.chatroom.ChatRoomServer;
import com.netease.nimlib.NimCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.PasswordDialog;
import app.lantaren.dialog.QuitRoomDialog;
import app.lantaren.dialog3.LiveEndDialog;
import app.lantaren.mike.VoiceRoomHomeFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** Voice rooms from the main screen's tab 2: the room list, entering a room, random join, leaving and ending. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

    /**
     * The phone both AppDriver.account and app.logIn use, so the logged-in user is the account
     * named Ann.
     */
    private static final String PHONE = "13800000071";
    /**
     * Static and set once in startServer, so rooms, types and accounts made by one test remain on
     * the server for the next.
     */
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

    /** Room types and a banner on the server; logs in as SingleChatTest does; another user hosts the rooms. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        VoiceRoomState rooms = server.state.voiceRoom;
        // The server outlives each test, so the three types and the banner are added only on the
        // first run; adding them again would give more than three pages and break the count check
        // in openRoomTab.
        if (rooms.types.isEmpty()) {
            rooms.addType("All", "ALL").selected = true;
            rooms.addType("Fun", "FUN");
            rooms.addType("Sing", "SING");
            rooms.addBanner("Week star", server.baseUrl() + "banner.png", "dbeat://me/sign_in");
        }
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        me.avatar = server.baseUrl() + "ann.png";
        host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Taps tab 2 and waits for the room list's tabs. */
    private VoiceRoomHomeFragment openRoomTab() {
        // Waits for the home fragment, which is found by its class name as tag, then for the pager
        // to hold exactly the three seeded types.
        AppDriver.tap(main.findViewById(R.id.tab_voice_room_cl));
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName()) != null, 10));
        VoiceRoomHomeFragment home = (VoiceRoomHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName());
        ViewPager pager = home.requireView().findViewById(R.id.view_pager);
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 10));
        return home;
    }

    /**
     * Returns the child page whose "type" argument matches, or null while the pager has not yet
     * created that page; callers wait on or assert the result.
     */
    private static VoiceRoomListFragment list(VoiceRoomHomeFragment home, String type) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof VoiceRoomListFragment && type.equals(fragment.requireArguments().getString("type"))) {
                return (VoiceRoomListFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Gives the row in the RecyclerView, not the data index: headers come first, so with one
     * header a room at data index 0 is at position 1. Returns -1 while the adapter is unset or the
     * room is absent.
     */
    private static int position(VoiceRoomListFragment list, String name) {
        if (list.mAdapter == null) {
            return -1;
        }
        for (int i = 0; i < list.mAdapter.getData().size(); i++) {
            VoiceRoomListInfoBean item = list.mAdapter.getData().get(i);
            if (item.getRoom() != null && name.equals(item.getRoom().getName())) {
                return i + list.mAdapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /** Taps the room's card in the ALL list. */
    private void tapCard(VoiceRoomHomeFragment home, String name) {
        // Only the ALL list is searched, since it carries every room the server lists.
        VoiceRoomListFragment all = list(home, "ALL");
        assertNotNull(all);
        assertTrue(AppDriver.waitUntil(() -> position(all, name) >= 0, 10));
        // The position is looked up again after the wait, and the tap goes to the card's ad_layout
        // inside that row.
        AppDriver.tap(AppDriver.row(all.mRecyclerView, position(all, name)).findViewById(R.id.ad_layout));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean chatShows(VoiceRoomActivity room, String text) {
        for (int i = 0; i < room.getMessageAdapter().getData().size(); i++) {
            // String.valueOf turns a null message into "null", so such rows compare unequal
            // instead of throwing.
            if (String.valueOf(room.getMessageAdapter().getData().get(i).getMessage()).equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** The names the seat grid of the room screen shows. */
    private static String seats(VoiceRoomActivity room) {
        // Joins the nickname of every seat row with commas; with the host on seat 0 and the rest
        // empty this reads "Host" then the eight empty-seat labels.
        StringBuilder seats = new StringBuilder();
        // The seat grid is taken to be the first child of seatAreaFl.
        RecyclerView grid = (RecyclerView) room.binding.seatAreaFl.getChildAt(0);
        for (int i = 0; i < room.getSeatAdapter().getData().size(); i++) {
            seats.append(i == 0 ? "" : ",").append(text(AppDriver.row(grid, i).findViewById(R.id.tv_nick)));
        }
        return seats.toString();
    }

    private static String seatNames(VoiceRoomActivity room) {
        StringBuilder names = new StringBuilder();
        // Builds the labels of seats 1 to 8 from seat_num, the text the grid shows for empty seats
        // after seat 0.
        for (int i = 1; i < 9; i++) {
            names.append(i == 1 ? "" : ",").append(room.getString(R.string.seat_num, i));
        }
        return names.toString();
    }

    /**
     * Opens the more sheet and taps one of its rows; the tests use row 1 to minimize and row 2 to
     * quit.
     */
    private static void tapQuitSheet(VoiceRoomActivity room, int item) {
        AppDriver.tap(room.binding.ivMore);
        // A condition that never holds makes waitUntil run out its full timeout, used here as a
        // pause so the sheet gets shown.
        AppDriver.waitUntil(() -> false, 1);
        QuitRoomDialog sheet = (QuitRoomDialog) room.getSupportFragmentManager().findFragmentByTag("quit_room");
        assertNotNull(sheet);
        AppDriver.tap(AppDriver.row(sheet.mBinding.rvList, item));
        AppDriver.waitUntil(() -> false, 1);
    }

    /** Brings the main screen back to the front, as the system does when the room page goes. */
    private void backToMain() {
        // Pausing and resuming main mimics it coming back to the front, which the mini-room bubble
        // check relies on.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppDriver.waitUntil(() -> false, 1);
    }

    private View miniEntry() {
        // cs_entry sits inside the bubble; its parent is returned so the whole bubble can be
        // tapped and its title found. Gives null when no bubble is shown.
        View entry = main.getWindow().getDecorView().findViewById(R.id.cs_entry);
        return entry == null ? null : (View) entry.getParent();
    }

    @Test
    public void roomTabShowsTypesBannersAndLivingRooms() {
        // A FUN room, so it should appear in both the ALL and the FUN lists.
        roomDriver.living(host, "Moon Room", "FUN");
        VoiceRoomHomeFragment home = openRoomTab();
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.banner).getVisibility());
        ViewPager pager = home.requireView().findViewById(R.id.view_pager);
        assertEquals("All", pager.getAdapter().getPageTitle(0));
        assertEquals("Sing", pager.getAdapter().getPageTitle(2));
        assertTrue(position(list(home, "ALL"), "Moon Room") >= 0);
        VoiceRoomListFragment fun = list(home, "FUN");
        assertNotNull(fun);
        assertTrue(AppDriver.waitUntil(() -> position(fun, "Moon Room") >= 0, 10));
    }

    @Test
    public void typeWithoutRoomsShowsTheEmptyView() {
        roomDriver.living(host, "Moon Room", "FUN");
        VoiceRoomHomeFragment home = openRoomTab();
        ((ViewPager) home.requireView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // The result is not checked; the next wait makes the real assertion.
        AppDriver.waitUntil(() -> list(home, "SING") != null && list(home, "SING").mEmptyView != null, 10);
        VoiceRoomListFragment sing = list(home, "SING");
        assertTrue(AppDriver.waitUntil(() -> sing.mEmptyView.getView().getVisibility() == View.VISIBLE
, 10));
        assertEquals(0, sing.mAdapter.getData().size());
    }

    @Test
    public void tappingACardEntersTheRoom() throws Exception {
        VoiceRoomState.Room moon = roomDriver.living(host, "Moon Room", "FUN");
        // Puts the host on seat 0 in the chat room's queue, so the seat grid shows "Host" first.
        NimCore.room(moon.imRoomId).queue.put("seat_0", "{\"index\":0,\"status\":1,\"user\":{\"uid\":" + host.uid
                + ",\"accid\":\"" + host.uid + "\",\"nick\":\"Host\"}}");
        // Sent before entering, so the check below covers messages that were already in the room.
        ChatRoomServer.sendText(moon.imRoomId, String.valueOf(host.uid), "welcome to the moon");
        tapCard(openRoomTab(), "Moon Room");
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertNotNull(room);
        assertEquals("Moon Room", text(room.binding.tvChatRoomName));
        assertTrue(AppDriver.waitUntil(() -> "1".equals(text(room.binding.tvOnlineNum)), 10));
        assertTrue(moon.online.contains(me.uid));
        assertTrue(AppDriver.waitUntil(() -> seats(room).equals("Host," + seatNames(room)), 10));
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "welcome to the moon"), 10));
        ChatRoomServer.sendText(moon.imRoomId, String.valueOf(host.uid), "hello Ann");
        assertTrue(AppDriver.waitUntil(() -> chatShows(room, "hello Ann"), 10));

        // another user comes and goes: the online count follows. An enter fetches the count twice (its member-in notice
        // and its enter message); both answers are in before Bob leaves, so neither can come after the leave's.
        AtomicInteger counts = new AtomicInteger();
        // Counts text changes so the wait below can require both count updates from Bob's enter,
        // not just the first.
        room.binding.tvOnlineNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counts.incrementAndGet();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        // %s becomes "enter" or "leave", so both calls hit the same room as Bob.
        String path = "api/auth/voice/rooms/live/user/%s?chat_room_id=" + moon.chatRoomId;
        assertTrue(AppDriver.call(server, bob, "POST", String.format(path, "enter"), "{}"));
        assertTrue(AppDriver.waitUntil(() -> counts.get() >= 2 && "2".equals(text(room.binding.tvOnlineNum)), 10));
        assertTrue(AppDriver.call(server, bob, "POST", String.format(path, "leave"), "{}"));
        assertTrue(AppDriver.waitUntil(() -> "1".equals(text(room.binding.tvOnlineNum)), 10));
    }

    @Test
    public void wrongPasswordKeepsTheDialog() {
        VoiceRoomState.Room locked = roomDriver.living(host, "Locked Room", "FUN");
        // The password is set on the server's room; the card is tapped afterwards.
        locked.password = "1234";
        tapCard(openRoomTab(), "Locked Room");
        AtomicReference<PasswordDialog> dialog = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PasswordDialog) {
                    dialog.set((PasswordDialog) fragment);
                }
            }
            return dialog.get() != null;
        }, 10));
        View view = dialog.get().requireView();
        ViewGroup code = view.findViewById(R.id.verification_code_view);
        ((EditText) code.getChildAt(code.getChildCount() - 1)).setText("9999");
        AppDriver.tap(view.findViewById(R.id.enter_button_tv));
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(main.getString(R.string.pass_word_error), ShadowToast.getTextOfLatestToast());
        // The dialog stays added after the wrong code, and no room screen opens.
        assertTrue(dialog.get().isAdded());
        assertNull(app.openNext(VoiceRoomActivity.class));
        // The server never counted Ann as present.
        assertFalse(locked.online.contains(me.uid));
    }

    @Test
    public void closedRoomShowsTheServersTip() {
        VoiceRoomState.Room moon = roomDriver.living(host, "Moon Room", "FUN");
        VoiceRoomHomeFragment home = openRoomTab();
        // The room ends on the server after the list has loaded, so its card still shows but
        // entering returns the closed tip.
        moon.living = false;
        moon.closedTip = "The host has gone to sleep";
        tapCard(home, "Moon Room");
        assertTrue(AppDriver.waitUntil(() -> "The host has gone to sleep".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(app.openNext(VoiceRoomActivity.class));
    }

    /** A random room: the room tab's random icon stays hidden (showMiniExclusive), the server's quick-match link is the way. */
    @Test
    public void quickMatchLinkJoinsAFreeRoom() {
        // The locked room is there to be skipped: the test expects the link to land in the room
        // without a password.
        roomDriver.living(host, "Locked Room", "FUN").password = "1234";
        roomDriver.living(host, "Free Room", "SING");
        openRoomTab();
        DeepLinkRouter.handleUrl("dbeat://quick/match?from=ROOM_TAB", null);
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertNotNull(room);
        assertEquals("Free Room", text(room.binding.tvChatRoomName));
    }

    @Test
    public void quickMatchWithNoFreeRoomShowsTheServersMessage() {
        openRoomTab();
        DeepLinkRouter.handleUrl("dbeat://quick/match?from=ROOM_TAB", null);
        // With no living rooms left the server answers with this message, which the app shows as a
        // toast.
        assertTrue(AppDriver.waitUntil(() -> "暂时没有可以加入的房间".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(app.openNext(VoiceRoomActivity.class));
    }

    @Test
    public void quitLeavesTheRoom() {
        VoiceRoomState.Room moon = roomDriver.living(host, "Moon Room", "FUN");
        tapCard(openRoomTab(), "Moon Room");
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertTrue(AppDriver.waitUntil(() -> moon.online.contains(me.uid), 10));
        // For a listener row 2 quits outright: the screen finishes, the server drops Ann and the
        // current room info is cleared.
        tapQuitSheet(room, 2);
        assertTrue(room.isFinishing());
        assertTrue(AppDriver.waitUntil(() -> !moon.online.contains(me.uid), 10));
        assertNull(CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo());
    }

    @Test
    public void minimizeShowsTheBubbleThatLeadsBack() {
        VoiceRoomState.Room moon = roomDriver.living(host, "Moon Room", "FUN");
        tapCard(openRoomTab(), "Moon Room");
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertTrue(AppDriver.waitUntil(() -> moon.online.contains(me.uid), 10));
        // Row 1 minimizes: the screen finishes but Ann stays online in the room.
        tapQuitSheet(room, 1);
        assertTrue(room.isFinishing());
        assertTrue(moon.online.contains(me.uid));
        backToMain();
        View bubble = miniEntry();
        assertNotNull(bubble);
        // The bubble shows the room's name and tapping it reopens the same room.
        assertEquals("Moon Room", text(bubble.findViewById(R.id.title_tv)));
        AppDriver.tap(bubble);
        VoiceRoomActivity again = app.next(VoiceRoomActivity.class);
        assertNotNull(again);
        assertEquals("Moon Room", text(again.binding.tvChatRoomName));
    }

    @Test
    public void hostLeavesTheRoomRunningThenEndsItWithASummary() {
        // Ann hosts this room, so quitting asks for confirmation first.
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann's Room", "FUN");
        tapCard(openRoomTab(), "Ann's Room");
        VoiceRoomActivity room = app.next(VoiceRoomActivity.class);
        assertTrue(AppDriver.waitUntil(() -> mine.online.contains(me.uid), 10));
        tapQuitSheet(room, 2);
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.toast_close_voice_room), confirm.getMessageView().getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.tv_confirm));
        // Confirming sets offlineMode to 1 on the server while living stays true: the host leaves
        // and the room keeps running.
        assertTrue(AppDriver.waitUntil(() -> mine.offlineMode == 1, 10));
        assertTrue(room.isFinishing());
        assertTrue(mine.living);

        backToMain();
        AppDriver.tap(miniEntry());
        VoiceRoomActivity back = app.next(VoiceRoomActivity.class);
        // Quitting again while the room runs without its host shows the offline message;
        // confirming that one ends the room.
        tapQuitSheet(back, 2);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.toast_close_voice_room_offline),
                ((BaseDialog) offline).getMessageView().getText().toString());
        AppDriver.tap(offline.findViewById(R.id.tv_confirm));
        // The end summary is a LiveEndDialog tagged "live_end".
        assertTrue(AppDriver.waitUntil(() -> back.getSupportFragmentManager().findFragmentByTag("live_end") != null, 10));
        assertTrue(back.getSupportFragmentManager().findFragmentByTag("live_end") instanceof LiveEndDialog);
        assertFalse(mine.living);
        // The summary keeps the online count, the room name and the duration as hh:mm:ss in
        // tvContent, and hides the seat area.
        assertEquals("1", text(back.binding.tvOnlineNum));
        assertTrue(back.binding.tvOnlineNum.isShown());
        assertTrue(back.binding.tvChatRoomName.isShown());
        assertTrue(back.binding.tvContent.isShown());
        assertTrue(text(back.binding.tvContent).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertFalse(back.binding.seatAreaFl.isShown());
        // Ending the room also clears the current room info.
        assertNull(CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo());
    }
}
