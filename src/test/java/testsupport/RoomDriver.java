package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;

import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import lantaren.IconTextItem;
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
    public VoiceRoomActivity enter(Activity from, VoiceRoomState.Room room, ServerState.Account user) {
        if (!room.living) {
            server.state.voiceRoom.startLive(room);
        }
        VoiceRoomEntry.INSTANCE.enterRoom(from, String.valueOf(room.id));
        VoiceRoomActivity screen = app.next(VoiceRoomActivity.class);
        assertNotNull(screen);
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(user.uid), 10));
        return screen;
    }

    /** Enters owner's own room as {@link #enter} does and waits until the room takes him for its host. */
    public VoiceRoomActivity enterAsHost(Activity from, VoiceRoomState.Room room, ServerState.Account owner) {
        VoiceRoomActivity screen = enter(from, room, owner);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    /** Opens the room's settings panel with its settings button. */
    public static VoiceRoomSetDialog openPanel(VoiceRoomActivity room) {
        AppDriver.tap(room.findViewById(R.id.iv_bottom_set));
        AtomicReference<VoiceRoomSetDialog> panel = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            panel.set((VoiceRoomSetDialog) room.getSupportFragmentManager().findFragmentByTag(VoiceRoomSetDialog.class.getName()));
            return panel.get() != null && panel.get().getView() != null;
        }, 10);
        assertNotNull(panel.get());
        return panel.get();
    }

    /** Opens the settings panel and taps its "more" item with subtitle. */
    public static void tapPanelItem(VoiceRoomActivity room, String subtitle) throws Exception {
        tapPanelItem(room, R.id.room_set_more_list_rv, subtitle);
    }

    /** Opens the settings panel and taps the item with subtitle in its list listId. */
    public static void tapPanelItem(VoiceRoomActivity room, int listId, String subtitle) throws Exception {
        RecyclerView list = openPanel(room).requireView().findViewById(listId);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int index = 0;
        while (!subtitle.equals(((IconTextItem) items.get(index)).getSubtitle())) {
            index++;
        }
        forgetLastTap();
        AppDriver.tap(AppDriver.row(list, index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the last tap that ClickThrottle remembers (a static, kept from the test before, whose clock started at
     * the same time), so the next tap is not taken for a double tap (the panel drops taps within 1 s of the last).
     */
    public static void forgetLastTap() throws ReflectiveOperationException {
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** user takes seat index from his own phone (the server writes it to the chat-room queue); the room shows him there. */
    public void takeSeat(VoiceRoomActivity room, ServerState.Account user, int index) throws Exception {
        long record = CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId();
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
        if (CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo() != null) {
            CurrentVoiceRoomManager.Companion.getInstance().leaveRoom(false, true);
        }
        app.closeAll();
    }
}
