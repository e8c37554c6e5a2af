/*
 * Robolectric tests for the 3D PK panel that the room's play item link opens, run against a local
 * server whose state stands for the other rooms. Each test makes live rooms on the server, then
 * enters Ann's room as host. Most tests open the panel with panel; one taps the link directly and
 * expects only a hint. The tests check the effects of each dialog both in the UI and in server
 * state: invites, saved PK settings, the random-match waiting slot, matched room pairs and the
 * score lists. The server is static and shared by every test, so logIn clears live rooms, the
 * waiting slot and scores, and close clears matched pairs. invite and rankPage drive other
 * accounts and the rank list dialog.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.pkrank.ThreeDPkRankFragment;
import app.notice.filter.AppPrefs;
import app.pk.dialog.PkGameListDialog;
import app.pk.dialog.PkInviteDialog;
import app.pk.dialog.PkMatchingDialog;
import app.pk.dialog.PkRuleDialog;
import app.pk.dialog.PkSettingDialog;
import app.pk.dialog.VoiceRoomPkFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.threedpk.adapter.ThreeDPkRankAdapter;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.RoomMatchState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * 3D PK from the settings panel's dbeat://live/pk_disco/enter (VoiceRoomPkFragment): the host reads the rules
 * (PkRuleDialog) and invites a listed room; while a disco match runs the panel only says so. Its dialogs: the host's
 * PK settings (PkSettingDialog), waiting for a random partner (PkMatchingDialog), answering another room's invite
 * (PkInviteDialog), and the rank lists (the title ▸ PkGameListDialog): the room's players by points (the top three
 * above the list) and the record with the matched room's players.
 */
@RunWith(RobolectricTestRunner.class)
public class Room3dPkTest {

    private static final String PHONE = "13800000173";
    /**
     * The play item link that opens the 3D PK panel. It is tapped through RoomDiscoTest's helper.
     */
    private static final String LINK = "dbeat://live/pk_disco/enter";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Initialized per test instance after startServer has set server, so it gets the running
     * server.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // Removes rooms left live by earlier tests, so the invite list only contains rooms this
        // test creates.
        roomDriver.endLives();
        server.state.roomMatch.waiting = 0;
        // Scores from earlier tests would otherwise change the rank pages' order and row counts.
        server.state.welraLix.scores.clear();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // Matched pairs persist on the shared server. Clearing them after each test keeps later
        // tests from starting already matched.
        server.state.roomMatch.matched.clear();
        roomDriver.close();
    }

    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Entering alone is not enough: the room must report Ann as anchor before host-only panel
        // actions work.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    /** The play item's link opens the 3D PK panel. */
    private static VoiceRoomPkFragment panel(VoiceRoomActivity room) throws Exception {
        RoomDiscoTest.tapPlayItem(room, LINK);
        VoiceRoomPkFragment panel = AppDriver.shown(room, VoiceRoomPkFragment.class);
        assertNotNull(panel);
        return panel;
    }

    /** Bob, host of from, invites room to 3D PK from his phone. */
    private void invite(ServerState.Account bob, VoiceRoomState.Room from, VoiceRoomState.Room room) throws Exception {
        // The invite is sent with Bob's token, so the server records it as coming from Bob's room.
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/disco/match/invite?auth_token="
                + server.state.issueToken(bob));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        String body = "{\"room_id\":" + from.id + ",\"target_room_id\":" + room.id + "}";
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // A reply without "status":1000 fails the test here. An HTTP error status throws
        // IOException from getInputStream instead.
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
    }

    /** Opens the 3D PK panel and its rank lists; answers the page of rankType. */
    private static ThreeDPkRankFragment rankPage(VoiceRoomActivity room, int rankType) throws Exception {
        // Tapping the panel title opens the rank list dialog. This needs the panel to be open
        // first, which panel ensures.
        AppDriver.tap(panel(room).requireView().findViewById(R.id.roomPK3DTitleIv));
        PkGameListDialog ranks = AppDriver.shown(room, PkGameListDialog.class);
        assertNotNull(ranks);
        ((ViewPager) ranks.requireView().findViewById(R.id.gameViewPager)).setCurrentItem(rankType, false);
        // The page fragment is created and resumed asynchronously after the pager moves, so the
        // test waits. Once the wait succeeds, it looks the page up again to return it.
        assertTrue(AppDriver.waitUntil(() -> page(ranks, rankType) != null, 10));
        return page(ranks, rankType);
    }

    private static ThreeDPkRankFragment page(PkGameListDialog ranks, int rankType) {
        // Only a resumed page whose rank type matches counts. That skips pages the pager has
        // created but is not showing.
        for (Fragment fragment : ranks.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ThreeDPkRankFragment && fragment.isResumed()
                    && ((ThreeDPkRankFragment) fragment).getRankType() == rankType) {
                return (ThreeDPkRankFragment) fragment;
            }
        }
        // Null means no such page is resumed yet. rankPage keeps polling until it is.
        return null;
    }

    private static String text(ThreeDPkRankFragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static ThreeDPkRankAdapter list(ThreeDPkRankFragment page) {
        return (ThreeDPkRankAdapter) ((RecyclerView) page.requireView().findViewById(R.id.welraLixRankRv)).getAdapter();
    }

    @Test
    public void hostInvitesAListedRoom() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(AppDriver.otherUser(server, "Bob"), "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity room = enter(mine);
        VoiceRoomPkFragment pk = panel(room);
        RecyclerView list = pk.requireView().findViewById(R.id.rv_list);
        // Bob's room is the only other live room, so the invite list should have exactly one row.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        // The rules first: the description icon shows them; "I know" closes them.
        AppDriver.tap(pk.requireView().findViewById(R.id.pkDescIv));
        // The lambda cannot assign a local variable, so the dialog found inside the wait is kept
        // in an AtomicReference.
        AtomicReference<PkRuleDialog> rule = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            rule.set((PkRuleDialog) room.getSupportFragmentManager().findFragmentByTag(PkRuleDialog.class.getName()));
            // Both conditions are needed: the dialog must be registered and its view created
            // before the test reads its text.
            return rule.get() != null && rule.get().getView() != null;
        }, 10));
        TextView text = rule.get().requireView().findViewById(R.id.pkRuleContentTv);
        assertFalse(text.getText().toString().isEmpty());
        AppDriver.tap(rule.get().requireView().findViewById(R.id.pkRuleIKnowTxt));
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkRuleDialog.class.getName()) == null, 10));
        // The first and only row is Bob's room. Tapping invite there should close the panel and
        // leave an invite on the server.
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.inviteTv));
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(VoiceRoomPkFragment.class.getName()) == null, 10));
        // The server keeps invites in a map. The test picks the one sent from Ann's room and
        // checks its target is Bob's room.
        RoomMatchState.Invite invite = server.state.roomMatch.invites.values().stream()
                .filter(i -> i.fromRoom == mine.id).findFirst().orElse(null);
        assertNotNull(invite);
        assertEquals(bobs.id, invite.toRoom);
    }

    @Test
    public void aRunningDiscoMatchOnlyGivesAHint() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        // The game type is set before entering, so the room Ann joins already has a disco match
        // running.
        mine.gameType = "DISCO_MATCH";
        VoiceRoomActivity room = enter(mine);
        // The link is tapped directly, not through panel, because panel would fail when no panel
        // opens.
        RoomDiscoTest.tapPlayItem(room, LINK);
        assertEquals(room.getString(R.string.txt_sud_disco_pk_hint_1), ShadowToast.getTextOfLatestToast());
        // Besides the toast, no PK panel may have been added.
        assertNull(room.getSupportFragmentManager().findFragmentByTag(VoiceRoomPkFragment.class.getName()));
    }

    @Test
    public void hostSetsPkTimeAndClosesInvites() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        VoiceRoomPkFragment pk = panel(room);
        AppDriver.tap(pk.requireView().findViewById(R.id.pkSetTv));
        PkSettingDialog setting = AppDriver.shown(room, PkSettingDialog.class);
        assertNotNull(setting);
        // The thirty option should be saved as 30 in the first slot of the stored settings.
        AppDriver.tap(setting.requireView().findViewById(R.id.timeThirtyRbt));
        AppDriver.tap(setting.requireView().findViewById(R.id.open_pk_invite_switcher));
        AppDriver.tap(setting.requireView().findViewById(R.id.pk_set_confirm_tv));
        // Settings are stored per room id. The wait covers the asynchronous request sent on
        // confirm.
        assertTrue(AppDriver.waitUntil(() -> server.state.welraLix.settings.containsKey(mine.id), 10));
        // The test expects the stored triple to be 30, 1, 0 after choosing thirty and tapping the
        // invite switch once.
        int[] saved = server.state.welraLix.settings.get(mine.id);
        assertEquals(30, saved[0]);
        assertEquals(1, saved[1]);
        assertEquals(0, saved[2]);
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkSettingDialog.class.getName()) == null, 10));
        // The success toast shows only after the save, so it is checked once the dialog is gone.
        assertEquals(room.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostGivesUpWaitingForARandomPartner() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        VoiceRoomPkFragment pk = panel(room);
        AppDriver.tap(pk.requireView().findViewById(R.id.pkRandomStartButtonTv));
        PkMatchingDialog matching = AppDriver.shown(room, PkMatchingDialog.class);
        assertNotNull(matching);
        // While the matching dialog is up, the server's waiting slot holds Ann's room id.
        assertEquals(mine.id, server.state.roomMatch.waiting);
        TextView giveUp = matching.requireView().findViewById(R.id.pkGiveUpTxt);
        assertEquals(room.getString(R.string.text_give_up), giveUp.getText().toString());
        AppDriver.tap(giveUp);
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkMatchingDialog.class.getName()) == null, 10));
        // Giving up must empty the waiting slot again. Zero is the same value logIn uses for no
        // room waiting.
        assertEquals(0, server.state.roomMatch.waiting);
    }

    @Test
    public void hostAcceptsAnInvite() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        // The invite arrives from outside the app. The PkInviteDialog is then expected to appear
        // in Ann's room without any tap.
        invite(bob, bobs, mine);
        PkInviteDialog dialog = AppDriver.shown(room, PkInviteDialog.class);
        assertNotNull(dialog);
        TextView hint = dialog.requireView().findViewById(R.id.pkInviterHintTxt);
        // The hint text is formatted with the inviting room's name.
        assertEquals(room.getString(R.string.txt_room_3d_pk_inviter_hint, "Bob Room"), hint.getText().toString());
        AppDriver.tap(dialog.requireView().findViewById(R.id.acceptPkTxt));
        // bobs.id is boxed so equals can compare it with the map's value. A missing entry (null)
        // then gives false rather than an exception.
        assertTrue(AppDriver.waitUntil(() -> Long.valueOf(bobs.id).equals(server.state.roomMatch.matched.get(mine.id)), 10));
        // The client's room info must also be updated with match info pointing to Bob's room. The
        // null check keeps the wait from throwing before that info arrives.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo().getDisco_matching_info() != null
                && CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo().getDisco_matching_info().getRoom_id() == bobs.id, 10));
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkInviteDialog.class.getName()) == null, 10));
    }

    @Test
    public void anInviteNoLongerOpenCannotBeAccepted() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        invite(bob, bobs, mine);
        PkInviteDialog dialog = AppDriver.shown(room, PkInviteDialog.class);
        assertNotNull(dialog);
        // Bob's room gave it up before Ann answers.
        server.state.roomMatch.invites.clear();
        AppDriver.tap(dialog.requireView().findViewById(R.id.acceptPkTxt));
        // Accepting an invite the server no longer holds gives this toast.
        assertTrue(AppDriver.waitUntil(() -> "邀请已失效".equals(ShadowToast.getTextOfLatestToast()), 10));
        // A failed accept must not record any match for Ann's room.
        assertFalse(server.state.roomMatch.matched.containsKey(mine.id));
        // The invite dialog still closes after the failure.
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkInviteDialog.class.getName()) == null, 10));
    }

    @Test
    public void hostSeesTheRoomsPlayersByPoints() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        ServerState.Account cid = AppDriver.otherUser(server, "Cid");
        ServerState.Account dan = AppDriver.otherUser(server, "Dan");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        // Points: Ann 50, Bob 90, Cid 70, Dan 10. Sorted by points, Bob, Cid and Ann fill the top
        // three, leaving only Dan for the list below.
        server.state.welraLix.addScore(mine.id, me.uid, 50, 1);
        server.state.welraLix.addScore(mine.id, bob.uid, 90, 2);
        server.state.welraLix.addScore(mine.id, cid.uid, 70, 1);
        server.state.welraLix.addScore(mine.id, dan.uid, 10, 0);
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        // Page 0 is the room's own players by points.
        ThreeDPkRankFragment page = rankPage(room, 0);
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(page, R.id.firstNameTxt)), 10));
        assertEquals("Cid", text(page, R.id.secondNameTxt));
        assertEquals("Ann", text(page, R.id.thirdNameTxt));
        // The first place's record text is formatted with Bob's 90 points as a long.
        assertEquals(room.getString(R.string.txt_room_3d_pk_seat_contribution_point, 90L), text(page, R.id.firstRecordTxt));
        assertEquals(1, list(page).getData().size());
        assertEquals("Dan", list(page).getData().get(0).getNick_name());
        // The empty view stays hidden while there are players.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.rankEmptyView).getVisibility());

        // a new round: only Bob has points; the page, shown again, drops the others
        server.state.welraLix.scores.clear();
        // After the clear, Bob's 20 points are the only score left for Ann's room.
        server.state.welraLix.addScore(mine.id, bob.uid, 20, 0);
        // The page's view sits directly in the ViewPager. Moving to page 1 and back makes page 0
        // show and load again.
        ViewPager pager = (ViewPager) page.requireView().getParent();
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        // With one player, the list under the top three is empty, and the second and third names
        // are blanked rather than keeping old values.
        assertTrue(AppDriver.waitUntil(() -> list(page).getData().isEmpty(), 10));
        assertEquals("Bob", text(page, R.id.firstNameTxt));
        assertEquals("", text(page, R.id.secondNameTxt));
        assertEquals("", text(page, R.id.thirdNameTxt));
    }

    @Test
    public void theRecordAlsoListsTheMatchedRoomsPlayers() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        // The match is stored in both directions, so each room finds its partner.
        server.state.roomMatch.matched.put(mine.id, bobs.id);
        server.state.roomMatch.matched.put(bobs.id, mine.id);
        // Ann's room has Ann with 50 points and last value 3, and Bob's room has Bob with 80 and
        // last value 4.
        server.state.welraLix.addScore(mine.id, me.uid, 50, 3);
        server.state.welraLix.addScore(bobs.id, bob.uid, 80, 4);
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        // Page 1 is the record that includes the matched room's players.
        ThreeDPkRankFragment page = rankPage(room, 1);
        // Across both rooms, Bob's 80 ranks above Ann's 50, so Bob is first and Ann second.
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(page, R.id.firstNameTxt)), 10));
        assertEquals("Ann", text(page, R.id.secondNameTxt));
        // The first place's other text is formatted with Bob's last score value, 4, as a long.
        assertEquals(room.getString(R.string.txt_room_3d_pk_seat_record, 4L), text(page, R.id.firstOtherTxt));
        assertEquals(View.GONE, page.requireView().findViewById(R.id.rankEmptyView).getVisibility());
    }
}
