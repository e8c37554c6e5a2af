/*
 * Exercises two items of the host's room settings panel. Each test creates a living room with
 * RoomDriver and enters it as host. The heart count is toggled twice through toggleHeartCount and
 * checked both on the room manager and in the server's seatHeart set, keyed by the room's live
 * record id. The animation item flips MainApplication's static playAnimEnabled flag and toasts its
 * new state.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;




import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.lantaren.dialog.SeatSelectDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Items of the room settings panel (VoiceRoomSetDialog) as the host in his own room: the seats' heart count
 * (SeatSelectDialog) and the play animations.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelItemsTest {

    private static final String PHONE = "13800000099";
    /**
     * Assigned in startServer; JUnit creates each test instance afterwards, so roomDriver sees it.
     */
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

    /** The heart count dialog that the panel's heart item opened; its start button toggles the count. */
    private static void toggleHeartCount(VoiceRoomActivity room) throws Exception {
        // The lookup comes right after the tap, so the panel item must have added the dialog by
        // then; it is found by its class name as tag.
        RoomDriver.tapPanelItem(room, "heart");
        SeatSelectDialog hearts = (SeatSelectDialog) room.getSupportFragmentManager()
                .findFragmentByTag(SeatSelectDialog.class.getName());
        assertNotNull(hearts);
        AppDriver.tap(hearts.requireView().findViewById(R.id.tv_clear));
        // Waits until the dialog has closed itself, so the next toggle opens a fresh one.
        assertTrue(AppDriver.waitUntil(() -> room.getSupportFragmentManager()
                .findFragmentByTag(SeatSelectDialog.class.getName()) == null, 10));
    }

    @Test
    public void heartCountIsTurnedOnAndOff() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Heart Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enterAsHost(main, room, me);
        // A new room starts with the heart count off.
        assertFalse(CurrentVoiceRoomManager.Companion.getInstance().isGroupHeartOpened());
        toggleHeartCount(screen);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isGroupHeartOpened(), 10));
        // The server records the count by the room's liveRecordId, so the set must contain it
        // while on and lack it after the second toggle.
        assertTrue(server.state.seatHeart.counting.contains(room.liveRecordId));
        toggleHeartCount(screen);
        assertTrue(AppDriver.waitUntil(() -> !CurrentVoiceRoomManager.Companion.getInstance().isGroupHeartOpened(), 10));
        assertFalse(server.state.seatHeart.counting.contains(room.liveRecordId));
    }

    @Test
    public void playAnimTurnsTheAnimationsOffAndOn() throws Exception {
        VoiceRoomActivity screen = roomDriver.enterAsHost(main, roomDriver.living(me, "Anim Room", "FUN"), me);
        // The flag is static and outlives the test. Two taps flip it off and back on, so it ends
        // true, as it began, with a matching toast each time.
        assertTrue(MainApplication.playAnimEnabled);
        RoomDriver.tapPanelItem(screen, "play_anim");
        assertFalse(MainApplication.playAnimEnabled);
        assertEquals(screen.getString(R.string.toast_room_more_anim_off), ShadowToast.getTextOfLatestToast());
        RoomDriver.tapPanelItem(screen, "play_anim");
        assertTrue(MainApplication.playAnimEnabled);
        assertEquals(screen.getString(R.string.toast_room_more_anim_on), ShadowToast.getTextOfLatestToast());
    }
}
