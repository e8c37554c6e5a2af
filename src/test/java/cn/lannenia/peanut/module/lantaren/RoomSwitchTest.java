/*
 * Checks the host's game-mode switch end to end. The test creates a living FUN room on the local
 * server and enters it as host. It then starts PlayModeActivity with the same extras the panel's
 * confirm passes. It waits until both the app's current room info and the server's room record
 * report the TURTLE game. Finally it advances the main looper past the switch dialog's progress
 * and checks that the activity finishes with SwitchRoomDialog gone. The server starts once for the
 * class, and each test logs in afresh and closes its rooms afterwards.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.lantaren.dialog.SwitchRoomDialog;
import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.bean.VRInfoUpdate;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import navigation.ActivityNavigator;
import roomdialog.PlayModeActivity;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The room's game-mode switch: PlayModeActivity hands the extras that the settings panel's game-mode confirm
 * (VoiceRoomSetDialog.startGameMode) gives it to SwitchRoomDialog, which changes the room's game on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSwitchTest {

    private static final String PHONE = "13800000098";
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

    @Test
    public void gameModeSwitchesTheRoomToTheTurtleGame() {
        VoiceRoomState.Room room = roomDriver.living(me, "Turtle Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enterAsHost(main, room, me);
        // what the panel's game-mode confirm starts: enter the TURTLE game
        Bundle extras = new Bundle();
        // Only the live record id, the room id and the target game are filled in; the nulls and
        // zeros are left empty. The keys "object" and "type" must match what PlayModeActivity
        // reads from its extras.
        extras.putParcelable("object", new VRInfoUpdate(room.liveRecordId, room.id, "TURTLE", null, null, 0, 0));
        extras.putBoolean("type", false);
        ActivityNavigator.navigate(screen, PlayModeActivity.class, extras);
        PlayModeActivity switching = app.next(PlayModeActivity.class);
        assertNotNull(switching);
        // Both sides are checked. The manager's room info shows the app took the new game from the
        // response, and room.gameType below shows the server applied it.
        assertTrue(AppDriver.waitUntil(() -> "TURTLE".equals(
                CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo().getVoice_room().getGame_type()), 10));
        assertEquals("TURTLE", room.gameType);
        // the progress runs to 100 in 1.5 s, then the dialog closes and its screen with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppDriver.waitUntil(switching::isFinishing, 10));
        // The dialog is looked up by its full class name, the tag it is added under.
        assertNull(switching.getSupportFragmentManager().findFragmentByTag(SwitchRoomDialog.class.getName()));
    }
}
