/*
 * Drives the member list of a logged-in user, Ann, against a local server that is started once for
 * the class and shared by every test, so rooms, types and lives carry over between tests. Helpers
 * put other accounts into a room both in the server's online set and in the IM chat room's member
 * map. Other helpers enter a room through the voice-room tab, open the member list on a given tab,
 * and tap a row's operation menu. Other members' own phones are played by direct HTTP calls to the
 * server, and the JSON status of each call is compared with the status a test expects. Each test
 * then waits on server state, the room screen and the dialogs for the outcome.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.InviteUpSeatDialog;
import app.lantaren.dialog.RoomMemberListDialog;
import app.lantaren.dialog.SeatMenuDialog2;
import app.lantaren.mike.VoiceRoomHomeFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser;
import cn.lannenia.peanut.bean.VoiceRoomListInfoBean;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** A voice room's members: the member list from the online count, kicking a member out, making a room manager. */
@RunWith(RobolectricTestRunner.class)
public class RoomMemberTest {

    /**
     * Ann's login number, used both to make her account on the server and to log the app in.
     */
    private static final String PHONE = "13800000075";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Built when each test instance is created, which in JUnit happens only after startServer has
     * set the static server.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Room types on the server; logs in as VoiceRoomTest does. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        VoiceRoomState rooms = server.state.voiceRoom;
        // Types are added only once, since the server outlives each test; the ALL key is the one
        // enter later looks for among the list tabs.
        if (rooms.types.isEmpty()) {
            rooms.addType("All", "ALL").selected = true;
            rooms.addType("Fun", "FUN");
        }
        // Runs before login, so the app's first room list loads only after earlier tests' lives
        // are ended.
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // Only the room driver is closed after each test; the static server stays up for the whole
        // class.
        roomDriver.close();
    }

    private ServerState.Account account(String nickname) {
        ServerState.Account account = AppDriver.otherUser(server, nickname);
        return account;
    }

    /** The member enters the room from his own phone: on the server and in the room's chat room. */
    private static void joins(VoiceRoomState.Room room, ServerState.Account member) {
        // The server side: the member's uid joins the room's online set, which the kick assertions
        // later read.
        room.online.add(member.uid);
        // The IM side: a chat room member keyed by the uid as text, the same key the kick test
        // later checks is gone.
        ChatRoomMember chat = new ChatRoomMember(room.imRoomId, String.valueOf(member.uid));
        chat.setNick(member.nickname);
        // The extension's "user" entry is JSON text with uid and nick_name, built by string
        // concatenation from the account.
        chat.setExtension(Map.of("user", "{\"uid\":" + member.uid + ",\"nick_name\":\"" + member.nickname + "\"}"));
        chat.setOnline(true);
        // put replaces an earlier entry with the same account, so joining twice leaves one member.
        NimCore.room(room.imRoomId).members.put(chat.getAccount(), chat);
    }

    /** Opens tab 2 and taps the room's card; the room screen once it has entered. */
    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        AppDriver.tap(main.findViewById(R.id.tab_voice_room_cl));
        // Waits up to 10 for the home fragment to be added after the tab tap; its tag is its class
        // name.
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName()) != null, 10));
        VoiceRoomHomeFragment home = (VoiceRoomHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName());
        // A lambda can't assign a local variable, so the tab it finds is kept in an
        // AtomicReference.
        AtomicReference<VoiceRoomListFragment> all = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                // Among the home's child fragments, only a list whose "type" argument is ALL is
                // taken; if several match, the last one wins.
                if (fragment instanceof VoiceRoomListFragment && "ALL".equals(fragment.requireArguments().getString("type"))) {
                    all.set((VoiceRoomListFragment) fragment);
                }
            }
            // The wait goes on until the room's card has loaded into that list, not just until the
            // tab exists.
            return all.get() != null && cardPosition(all.get(), room.name) >= 0;
        }, 10));
        // Taps the card's ad_layout view in the row at the card's adapter position.
        AppDriver.tap(AppDriver.row(all.get().mRecyclerView, cardPosition(all.get(), room.name)).findViewById(R.id.ad_layout));
        VoiceRoomActivity screen = app.next(VoiceRoomActivity.class);
        assertNotNull(screen);
        // Entry counts as done only once the server has Ann in the room's online set.
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(me.uid), 10));
        return screen;
    }

    private static int cardPosition(VoiceRoomListFragment list, String name) {
        // No adapter yet means the list hasn't loaded; returning -1 keeps enter's wait going.
        if (list.mAdapter == null) {
            return -1;
        }
        for (int i = 0; i < list.mAdapter.getData().size(); i++) {
            VoiceRoomListInfoBean item = list.mAdapter.getData().get(i);
            if (item.getRoom() != null && name.equals(item.getRoom().getName())) {
                // Adds the header count because adapter rows come after the headers: with one
                // header, data item 0 is row 1.
                return i + list.mAdapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /** Taps the online count (unless the member list is open); the list's tab of the type, once loaded. */
    private VoiceRoomWaitUserFragment openMembers(VoiceRoomActivity room, int page, String type) {
        // The count is tapped only when the dialog isn't already up, so a second call with the
        // list open just switches tabs, as the manager and blacklist checks do.
        if (room.getSupportFragmentManager().findFragmentByTag("member_list") == null) {
            AppDriver.tap(room.binding.tvOnlineNum);
        }
        // This wait's result isn't asserted; the assertNotNull below fails instead if the dialog
        // never shows.
        AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("member_list") != null, 5);
        RoomMemberListDialog dialog = (RoomMemberListDialog) room.getSupportFragmentManager().findFragmentByTag("member_list");
        assertNotNull(dialog);
        ViewPager pager = dialog.binding.viewPager;
        // The page index depends on the viewer's tabs: for the host, 2 is online, 0 manager and 1
        // blacklist, while a plain member has only page 0.
        pager.setCurrentItem(page, false);
        AtomicReference<VoiceRoomWaitUserFragment> tab = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
                // A tab counts only once its view exists and its type argument matches, and the
                // wait also needs its adapter to be set.
                if (fragment instanceof VoiceRoomWaitUserFragment && fragment.getView() != null
                        && type.equals(fragment.requireArguments().getString("type"))) {
                    tab.set((VoiceRoomWaitUserFragment) fragment);
                }
            }
            return tab.get() != null && tab.get().mAdapter != null;
        }, 10));
        return tab.get();
    }

    /** Closes the member list, so the next tap on the online count loads it anew. */
    private static void reopen(VoiceRoomActivity room) {
        ((RoomMemberListDialog) room.getSupportFragmentManager().findFragmentByTag("member_list")).dismissAllowingStateLoss();
        // Waits until the tag is gone, so the next openMembers taps the count instead of reusing
        // the old dialog.
        AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("member_list") == null, 5);
    }

    /**
     * Returns the adapter row of the first member with that nickname, offset by the header count,
     * or -1 if none is listed.
     */
    private static int memberPosition(VoiceRoomWaitUserFragment list, String nick) {
        for (int i = 0; i < list.mAdapter.getData().size(); i++) {
            VoiceSeatWaitUser user = list.mAdapter.getData().get(i);
            if (nick.equals(user.getNick())) {
                return i + list.mAdapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /** Taps the member's operation button and then the menu item with the text. */
    private static void operate(VoiceRoomWaitUserFragment list, String nick, int item) {
        // The member may not be loaded yet, so his row position is awaited before the tap.
        assertTrue(AppDriver.waitUntil(() -> memberPosition(list, nick) >= 0, 10));
        // tv_invite is the row's operation button, which opens the menu.
        AppDriver.tap(AppDriver.row(list.mRecyclerView, memberPosition(list, nick)).findViewById(R.id.tv_invite));
        AtomicReference<SeatMenuDialog2> menu = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // The menu is a child of the list fragment and counts as found only once its view
            // exists.
            for (Fragment fragment : list.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SeatMenuDialog2 && fragment.getView() != null) {
                    menu.set((SeatMenuDialog2) fragment);
                }
            }
            return menu.get() != null;
        }, 5));
        // The item is matched by its resource string against each child's text, so every child of
        // the menu content is cast to TextView.
        String title = list.getString(item);
        ViewGroup content = menu.get().mBinding.content;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (title.equals(((TextView) content.getChildAt(i)).getText().toString())) {
                AppDriver.tap(content.getChildAt(i));
                // The condition never holds, so this only pauses until the wait's limit, giving
                // the tapped item's work time to run.
                AppDriver.waitUntil(() -> false, 1);
                return;
            }
        }
        // Reached when no child's text equals the title, which fails the test.
        throw new AssertionError("no menu item " + title);
    }

    /** The member enters the room again from his own phone; the server's status. */
    private static int entersAgain(VoiceRoomState.Room room, ServerState.Account member) throws Exception {
        // The token is issued for the member, not for Ann, so the server sees his own entry;
        // chat_room_id names the room.
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/live/user/enter?auth_token="
                + server.state.issueToken(member) + "&chat_room_id=" + room.chatRoomId);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Writing the body sends the POST with an empty JSON object.
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // For codes of 400 and up the body comes from the error stream, so the status is read from
        // the JSON whether or not the request failed.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("status").getAsInt();
        }
    }

    @Test
    public void hostKicksAMemberAndMakesAnotherAManager() throws Exception {
        // The server outlives each test, so a room Ann already owns is reused, and one is created
        // only if she has none.
        VoiceRoomState.Room mine = server.state.voiceRoom.roomOf(me.uid);
        if (mine == null) {
            mine = server.state.voiceRoom.createRoom(me.uid, "Ann's Room", "FUN");
        }
        server.state.voiceRoom.startLive(mine);
        ServerState.Account bob = account("Bob");
        ServerState.Account cat = account("Cat");
        joins(mine, bob);
        ServerState.Account dan = account("Dan");
        joins(mine, cat);
        joins(mine, dan);
        VoiceRoomActivity room = enter(mine);

        VoiceRoomWaitUserFragment online = openMembers(room, 2, "online");
        operate(online, "Bob", R.string.kickout_room);
        // After tv_cancel Bob still leaves the online set, but later he is missing from the
        // blacklist, unlike Dan, who is kicked with tv_confirm.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        VoiceRoomState.Room kickedFrom = mine;
        assertTrue(AppDriver.waitUntil(() -> !kickedFrom.online.contains(bob.uid), 10));
        // the server drops him from the IM chat room right after its online users
        assertTrue(AppDriver.waitUntil(() -> !NimCore.room(kickedFrom.imRoomId).members.containsKey(String.valueOf(bob.uid)), 10));
        // Worked count: Ann, Bob, Cat and Dan make four online, and with Bob gone the count shows
        // 3.
        assertTrue(AppDriver.waitUntil(() -> "3".equals(room.binding.tvOnlineNum.getText().toString()), 10));
        // Cat, who was never kicked, enters again with status 1000, while Bob, who was just
        // kicked, gets 1305 and stays out of the online set.
        assertEquals(1000, entersAgain(mine, cat));
        assertEquals(1305, entersAgain(mine, bob));
        assertFalse(mine.online.contains(bob.uid));

        // The list is closed and opened anew, so it reloads without Bob.
        reopen(room);
        VoiceRoomWaitUserFragment again = openMembers(room, 2, "online");
        assertTrue(AppDriver.waitUntil(() -> memberPosition(again, "Cat") >= 0, 10));
        assertEquals(-1, memberPosition(again, "Bob"));

        operate(again, "Cat", R.string.add_manager);
        // The manager item shows up both in the server's manager set and in a success toast.
        assertTrue(AppDriver.waitUntil(() -> kickedFrom.managers.contains(cat.uid), 10));
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.add_manager_success)
                .equals(ShadowToast.getTextOfLatestToast()), 5));
        operate(again, "Dan", R.string.kickout_room);
        // This time tv_confirm is tapped; Dan's later re-entry gets 1305, like Bob's.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(() -> !kickedFrom.online.contains(dan.uid), 10));
        assertEquals(1305, entersAgain(mine, dan));

        reopen(room);
        // Tabs are switched in the same open dialog: page 0 lists the managers with Cat, and page
        // 1 the blacklist with Dan but not Bob.
        VoiceRoomWaitUserFragment managers = openMembers(room, 0, "manager");
        assertTrue(AppDriver.waitUntil(() -> memberPosition(managers, "Cat") >= 0, 10));
        VoiceRoomWaitUserFragment blacklist = openMembers(room, 1, "blacklist");
        assertTrue(AppDriver.waitUntil(() -> memberPosition(blacklist, "Dan") >= 0, 10));
        assertEquals(-1, memberPosition(blacklist, "Bob"));
        // On a blacklist row the same button takes Dan off the list, after which he can enter
        // again with 1000.
        AppDriver.tap(AppDriver.row(blacklist.mRecyclerView, memberPosition(blacklist, "Dan")).findViewById(R.id.tv_invite));
        assertTrue(AppDriver.waitUntil(() -> memberPosition(blacklist, "Dan") < 0, 10));
        assertEquals(1000, entersAgain(mine, dan));
    }

    @Test
    public void anInvitedMemberAcceptsAndTakesASeat() {
        ServerState.Account host = account("Host");
        // Another account hosts this room, so Ann enters as a plain member.
        VoiceRoomActivity room = enter(roomDriver.living(host, "Moon Room", "FUN"));

        // the host's client invites Ann from its member list (SeatCommands.inviteSeat): the IM server hands her the notice
        JsonObject inviter = new JsonObject();
        // The inviter is nested as JSON text under "user", with uid, accid and nick taken from the
        // host account.
        inviter.addProperty("uid", host.uid);
        inviter.addProperty("accid", String.valueOf(host.uid));
        inviter.addProperty("nick", host.nickname);
        JsonObject notice = new JsonObject();
        notice.addProperty("command", "INVITE_SEAT");
        notice.addProperty("user", inviter.toString());
        notice.addProperty("custom_info", "1");
        // Delivered to Ann's uid as a custom notification carrying the notice's JSON text.
        NimCore.pushCustomNotification(String.valueOf(me.uid), notice.toString());

        InviteUpSeatDialog invitation = AppDriver.shown(room, InviteUpSeatDialog.class);
        assertNotNull(invitation);
        // The invitation's message is txt_invite_up_seat formatted with the inviter's nickname,
        // "Host".
        assertEquals(room.getString(R.string.txt_invite_up_seat, "Host"), invitation.binding.messageText.getText().toString());
        AppDriver.tap(invitation.binding.acceptText);
        // Accepting seats Ann in entry 1 of the seat adapter; the wait checks that the user there
        // has her uid.
        assertTrue(AppDriver.waitUntil(() -> room.getSeatAdapter().getData().get(1).getUser() != null
                && room.getSeatAdapter().getData().get(1).getUser().uid == me.uid, 10));
    }

    /** The member answers an invitation from his own phone: an apply of type PASSIVE for any seat. */
    private static void answersInvitation(VoiceRoomState.Room room, ServerState.Account member) throws Exception {
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/mike?operate=APPLY&apply_type=PASSIVE&apply_mike=-1"
                + "&live_record_id=" + room.liveRecordId + "&auth_token=" + server.state.issueToken(member));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // getInputStream throws for error responses, so a failed apply fails the test; closing the
        // stream just ends the call.
        connection.getInputStream().close();
    }

    /** In a room whose seats need approval, the member the host invited takes a seat; an uninvited answer is queued. */
    @Test
    public void hostInvitesAMemberWhoTakesASeatWithoutTheQueue() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Consent Room", "FUN");
        // The room is switched to need approval after it goes live and before anyone applies.
        mine.servingType = "CONSENT_REQUIRED";
        ServerState.Account bob = account("Bob");
        ServerState.Account cat = account("Cat");
        joins(mine, bob);
        joins(mine, cat);
        VoiceRoomActivity room = enter(mine);

        // Only Bob is invited, from the online tab of Ann's member list.
        operate(openMembers(room, 2, "online"), "Bob", R.string.txt_invite_seat);
        // Both members answer with the same passive apply, so the only difference between them is
        // whom the host invited.
        answersInvitation(mine, bob);
        answersInvitation(mine, cat);
        assertTrue(AppDriver.waitUntil(() -> room.getSeatAdapter().getData().get(1).getUser() != null
                && room.getSeatAdapter().getData().get(1).getUser().uid == bob.uid, 10));
        // Bob went straight to seat entry 1 with no apply left, while Cat's apply stays queued on
        // the server.
        assertFalse(mine.seatApplies.containsKey(bob.uid));
        assertTrue(mine.seatApplies.containsKey(cat.uid));
    }

    @Test
    public void aMemberWhoIsNoManagerGetsNoKickItem() {
        ServerState.Account host = account("Host");
        VoiceRoomState.Room moon = roomDriver.living(host, "Moon Room", "FUN");
        ServerState.Account bob = account("Bob");
        joins(moon, bob);
        VoiceRoomActivity room = enter(moon);

        // Ann isn't the host here, so the online list is page 0.
        VoiceRoomWaitUserFragment online = openMembers(room, 0, "online");
        assertTrue(AppDriver.waitUntil(() -> memberPosition(online, "Bob") >= 0, 10));
        View bobRow = AppDriver.row(online.mRecyclerView, memberPosition(online, "Bob"));
        // Without manager rights, the row's operation button isn't visible.
        assertTrue(bobRow.findViewById(R.id.tv_invite).getVisibility() != View.VISIBLE);
        // The dialog's pager holds just that one page, with no manager or blacklist tab.
        assertEquals(1, ((RoomMemberListDialog) room.getSupportFragmentManager().findFragmentByTag("member_list"))
                .binding.viewPager.getAdapter().getCount());
    }
}
