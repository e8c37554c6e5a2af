/*
 * Drives the host's room settings panel through RoomDriver.tapPanelItem and RoomDriver.openPanel,
 * using item keys such as offLine, setting and audio. Each test creates a fresh room owned by the
 * logged-in user and enters it as host. Effects are read back from CurrentVoiceRoomManager, from
 * the server room found by the app's current room id, and from the latest toast.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;
import cn.lannenia.peanut.module.lantaren.module.creator.VoiceRoomOpenActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.IconTextItem;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** The room settings panel (VoiceRoomSetDialog) as the host in his own room: offline mode, game mode, settings, audio. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsPanelTest {

    private static final String PHONE = "13800000093";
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

    /** Enters my own living room through the app's room route. */
    private VoiceRoomActivity enter() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Panel Room", "FUN");
        // The room belongs to the logged-in user, and RoomDriver.enterAsHost enters it as its
        // host.
        return roomDriver.enterAsHost(main, room, me);
    }

    private VoiceRoomState.Room current() {
        return server.state.voiceRoom.rooms.get(CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId());
    }

    /** The subtitles of a panel list's items. */
    private static String subtitles(VoiceRoomSetDialog panel, int list) {
        // Each subtitle is followed by a space, so contains("game ") matches only a subtitle
        // ending in game; a subtitle settings would not match "setting ".
        StringBuilder all = new StringBuilder();
        RecyclerView view = panel.requireView().findViewById(list);
        // The adapter's data holds IconTextItem entries; any other type fails the cast.
        for (Object item : ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData()) {
            all.append(((IconTextItem) item).getSubtitle()).append(' ');
        }
        return all.toString();
    }

    @Test
    public void offLineGoesToTheServer() throws Exception {
        VoiceRoomActivity room = enter();
        // Host mode starts off; confirming the offLine item must turn it on.
        assertFalse(CurrentVoiceRoomManager.Companion.getInstance().isHostMode());
        RoomDriver.tapPanelItem(room, "offLine");
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The change waits for the confirm button of the CommonDialog that the item opens.
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isHostMode(), 10));
        // The server stores offline mode as 1.
        assertEquals(1, current().offlineMode);
        assertEquals(room.getString(R.string.toast_offline_mode_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePanelOffersNoGameModeItem() {
        // startGameMode (the "game" item, with its game_switch_tip toast outside nine-seat rooms) is listed by neither
        // grid, so the host's panel has no such item to tap.
        VoiceRoomActivity room = enter();
        VoiceRoomSetDialog panel = RoomDriver.openPanel(room);
        String more = subtitles(panel, R.id.room_set_more_list_rv);
        String play = subtitles(panel, R.id.room_set_play_list_rv);
        // more is also the failure message, so a failure prints every subtitle found.
        assertTrue(more, more.contains("offLine ") && more.contains("setting "));
        assertFalse(more.contains("game ") || play.contains("game "));
    }

    @Test
    public void settingOpensTheRoomEditScreenWhichSavesTheRoom() throws Exception {
        me.avatar = server.baseUrl() + "ann.png"; // the room's cover on the edit screen
        VoiceRoomActivity room = enter();
        RoomDriver.tapPanelItem(room, "setting");
        // The room may record other started activities; the loop drops each one until it reaches
        // VoiceRoomOpenActivity, and ends at null if that screen never started.
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        while (started != null && !VoiceRoomOpenActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(room).getNextStartedActivityForResult();
        }
        assertNotNull(started);
        assertEquals(1, started.requestCode);
        Intent intent = started.intent;
        assertNotNull(intent.getExtras());
        assertFalse(intent.getExtras().isEmpty());

        // a new name saved: the server keeps it and the room shows it
        VoiceRoomOpenActivity edit = app.open(VoiceRoomOpenActivity.class, intent);
        EditText name = edit.findViewById(R.id.et_room_name);
        // The name field fills once the screen has loaded the room, so the old name is polled for
        // before being replaced.
        assertTrue(AppDriver.waitUntil(() -> "Panel Room".equals(name.getText().toString()), 10));
        name.setText("Ann's Den");
        AppDriver.tap(edit.findViewById(R.id.tvRoomOpenTxt));
        // Finishing marks the save as done; then both the server room and the room screen's title
        // must carry the new name.
        assertTrue(AppDriver.waitUntil(edit::isFinishing, 10));
        assertEquals("Ann's Den", current().name);
        assertEquals("Ann's Den", room.binding.tvChatRoomName.getText().toString());
    }

    @Test
    public void audioTogglesTheRoomSound() throws Exception {
        VoiceRoomActivity room = enter();
        // The room starts with its sound on. Each tap of the audio item flips isMicOn and toasts
        // the new state, so two taps return it to on.
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isMicOn());
        RoomDriver.tapPanelItem(room, "audio");
        assertFalse(CurrentVoiceRoomManager.Companion.getInstance().isMicOn());
        assertEquals(room.getString(R.string.toast_room_more_audio_off), ShadowToast.getTextOfLatestToast());
        RoomDriver.tapPanelItem(room, "audio");
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isMicOn());
        assertEquals(room.getString(R.string.toast_room_more_audio_on), ShadowToast.getTextOfLatestToast());
    }
}
