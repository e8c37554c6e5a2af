/*
 * Exercises the tents of a sleep-mode room hosted by another user. The tests cover joining a free
 * place and leaving it, taking a held place for diamonds after a confirm dialog, and being refused
 * for too few diamonds. Each tent has two places: index 0 maps to the first place view and any
 * other index to the second. holdPlace writes a place straight into the server's sleep state
 * before the room is entered, so the screen loads it on entry. place reads that state back, and
 * shown reads the same place's label on screen. tapPlaceMenu opens a place's SeatMenuDialog and
 * taps one item, matched by its localized text.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.NimCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.SeatMenuDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.SleepState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** The tents of a sleep room: lying down in a free place and getting up, taking a held place, and too few diamonds. */
@RunWith(RobolectricTestRunner.class)
public class RoomTentTest {

    private static final String PHONE = "13800000091";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account host;
    private MainActivity main;
    private VoiceRoomState.Room room;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in as RoomSeatTest does; another user hosts a living sleep room. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        host = AppDriver.otherUser(server, "Host");
        room = roomDriver.living(host, "Tent Room", "SLEEP");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters the room through the app's room route; its twelve tents show. */
    private VoiceRoomActivity enter() {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> screen.getTentViews().size() == SleepState.TENTS, 10));
        return screen;
    }

    /** A place of a tent, held by another user who paid diamond for it. */
    private void holdPlace(String tent, int index, long uid, long diamond) {
        // Sets the holder and price directly on the server's record. Callers run this before
        // enter(), which is why it goes through createTents rather than tentsOf.
        SleepState.Place place = server.state.sleep.createTents(room.liveRecordId).get(tent)[index];
        place.uid = uid;
        place.diamond = diamond;
    }

    private SleepState.Place place(String tent, int index) {
        // Reads the server's current record, used after the app has acted to check who holds the
        // place.
        return server.state.sleep.tentsOf(room.liveRecordId).get(tent)[index];
    }

    private static View placeView(VoiceRoomActivity screen, String tent, int index) {
        // Index 0 maps to the first include view; every other index maps to the second.
        return screen.getTentViews().get(tent).findViewById(index == 0 ? R.id.user_position_include : R.id.user_position_include2);
    }

    private static String shown(VoiceRoomActivity screen, String tent, int index) {
        return ((TextView) placeView(screen, tent, index).findViewById(R.id.user_position_tv)).getText().toString();
    }

    /** Taps the place and the item of the menu that opens. */
    private static void tapPlaceMenu(VoiceRoomActivity screen, String tent, int index, int item) {
        AppDriver.tap(placeView(screen, tent, index));
        AtomicReference<SeatMenuDialog> menu = new AtomicReference<>();
        // The wait also requires the menu's view to exist, so its items can be searched. If
        // several menus match, the last one found is kept.
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SeatMenuDialog && fragment.getView() != null) {
                    menu.set((SeatMenuDialog) fragment);
                }
            }
            return menu.get() != null;
        }, 10));
        // Only direct children of the content group that are TextViews are compared, by their
        // displayed text against the resource string.
        ViewGroup items = menu.get().requireView().findViewById(R.id.content);
        String text = screen.getString(item);
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                AppDriver.tap(child);
                // The condition never holds, so this call only gives the tap's queued work time to
                // run; its result is ignored.
                AppDriver.waitUntil(() -> false, 1);
                return;
            }
        }
        // Fails the test outright when the menu has no item with that text, instead of waiting on
        // a change that cannot come.
        throw new AssertionError("no item " + text);
    }

    @Test
    public void freePlaceTakenShowsMeThenGettingUpFreesIt() {
        VoiceRoomActivity screen = enter();
        // An empty place is labelled with txt_null_tent_seat; this is checked before joining so
        // the later name change proves the join.
        assertEquals(screen.getString(R.string.txt_null_tent_seat), shown(screen, "tent_key0", 0));
        tapPlaceMenu(screen, "tent_key0", 0, R.string.txt_join_tent);
        assertTrue(AppDriver.waitUntil(() -> "Ann".equals(shown(screen, "tent_key0", 0)), 10));
        assertEquals(me.uid, place("tent_key0", 0).uid);
        // The IM room's queue is keyed by tent. The check is a plain substring match on the "uid":
        // field followed by my uid.
        assertTrue(NimCore.room(room.imRoomId).queue.get("tent_key0").contains("\"uid\":" + me.uid));
        // the join's tip goes to the room, and my own chat shows it
        assertTrue(AppDriver.shows(screen.binding.rvMessage, screen.getString(R.string.txt_join_tent_hint, "Ann")));

        tapPlaceMenu(screen, "tent_key0", 0, R.string.txt_out_tent);
        // Both the server record (uid 0) and the label must return to empty, so a screen that lags
        // the server still fails here.
        assertTrue(AppDriver.waitUntil(() -> place("tent_key0", 0).uid == 0
                && screen.getString(R.string.txt_null_tent_seat).equals(shown(screen, "tent_key0", 0)), 10));
    }

    @Test
    public void heldPlaceAsksFirstAndCostsDiamonds() {
        // The place is held by the host for 20 diamonds, with 100 in my wallet.
        holdPlace("tent_key1", 0, host.uid, 20);
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomActivity screen = enter();
        assertEquals("Host", shown(screen, "tent_key1", 0));
        tapPlaceMenu(screen, "tent_key1", 0, R.string.txt_take_position);
        BaseDialog confirm = (BaseDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The confirm's message is the rob hint formatted with 20 and 50. Both are longs, so the
        // expected string matches the app's own formatting.
        assertEquals(screen.getString(R.string.txt_rob_tent_hint, 20L, 50L), confirm.getMessageView().getText().toString());
        AppDriver.tap(confirm.getRightButton());
        assertTrue(AppDriver.waitUntil(() -> "Ann".equals(shown(screen, "tent_key1", 0)), 10));
        assertEquals(me.uid, place("tent_key1", 0).uid);
        // The wallet goes from 100 to 30, a drop of 70, which equals the hint's 20 and 50
        // together.
        assertEquals(30, server.state.pay.wallet(me.uid).diamond);
    }

    @Test
    public void tooFewDiamondsToTakeAHeldPlace() {
        // Held for 20 while the wallet holds only 10, so the take must be refused.
        holdPlace("tent_key2", 1, host.uid, 20);
        server.state.pay.wallet(me.uid).diamond = 10;
        VoiceRoomActivity screen = enter();
        tapPlaceMenu(screen, "tent_key2", 1, R.string.txt_take_position);
        // The right button is the confirm, the same one tapped in the previous test.
        AppDriver.tap(((BaseDialog) ShadowDialog.getLatestDialog()).getRightButton());
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.diamond_not_enough_tip).equals(ShadowToast.getTextOfLatestToast()), 10));
        // After the refusal the holder, the label and the wallet must all be unchanged, so a
        // partial take would fail one of these three checks.
        assertEquals(host.uid, place("tent_key2", 1).uid);
        assertEquals("Host", shown(screen, "tent_key2", 1));
        assertEquals(10, server.state.pay.wallet(me.uid).diamond);
    }
}
