package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.pk.dialog.PkRuleDialog;
import app.pk.dialog.PridaTecFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.RoomMatchState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * 3D PK from the settings panel's dbeat://live/pk_disco/enter (PridaTecFragment): the host reads the rules
 * (PkRuleDialog) and invites a listed room;
 * while a disco match runs the panel only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class Room3dPkTest {

    private static final String PHONE = "13800000173";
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
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private LantaRenActivity enter(VoiceRoomState.Room room) {
        LantaRenActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    private static PridaTecFragment panel(LantaRenActivity room) {
        AtomicReference<PridaTecFragment> found = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PridaTecFragment && fragment.getView() != null) {
                    found.set((PridaTecFragment) fragment);
                }
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    @Test
    public void hostInvitesAListedRoom() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(AppDriver.otherUser(server, "Bob"), "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        LantaRenActivity room = enter(mine);
        RoomDiscoTest.tapPlayItem(room, LINK);
        PridaTecFragment pk = panel(room);
        assertNotNull(pk);
        RecyclerView list = pk.requireView().findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        // The rules first: the description icon shows them; "I know" closes them.
        pk.requireView().findViewById(R.id.pkDescIv).performClick();
        AtomicReference<PkRuleDialog> rule = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            rule.set((PkRuleDialog) room.getSupportFragmentManager().findFragmentByTag(PkRuleDialog.class.getName()));
            return rule.get() != null && rule.get().getView() != null;
        }, 10));
        TextView text = rule.get().requireView().findViewById(R.id.pkRuleContentTv);
        assertFalse(text.getText().toString().isEmpty());
        rule.get().requireView().findViewById(R.id.pkRuleIKnowTxt).performClick();
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PkRuleDialog.class.getName()) == null, 10));
        AppDriver.row(list, 0).findViewById(R.id.inviteTv).performClick();
        assertTrue(AppDriver.waitUntil(() ->
                room.getSupportFragmentManager().findFragmentByTag(PridaTecFragment.class.getName()) == null, 10));
        RoomMatchState.Invite invite = server.state.roomMatch.invites.values().stream()
                .filter(i -> i.fromRoom == mine.id).findFirst().orElse(null);
        assertNotNull(invite);
        assertEquals(bobs.id, invite.toRoom);
    }

    @Test
    public void aRunningDiscoMatchOnlyGivesAHint() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        mine.gameType = "DISCO_MATCH";
        LantaRenActivity room = enter(mine);
        RoomDiscoTest.tapPlayItem(room, LINK);
        assertEquals(room.getString(R.string.txt_sud_disco_pk_hint_1), ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag(PridaTecFragment.class.getName()));
    }
}
