/*
 * Drives the truth-or-dare flow through its deep links in a FUN room that the logged-in user
 * hosts. Setup gives 1000 diamonds both on the server and in the app's cached balance, and loads
 * the gift list. enterRoom waits for nine seat entries, and openPanel follows the panel link and
 * waits for five children in its first seat row. The main test seats Bob and picks him as MC, then
 * flips the question tabs and picks the first truth question. It sends that question with the
 * game's gift and checks the round recorded on the server, the diamonds spent and the dialogs that
 * follow. Two shorter tests check that the rule text comes from the server and that choosing a
 * question with no MC picked stops with a toast.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.truth2.SelroTecDialog;
import app.truth2.TruthMcDialog;
import app.truth2.TruthNotificationDialog;
import app.truth2.TruthRuleDialog;
import app.truth2.TruthTargetDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TruthState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import truth.TruthQuestionFragment;

/**
 * Truth-or-dare in a voice room (dbeat://live/true_words/pannel): pick a seated user as MC (TruthMcDialog), choose a
 * truth question for him (TruthTargetDialog) and send it with the game's gift (SelroTecDialog); the rule
 * (dbeat://live/true_words/rule) is the server's. Without a picked MC the panel goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTruthTest {

    private static final String PHONE = "13800000171";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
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
        bob = AppDriver.otherUser(server, "Bob");
        // Sets the server-side balance; the cached one set below must agree, or the app and server
        // would start from different figures.
        server.state.gift.setDiamonds(me.uid, 1000);
        main = app.logIn(PHONE);
        AppDriver.loadGifts(101);
        // the balance the app last read from the wallet
        UserSession.setDiamondCount(1000);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private VoiceRoomActivity enterRoom() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Truth Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Nine entries in the seat adapter mean the room's seats have loaded, so seating Bob and
        // opening the panel act on a filled screen.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }


    /** Lays the screen that holds view out in its window, as the system does after a change. */
    private static void layOut(View view) {
        view.getRootView().requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Follows link in the room. DeepLinkRouter opens its dialogs over the activity that is not paused; Robolectric
     * leaves the screens behind the room unpaused, so they are marked paused first, as the system has them.
     */
    private static void follow(Activity front, String link) throws Exception {
        AppDriver.inFront(front);
        DeepLinkRouter.handleUrl(link, null);
    }

    /** The MC panel, opened by its link in the room, once it shows the seats. */
    private TruthMcDialog openPanel(VoiceRoomActivity room) throws Exception {
        follow(room, "dbeat://live/true_words/pannel");
        // The panel is found in the room's own fragment manager, because the link opens it over
        // the room activity.
        TruthMcDialog panel = AppDriver.shown(room.getSupportFragmentManager(), TruthMcDialog.class);
        assertNotNull(panel);
        LinearLayout seats = panel.requireView().findViewById(R.id.truthSeatGroupOneLl);
        // Five children in the first row show that the panel has drawn its seats before any is
        // tapped.
        assertTrue(AppDriver.waitUntil(() -> seats.getChildCount() == 5, 10));
        return panel;
    }

    @Test
    public void aTruthQuestionGoesToTheMcWithTheGift() throws Exception {
        VoiceRoomActivity room = enterRoom();
        // Bob takes seat 1. The second child of the first seat row is tapped below, and the target
        // dialog's name check confirms that child was Bob.
        roomDriver.takeSeat(room, bob, 1);

        TruthMcDialog panel = openPanel(room);
        LinearLayout seats = panel.requireView().findViewById(R.id.truthSeatGroupOneLl);
        AppDriver.tap(seats.getChildAt(1));
        AppDriver.tap(panel.requireView().findViewById(R.id.truthChooseQuestionTxt));

        TruthTargetDialog target = AppDriver.shown(room.getSupportFragmentManager(), TruthTargetDialog.class);
        assertNotNull(target);
        assertEquals("Bob", ((TextView) target.requireView().findViewById(R.id.truthMcNikeNameTxt)).getText().toString());
        layOut(target.requireView());
        // the tabs are pictures: DARE turns the pager to the dares, TRUTH back
        ViewGroup tabs = target.requireView().findViewById(R.id.title_container);
        ViewPager pages = target.requireView().findViewById(R.id.truthViewPager);
        AppDriver.tap(tabs.getChildAt(1));
        // Tapping tab index 1 must move the pager to page 1, and tab 0 back to page 0; frames runs
        // after each tap before the next step.
        assertEquals(1, pages.getCurrentItem());
        AppDriver.frames(pages);
        AppDriver.tap(tabs.getChildAt(0));
        assertEquals(0, pages.getCurrentItem());
        AppDriver.frames(pages);
        AtomicReference<TruthQuestionFragment> truths = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : target.getChildFragmentManager().getFragments()) {
                if (fragment instanceof TruthQuestionFragment && fragment.getView() != null
                        && fragment.requireArguments().getInt("bundle_truth_type") == 0) {
                    truths.set((TruthQuestionFragment) fragment);
                }
            }
            return truths.get() != null;
        }, 10));
        RecyclerView questions = truths.get().requireView().findViewById(R.id.truthQuestionRv);
        // The first question in the server's truth list must appear as row 0, so the round's
        // question id below can be compared with it.
        TruthState.Question first = server.state.truth.truths.get(0);
        View row = AppDriver.row(questions, 0);
        assertEquals(first.content, ((TextView) row.findViewById(R.id.truthQuestionTxt)).getText().toString());
        AppDriver.tap(row);
        AppDriver.tap(truths.get().requireView().findViewById(R.id.startGameTxt));

        // The send dialog is a child of the question fragment, not of the room, so it is looked up
        // in that fragment's child manager.
        SelroTecDialog send = AppDriver.shown(truths.get().getChildFragmentManager(), SelroTecDialog.class);
        assertNotNull(send);
        assertEquals("Rose", ((TextView) send.requireView().findViewById(R.id.truthGiftNameTxt)).getText().toString());
        AppDriver.tap(send.requireView().findViewById(R.id.truthConfirmSendTxt));

        // The latest toast is the assertion's message, so a failed send shows what the app
        // reported.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitUntil(() -> server.state.truth.rounds.size() == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.toast_truth_game_wait)
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        TruthState.Round round = server.state.truth.rounds.get(0);
        assertEquals(me.uid, round.senderUid);
        assertEquals(bob.uid, round.receiverUid);
        assertEquals(first.id, round.questionId);
        assertEquals(server.state.truth.giftId, round.giftId);
        // 1000 minus 990 means the gift cost 10 diamonds on the server.
        assertEquals(990, server.state.gift.diamonds(me.uid));
        assertNotNull(AppDriver.shown(room.getSupportFragmentManager(), TruthNotificationDialog.class));
        // The MC panel must close after the send. Its tag here is the simple class name, unlike
        // the full name used for SwitchRoomDialog.
        assertTrue(AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag(
                TruthMcDialog.class.getSimpleName()) == null, 10));
    }

    @Test
    public void theRuleIsTheServers() throws Exception {
        VoiceRoomActivity room = enterRoom();
        follow(room, "dbeat://live/true_words/rule");
        TruthRuleDialog rule = AppDriver.shown(room.getSupportFragmentManager(), TruthRuleDialog.class);
        assertNotNull(rule);
        // The dialog must show the server's rule text exactly, so nothing may be added to it or
        // trimmed on screen.
        assertEquals(server.state.truth.rule,
                ((TextView) rule.requireView().findViewById(R.id.truthDescTxt)).getText().toString());
    }

    @Test
    public void noMcPickedGoesNoFurther() throws Exception {
        VoiceRoomActivity room = enterRoom();
        roomDriver.takeSeat(room, bob, 1);
        TruthMcDialog panel = openPanel(room);
        // No seat is tapped first, so no MC is picked when the question button is pressed.
        AppDriver.tap(panel.requireView().findViewById(R.id.truthChooseQuestionTxt));
        assertEquals(room.getString(R.string.toast_please_choose_mc), ShadowToast.getTextOfLatestToast());
        // The condition never holds; the call only lets any dialog transaction run before the
        // absence check below.
        AppDriver.waitUntil(() -> false, 1);
        assertNull(room.getSupportFragmentManager().findFragmentByTag(TruthTargetDialog.class.getSimpleName()));
        // No round reached the server, so the missing MC stopped the flow before any request went
        // out.
        assertTrue(server.state.truth.rounds.isEmpty());
    }
}
