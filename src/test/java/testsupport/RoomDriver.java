package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.lannenia.peanut.module.lantaren.LantaRenActivity;
import cn.lannenia.peanut.module.lantaren.LantaRenEntry;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;

/**
 * Voice rooms for the room tests, next to {@link AppDriver}: a clean start in @Before, entering a living room as a
 * tapped card does, and leaving it in @After.
 */
public final class RoomDriver {

    private final AppDriver app;
    private final LocalServer server;

    public RoomDriver(AppDriver app, LocalServer server) {
        this.app = app;
        this.server = server;
    }

    /** For @Before: the rooms of earlier tests are no longer living, so room lists and matching see only new ones. */
    public void endLives() {
        for (VoiceRoomState.Room room : server.state.voiceRoom.rooms.values()) {
            room.living = false;
        }
    }

    /** A new room of owner, living. */
    public VoiceRoomState.Room living(ServerState.Account owner, String name, String type) {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(owner.uid, name, type);
        server.state.voiceRoom.startLive(room);
        return room;
    }

    /**
     * Starts the live of room unless it is living, enters it from activity through the app's room route (as a tapped
     * card does) and opens the room screen; waits until user is online in the room.
     */
    public LantaRenActivity enter(Activity from, VoiceRoomState.Room room, ServerState.Account user) {
        if (!room.living) {
            server.state.voiceRoom.startLive(room);
        }
        LantaRenEntry.INSTANCE.enterRoom(from, String.valueOf(room.id));
        LantaRenActivity screen = app.next(LantaRenActivity.class);
        assertNotNull(screen);
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(user.uid), 10));
        return screen;
    }

    /** For @After: leaves the room the app is in, as closing it does, then closes what the test opened. */
    public void close() {
        if (LantaRenManager.Companion.getInstance().getRoomInfo() != null) {
            LantaRenManager.Companion.getInstance().leaveRoom(false, true);
        }
        app.closeAll();
    }
}
