package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    /** user takes seat index from his own phone (the server writes it to the chat-room queue); the room shows him there. */
    public void takeSeat(LantaRenActivity room, ServerState.Account user, int index) throws Exception {
        long record = LantaRenManager.Companion.getInstance().getLiveRecordId();
        URL url = new URL(server.baseUrl() + "api/auth/voice/rooms/mike?operate=APPLY&live_record_id=" + record
                + "&apply_mike=" + index + "&auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
        assertTrue(AppDriver.waitUntil(() -> room.getSeatAdapter().getData().get(index).getUser() != null
                && room.getSeatAdapter().getData().get(index).getUser().uid == user.uid, 10));
    }

    /** For @After: leaves the room the app is in, as closing it does, then closes what the test opened. */
    public void close() {
        if (LantaRenManager.Companion.getInstance().getRoomInfo() != null) {
            LantaRenManager.Companion.getInstance().leaveRoom(false, true);
        }
        app.closeAll();
    }
}
