/*
 * Runs Ann, the logged-in user, through the mini-games of her own live room, against a local
 * server started once for the class and shared by its tests. Each test ends leftover lives, logs
 * in, makes a live room and enters it as its anchor, then taps items on the room's settings panel
 * by their links. Results are read from three places: the server room's gameType and gameRecordId,
 * CurrentVoiceRoomManager's game flags, and SudGameHelper's game view and queue start.
 * SudGameHelper is a singleton, so close resets it after each test to keep one game from leaking
 * into the next.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.SeatSelectDialog;
import app.notice.filter.AppPrefs;
import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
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
    /**
     * Panel items in the play list are found by these links: the wuziqi one opens gobang and the
     * billiards one opens billiards.
     */
    private static final String WUZIQI = "dbeat://live/wuziqi/enter";
    private static final String BILLIARDS = "dbeat://live/billiards/enter";
    /** the link that joins a room playing gobang (VoiceRoomEntry.quickJoinByGame) */
    private static final String GAME_LINK = "dbeat://main_tab/game?type=WUZIQI";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Created per test instance, after startServer has already set the static server.
     */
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
        // Resets the game helper singleton before the room driver closes, so no game state carries
        // into later tests.
        SudGameHelper.INSTANCE.reset();
        roomDriver.close();
    }

    private VoiceRoomActivity enterMyRoom(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Entry counts as done only once the room manager singleton reports Ann as anchor, so the
        // tests act from the host's view.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    @Test
    public void hostStartsGobangAndTheGameLoads() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        VoiceRoomActivity room = enterMyRoom(mine);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);

        // The game view holder has to exist and carry a value, which happens once the game has
        // loaded.
        assertTrue(AppDriver.waitUntil(() -> SudGameHelper.INSTANCE.getGameView() != null
                && SudGameHelper.INSTANCE.getGameView().getValue() != null, 10));
        assertEquals("WUZIQI", mine.gameType);
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isWuziqiGame());
        // The queue start's record id must equal the server's gameRecordId; the cast makes both
        // sides compare as long values.
        assertEquals(mine.gameRecordId, (long) SudGameHelper.INSTANCE.getQueueStart().getGameRecordId());
    }

    @Test
    public void gobangShowsRulesMicAndEndRound() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        VoiceRoomActivity room = enterMyRoom(mine);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);
        FrameLayout controls = room.findViewById(R.id.sudGameGoBangOperatorFl);
        // The controls frame gets exactly one child once the gobang controls are inflated.
        assertTrue(AppDriver.waitUntil(() -> controls.getChildCount() == 1, 10));
        // the opener may end the round
        assertTrue(controls.findViewById(R.id.sudGameEndRoundIv).isShown());

        // The question icon opens a CommonDialog whose message names the game type before the
        // rules title.
        AppDriver.tap(controls.findViewById(R.id.sudGameQuestionIv));
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog, 10));
        CommonDialog rules = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("WUZIQI 游戏规则", rules.getMessageView().getText().toString());
        rules.dismiss();

        ImageView mic = controls.findViewById(R.id.sudGameAudioIv);
        // The mic control starts selected, and one tap turns it off.
        assertTrue(mic.isSelected());
        AppDriver.tap(mic);
        assertFalse(mic.isSelected());

        // the seats fold into the small seat row and unfold again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View fold = room.findViewById(R.id.sudGameShrinkMicIv);
        assertTrue(fold.isShown());
        AppDriver.tap(fold);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When folded, the seat area is hidden; tapping the mini seat row shows it again.
        assertFalse(room.findViewById(R.id.seat_area_fl).isShown());
        AppDriver.tap(room.findViewById(R.id.sudGameSeatGroupMiniFl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(room.findViewById(R.id.seat_area_fl).isShown());

        RoomDriver.forgetLastTap();
        AppDriver.tap(controls.findViewById(R.id.sudGameEndRoundIv));
        // After the round is ended, the looper is advanced two seconds, and then the server's
        // gameType must return to NORMAL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppDriver.waitUntil(() -> "NORMAL".equals(mine.gameType), 10));
    }

    @Test
    public void hostEndsGobangAndTheNextGameStarts() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        VoiceRoomActivity room = enterMyRoom(mine);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isWuziqiGame(), 10));

        // the running game's own item ends the round a second later (games/close)
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);
        // The end comes a second later, so the looper is advanced before waiting for the normal
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isNormalGame(), 10));
        assertEquals("NORMAL", mine.gameType);
        // Ending the game also clears the helper's queue start.
        assertNull(SudGameHelper.INSTANCE.getQueueStart());

        // With gobang ended, the billiards item starts a new game, shown by the manager's flag and
        // the server's gameType.
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, BILLIARDS);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isBilliardsGame(), 10));
        assertEquals("BILLIARDS", mine.gameType);
        // billiards' operator icon (its picture is its background) opens the game's menu
        AppDriver.tap(room.findViewById(R.id.sudBilliardsIv));
        // The popup is the latest one recorded by the application's shadow, and it must still be
        // showing.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
    }

    @Test
    public void theGameLinkOffersAGameRoomOrJoinsOneThatPlaysIt() throws Exception {
        // no living room plays gobang: the app offers to create one on the main screen
        AppDriver.inFront(main);
        // Handled with the main screen in front; the offer is a dialog whose view shows
        // hint_is_create_game_voice_room.
        DeepLinkRouter.handleUrl(GAME_LINK, null);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.shows(ShadowDialog
                .getLatestDialog().getWindow().getDecorView(), main.getString(R.string.hint_is_create_game_voice_room)), 10));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.dismiss();

        // Bob's living room plays it: the link enters his room
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob's Game", "FUN");
        // The game type is set on the server room after it goes live, so the second link finds a
        // room playing WUZIQI.
        bobs.gameType = "WUZIQI";
        DeepLinkRouter.handleUrl(GAME_LINK, null);
        assertNotNull(app.next(VoiceRoomActivity.class));
        // The link counts as having entered Bob's room only when the server lists Ann as online
        // there.
        assertTrue(AppDriver.waitUntil(() -> bobs.online.contains(me.uid), 10));
    }

    @Test
    public void noGameWhileTheSeatsCountHearts() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Game Room", "FUN");
        VoiceRoomActivity room = enterMyRoom(mine);
        // The heart item is found by its key, and the tv_clear button of its seat dialog is what
        // turns group hearts on here.
        RoomDriver.tapPanelItem(room, "heart");
        SeatSelectDialog hearts = AppDriver.shown(room, SeatSelectDialog.class);
        assertNotNull(hearts);
        AppDriver.tap(hearts.requireView().findViewById(R.id.tv_clear));
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isGroupHeartOpened(), 10));

        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, WUZIQI);
        // The refusal toast is checked right after the tap, with no wait.
        assertEquals(room.getString(R.string.toast_switch_blind_mode), ShadowToast.getTextOfLatestToast());
        // Neither the server's game type nor the helper's queue start changed.
        assertEquals("NORMAL", mine.gameType);
        assertNull(SudGameHelper.INSTANCE.getQueueStart());
    }
}
