/*
 * Checks that the host of a room whose game type is set can end that game's round. The room is
 * created with a game type and record id before entry, the game layer is started by hand with a
 * queue-start bean for the same record, and the end-round control is built into the room's
 * operator frame. The main looper clock is advanced by hand around the tap, since the game's
 * controls and the record's close on the server are both checked only after looper time has
 * passed.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.alreno.SudGameSeatHelper;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudQueueStartBean;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.sudgame.SudGameHelper;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** A room's mini-game: loaded on the game stand-in, ended by its host through the game's end-round button. */
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest {

    private static final String PHONE = "13800000091";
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
        // SudGameHelper is a singleton, so its playing and end state are reset after each test to
        // keep them from carrying into the next one.
        SudGameHelper.INSTANCE.reset();
        roomDriver.close();
    }

    @Test
    public void hostEndsTheRoundOfTheRoomsGame() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Game Room", "FUN");
        // Game type and record id are set on the server room before entering, so the client learns
        // them on entry; 77 must match the record id in the start bean below.
        room.gameType = "WUZIQI";
        room.gameRecordId = 77;
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> "WUZIQI".equals(CurrentVoiceRoomManager.Companion.getInstance().getGameType()), 10));

        // The game's queue start, as the room's game-start notice hands it to the game layer.
        SudQueueStartBean start = new SudQueueStartBean(1, 77L, "WUZIQI", me.uid, null);
        // The queue start is saved before startGame, as the room's game-start notice would do; its
        // owner is me.uid, which is what makes this user the one who sees end-round.
        SudGameHelper.INSTANCE.saveQueueStart(start);
        SudGameHelper.INSTANCE.startGame(screen, start);
        assertNotNull(SudGameHelper.INSTANCE.getGameView().getValue());
        assertTrue(SudGameHelper.INSTANCE.isPlaying());

        // The game's controls in the room: the queue's owner sees end-round.
        FrameLayout operator = screen.binding.sudGameGoBangOperatorFl;
        // Passing true builds the game's controls into the operator frame, so the end-round button
        // can be found inside it.
        SudGameSeatHelper.INSTANCE.updateMiniGameView(true, operator, screen);
        View endRound = operator.findViewById(R.id.sudGameEndRoundIv);
        assertEquals(View.VISIBLE, endRound.getVisibility());
        // Advances the paused main looper by two seconds so tasks it has delayed run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.tap(endRound);

        // The tap ends the round on the client at once: playing stops and the end state turns true
        // before any server change.
        assertFalse(SudGameHelper.INSTANCE.isPlaying());
        assertEquals(Boolean.TRUE, SudGameHelper.INSTANCE.getEndState().getValue());
        // One second later the game record is closed on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The server resets the room to game type NORMAL with record id 0 once the record is
        // closed.
        assertTrue(AppDriver.waitUntil(() -> "NORMAL".equals(room.gameType) && room.gameRecordId == 0, 10));
    }
}
