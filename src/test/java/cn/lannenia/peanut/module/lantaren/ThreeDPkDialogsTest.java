package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

import app.notice.filter.AppPrefs;
import app.pk.dialog.PkInviteDialog;
import app.pk.dialog.PkMatchingDialog;
import app.pk.dialog.PkSettingDialog;
import app.pk.dialog.PridaTecFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The dialogs of 3D PK (dbeat://live/pk_disco/enter, PridaTecFragment): the host's PK settings (PkSettingDialog),
 * waiting for a random partner (PkMatchingDialog) and answering another room's invite (PkInviteDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDPkDialogsTest {

    private static final String PHONE = "13800001313";
    private static final String LINK = "dbeat://live/pk_disco/enter";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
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
        roomDriver.endLives();
        server.state.roomMatch.waiting = 0;
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private static PridaTecFragment panel(LantaRenActivity room) throws Exception {
        RoomDiscoTest.tapPlayItem(room, LINK);
        PridaTecFragment panel = AppDriver.shown(room, PridaTecFragment.class);
        assertNotNull(panel);
        return panel;
    }

    /** Bob, host of from, invites room to 3D PK from his phone. */
    private void invite(ServerState.Account bob, VoiceRoomState.Room from, VoiceRoomState.Room room) throws Exception {
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/disco/match/invite?auth_token="
                + server.state.issueToken(bob));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        String body = "{\"room_id\":" + from.id + ",\"target_room_id\":" + room.id + "}";
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
    }

    @Test
    public void hostSetsPkTimeAndClosesInvites() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        PridaTecFragment pk = panel(room);
        pk.requireView().findViewById(R.id.pkSetTv).performClick();
        PkSettingDialog setting = AppDriver.shown(room, PkSettingDialog.class);
        assertNotNull(setting);
        setting.requireView().findViewById(R.id.timeThirtyRbt).performClick();
        setting.requireView().findViewById(R.id.open_pk_invite_switcher).performClick();
        setting.requireView().findViewById(R.id.pk_set_confirm_tv).performClick();
        assertTrue(AppDriver.waitUntil(() -> server.state.welraLix.settings.containsKey(mine.id), 10));
        int[] saved = server.state.welraLix.settings.get(mine.id);
        assertEquals(30, saved[0]);
        assertEquals(1, saved[1]);
        assertEquals(0, saved[2]);
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkSettingDialog.class.getName()) == null, 10));
        assertEquals(room.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostGivesUpWaitingForARandomPartner() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        PridaTecFragment pk = panel(room);
        pk.requireView().findViewById(R.id.pkRandomStartButtonTv).performClick();
        PkMatchingDialog matching = AppDriver.shown(room, PkMatchingDialog.class);
        assertNotNull(matching);
        assertEquals(mine.id, server.state.roomMatch.waiting);
        TextView giveUp = matching.requireView().findViewById(R.id.pkGiveUpTxt);
        assertEquals(room.getString(R.string.text_give_up), giveUp.getText().toString());
        giveUp.performClick();
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkMatchingDialog.class.getName()) == null, 10));
        assertEquals(0, server.state.roomMatch.waiting);
    }

    @Test
    public void hostAcceptsAnInvite() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        invite(bob, bobs, mine);
        PkInviteDialog dialog = AppDriver.shown(room, PkInviteDialog.class);
        assertNotNull(dialog);
        TextView hint = dialog.requireView().findViewById(R.id.pkInviterHintTxt);
        assertEquals(room.getString(R.string.txt_room_3d_pk_inviter_hint, "Bob Room"), hint.getText().toString());
        dialog.requireView().findViewById(R.id.acceptPkTxt).performClick();
        assertTrue(AppDriver.waitUntil(() -> Long.valueOf(bobs.id).equals(server.state.roomMatch.matched.get(mine.id)), 10));
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().getRoomInfo().getDisco_matching_info() != null
                && LantaRenManager.Companion.getInstance().getRoomInfo().getDisco_matching_info().getRoom_id() == bobs.id, 10));
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkInviteDialog.class.getName()) == null, 10));
    }

    @Test
    public void anInviteNoLongerOpenCannotBeAccepted() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        invite(bob, bobs, mine);
        PkInviteDialog dialog = AppDriver.shown(room, PkInviteDialog.class);
        assertNotNull(dialog);
        // Bob's room gave it up before Ann answers.
        server.state.roomMatch.invites.clear();
        dialog.requireView().findViewById(R.id.acceptPkTxt).performClick();
        assertTrue(AppDriver.waitUntil(() -> "邀请已失效".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(server.state.roomMatch.matched.containsKey(mine.id));
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkInviteDialog.class.getName()) == null, 10));
    }
}
