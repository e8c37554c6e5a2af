package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.SeatSelectDialog;
import app.notice.filter.AppPrefs;
import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.IconTextItem;
import lantaren.sudgame.SudGameHelper;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * A room's mini-game from the settings panel (dbeat://live/wuziqi/enter → openBattleGame): the server's game start
 * reaches the room as its queue key BattleGame and the game loads on the game stand-in; while the seats count hearts
 * the game is refused with toast_switch_blind_mode. The game link (dbeat://main_tab/game) joins a room that plays the
 * game, or offers to create one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMiniGameTest {

    private static final String PHONE = "13800000297";
    private static final String WUZIQI = "dbeat://live/wuziqi/enter";
    /** the link that joins a room playing gobang (LantaRenEntry.quickJoinByGame) */
    private static final String GAME_LINK = "dbeat://main_tab/game?type=WUZIQI";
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
        SudGameHelper.INSTANCE.reset();
        roomDriver.close();
    }

    private LantaRenActivity enterMyRoom(VoiceRoomState.Room room) {
        LantaRenActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    @Test
    public void hostStartsGobangAndTheGameLoads() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        LantaRenActivity room = enterMyRoom(mine);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);

        assertTrue(AppDriver.waitUntil(() -> SudGameHelper.INSTANCE.getGameView() != null
                && SudGameHelper.INSTANCE.getGameView().getValue() != null, 10));
        assertEquals("WUZIQI", mine.gameType);
        assertTrue(LantaRenManager.Companion.getInstance().isWuziqiGame());
        assertEquals(mine.gameRecordId, (long) SudGameHelper.INSTANCE.getQueueStart().getGameRecordId());
    }

    @Test
    public void theGameLinkOffersAGameRoomOrJoinsOneThatPlaysIt() {
        // no living room plays gobang: the app offers to create one
        DeepLinkRouter.handleUrl(GAME_LINK, null);
        AppDriver.waitUntil(() -> false, 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(AppDriver.shows(offer.getWindow().getDecorView(), main.getString(R.string.hint_is_create_game_voice_room)));
        offer.dismiss();

        // Bob's living room plays it: the link enters his room
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob's Game", "FUN");
        bobs.gameType = "WUZIQI";
        DeepLinkRouter.handleUrl(GAME_LINK, null);
        assertNotNull(app.next(LantaRenActivity.class));
        assertTrue(AppDriver.waitUntil(() -> bobs.online.contains(me.uid), 10));
    }

    @Test
    public void noGameWhileTheSeatsCountHearts() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        LantaRenActivity room = enterMyRoom(mine);
        RoomDriver.tapPanelItem(room, "heart");
        SeatSelectDialog hearts = AppDriver.shown(room, SeatSelectDialog.class);
        assertNotNull(hearts);
        hearts.requireView().findViewById(R.id.tv_clear).performClick();
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isGroupHeartOpened(), 10));

        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);
        assertEquals(room.getString(R.string.toast_switch_blind_mode), ShadowToast.getTextOfLatestToast());
        assertEquals("NORMAL", mine.gameType);
        assertNull(SudGameHelper.INSTANCE.getQueueStart());
    }
}
