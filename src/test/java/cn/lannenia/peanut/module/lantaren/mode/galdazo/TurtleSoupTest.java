/*
 * Robolectric tests that drive the turtle-soup screens against a LocalServer, checking both the
 * views and the server's recorded state (server.state.turtle). The server is started once for the
 * class and shared by every test. Before each test the privacy flag is set, the room driver ends
 * lives, and the same phone account is logged in to reach the main screen. After each test the
 * room driver is closed. Each flow opens a dialog, waits on server-fed data with
 * AppDriver.waitUntil, taps rows and buttons, then compares callback results with server state.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.util.ClickThrottle;
import app.turtle.dialog.TurtleGameDialog;
import app.turtle.dialog.TurtleMvpDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.command.TurtleMVPAttachment;
import cn.lannenia.peanut.bean.TurtleGameInfoBean;
import cn.lannenia.peanut.bean.TurtleGameWholeInfoBean;
import cn.lannenia.peanut.bean.VoiceRoomStaffInfo;
import cn.lannenia.peanut.dialog.HGTDialog;
import cn.lannenia.peanut.module.debug.DebugActivity;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog.TurtleGameScoreDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TurtleState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Turtle soup: the host picks a soup to create a game in his living room, then scores it and names the MVP; the
 * soup list from the debug screen needs a picked soup; the MVP popup and the HGT dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class TurtleSoupTest {

    private static final String PHONE = "13800000773";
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
        me = AppDriver.account(server, PHONE, "Sue");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }



    @Test
    public void createAGameInMyRoomThenScoreItsMvp() throws Exception {
        ServerState.Account kim = AppDriver.otherUser(server, "Kim");
        VoiceRoomState.Room room = roomDriver.living(me, "Soup Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        AtomicReference<TurtleGameInfoBean> created = new AtomicReference<>();
        // The launcher's callback stores the created game in an AtomicReference, so the test
        // thread can later wait for it to become non-null.
        TurtleGameDialog.Launcher.show(CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId(),
                screen.getSupportFragmentManager(), created::set);
        TurtleGameDialog soups = AppDriver.shown(screen.getSupportFragmentManager(), TurtleGameDialog.class);
        assertNotNull(soups);
        // The local server serves two soups, and rows are tapped only after both have loaded.
        assertTrue(AppDriver.waitUntil(() -> soups.getData().size() == 2, 10));
        // Row 1 is the second soup, which the server later reports as soup id 2.
        AppDriver.tap(AppDriver.row(soups.mRecyclerView, 1));
        RoomDriver.forgetLastTap();
        // The confirm tap only creates a game because a row was tapped first (see the debug test,
        // where confirming with nothing picked is refused).
        AppDriver.tap(soups.requireView().findViewById(R.id.confirm_button_iv));

        assertTrue(AppDriver.waitUntil(() -> created.get() != null, 10));
        // The game is looked up by the id the dialog handed to the callback, which ties the UI
        // result to the server record.
        TurtleState.Game game = server.state.turtle.games.get(created.get().getGame_id());
        assertNotNull(game);
        assertEquals(2, game.soup.id);
        assertEquals(room.liveRecordId, game.liveRecordId);
        // Creating the game also dismisses the soup dialog.
        assertTrue(AppDriver.waitUntil(() -> !soups.isAdded(), 10));

        // the score: the MVP among the players
        VoiceRoomStaffInfo player = new VoiceRoomStaffInfo();
        player.uid = kim.uid;
        player.avatar = "kim.png";
        player.microphoneOrder = 1;
        TurtleGameWholeInfoBean whole = new TurtleGameWholeInfoBean();
        whole.setGaldaZoInfoBean(created.get());
        whole.setList(List.of(player));
        AtomicReference<String> reward = new AtomicReference<>();
        // Mode 1 is the MVP-picking score; mode 0, used below, rates the game and the host
        // instead. The callback records the role string it receives.
        TurtleGameScoreDialog.Companion.show(screen, 1, whole, screen.getSupportFragmentManager(),
                (role, staff) -> reward.set(role));
        TurtleGameScoreDialog score = AppDriver.shown(screen.getSupportFragmentManager(), TurtleGameScoreDialog.class);
        assertNotNull(score);
        // The dialog shows the soup's answer exactly as the server stores it.
        assertEquals(game.soup.answer,
                ((TextView) score.requireView().findViewById(R.id.soup_bottom_text_tv)).getText().toString());
        // Row 0 of the MVP list is Kim, the only player.
        AppDriver.tap(AppDriver.row(score.requireView().findViewById(R.id.select_mvp_list), 0));
        AppDriver.tap(score.requireView().findViewById(R.id.confirm_button_iv));
        assertTrue(AppDriver.waitUntil(() -> reward.get() != null, 10));
        // The role handed to the callback equals the server's reward value.
        assertEquals(server.state.turtle.reward, reward.get());
        // The server stores the MVP uid as a string in the first mark, so the expected value goes
        // through String.valueOf.
        assertEquals(String.valueOf(kim.uid), game.marks.get(0).get("mvp_uid"));
    }

    @Test
    public void debugSoupListWantsAPickedSoup() throws Exception {
        DebugActivity debug = app.open(DebugActivity.class, new Intent(main, DebugActivity.class));
        // the items run from type 49 down; "选择海龟汤面" is type 33
        AppDriver.tap(AppDriver.row(debug.binding.recyclerView, 49 - 33));
        TurtleGameDialog soups = AppDriver.shown(debug.getSupportFragmentManager(), TurtleGameDialog.class);
        assertNotNull(soups);
        assertTrue(AppDriver.waitUntil(() -> soups.getData().size() == 2, 10));
        RoomDriver.forgetLastTap();
        AppDriver.tap(soups.requireView().findViewById(R.id.confirm_button_iv));
        // Confirming before any soup is picked gives a hint toast and leaves the dialog open.
        assertEquals(debug.getString(R.string.select_soup_face_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(soups.isAdded());
    }

    @Test
    public void debugScoreDialogSurvivesARotation() {
        DebugActivity debug = app.open(DebugActivity.class, new Intent(main, DebugActivity.class));
        // "海龟汤评分" is type 34
        AppDriver.tap(AppDriver.row(debug.binding.recyclerView, 49 - 34));
        assertNotNull(AppDriver.shown(debug.getSupportFragmentManager(), TurtleGameScoreDialog.class));
        debug.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes when the recreate, run with the score dialog open, reaches the old
        // activity's destruction without throwing.
        assertTrue(debug.isDestroyed());
    }

    @Test
    public void mvpPopupAndHgtDialogShow() {
        TurtleMVPAttachment mvp = new TurtleMVPAttachment();
        mvp.nick_name = "Kim";
        mvp.reward = "10金豆";
        TurtleMvpDialog popup = new TurtleMvpDialog();
        Bundle args = new Bundle();
        // The popup reads its attachment from the "object" argument.
        args.putParcelable("object", mvp);
        popup.setArguments(args);
        popup.show(main.getSupportFragmentManager(), "mvp");
        TurtleMvpDialog shownPopup = AppDriver.shown(main.getSupportFragmentManager(), TurtleMvpDialog.class);
        assertNotNull(shownPopup);
        // The name line is the mvp_hold string formatted with the nickname.
        assertEquals(main.getString(R.string.mvp_hold, "Kim"),
                ((TextView) popup.requireView().findViewById(R.id.name_tv)).getText().toString());
        assertEquals("10金豆", ((TextView) popup.requireView().findViewById(R.id.reward_tv)).getText().toString());
        AppDriver.tap(popup.requireView().findViewById(R.id.close_iv));
        assertTrue(AppDriver.waitUntil(() -> !popup.isAdded(), 10));

        FrameLayout top = new FrameLayout(main);
        ImageView background = new ImageView(main);
        background.setId(R.id.bg_view);
        top.addView(background);
        HGTDialog hgt = new HGTDialog(main);
        hgt.withTopView(top);
        hgt.withTitleText("MVP");
        hgt.showDialog();
        // The condition is never true, so this only lets about one unit of time pass for the
        // dialog to show; its result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(hgt.isShowing());
        // No right-button text was set, so the button is empty.
        assertEquals("", hgt.getRightButton().getText().toString());
        // Showing the dialog puts a drawable into the bg_view ImageView found inside the supplied
        // top view.
        assertNotNull(background.getDrawable());
    }
    @Test
    public void hostRatingShowsItsOwnGradeBesideTheGameGrade() throws Exception {
        TurtleGameInfoBean soup = new TurtleGameInfoBean();
        soup.setName("Soup");
        soup.setGame_id(1);
        TurtleGameWholeInfoBean whole = new TurtleGameWholeInfoBean();
        whole.setGaldaZoInfoBean(soup);
        // mode 0: the player rates the game and the host
        TurtleGameScoreDialog.Companion.show(main, 0, whole, main.getSupportFragmentManager(), (role, staff) -> { });
        TurtleGameScoreDialog score = AppDriver.shown(main.getSupportFragmentManager(), TurtleGameScoreDialog.class);
        assertNotNull(score);
        ViewGroup gameStars = score.requireView().findViewById(R.id.score_rb);
        ViewGroup hostStars = score.requireView().findViewById(R.id.compere_score_rb);
        TextView gameGrade = score.requireView().findViewById(R.id.score_grade_tv);
        TextView hostGrade = score.requireView().findViewById(R.id.compere_grade_tv);

        // Tapping star child 1 gives grade "2.0" (index 1 + 1); child 3 on the host bar gives
        // "4.0".
        AppDriver.tap(gameStars.getChildAt(1));
        assertEquals("2.0", gameGrade.getText().toString());
        AppDriver.tap(hostStars.getChildAt(3));
        assertEquals("4.0", hostGrade.getText().toString());
        // The host bar's tap leaves the game grade at "2.0", so the two bars keep separate grades.
        assertEquals("2.0", gameGrade.getText().toString());
    }
}
