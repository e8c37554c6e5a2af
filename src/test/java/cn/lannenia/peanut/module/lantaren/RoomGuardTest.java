/*
 * Buys a gold room guard in a five-seat room that another user hosts, reaching the pay dialog in
 * one of two ways: from the member list's guard tab, or from the menu of the empty gold guard
 * seat. Setup logs in, creates the room with FIVE_SEAT seats and enters it; helpers then tap
 * through the screens and wait for each fragment by type, and optionally by its bundle_guard_type
 * argument. Because ViewPager pages only exist after layout, the helpers force a layout and idle
 * the main looper before they look for pages. One test checks that a full wallet pays the gold
 * price, records the guard and lists the buyer; the other checks that a short wallet gets the tip
 * and that nothing changes.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.RoomMemberListDialog;
import app.lantaren.dialog.SeatMenuDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import guard3.CommGuardFragment;
import guard3.FiveRoomGuardParentFragment;
import guard3.OpenRoomGuardChildFragment;
import guard4.GuardOpenSuccessDialog;
import guard4.OpenRoomGuardDialog;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Room guards of a five-seat room: the member list's guard tab or a guard seat's menu opens the pay dialog, and a gold
 * guard is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGuardTest {

    private static final String PHONE = "13800000271";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;
    private VoiceRoomState.Room room;
    private VoiceRoomActivity screen;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in and enters the five-seat room that another user hosts. */
    @Before
    public void logInAndEnter() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        ServerState.Account host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
        room = server.state.voiceRoom.createRoom(host.uid, "Guard Room", "FUN");
        // The seat type is set before entering, so the room opens with its five-seat layout and
        // guard seats.
        room.seatType = "FIVE_SEAT";
        screen = roomDriver.enter(main, room, me);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /**
     * With a null guard type, any shown fragment of the type matches.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        return shown(manager, type, null);
    }

    /** The fragment of type shown in manager (with guardType as its bundle_guard_type unless null), waited for. */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type, String guardType) {
        AtomicReference<T> found = new AtomicReference<>();
        // The wait's result is ignored; if nothing shows within 10 the method returns null, and
        // callers turn that into a failure with assertNotNull.
        AppDriver.waitUntil(() -> {
            for (Fragment fragment : manager.getFragments()) {
                // A fragment only counts once its view exists, and with a guard type given it must
                // also carry that type as bundle_guard_type; if several match, the last one
                // scanned wins.
                if (type.isInstance(fragment) && fragment.getView() != null && (guardType == null
                        || guardType.equals(fragment.requireArguments().getString("bundle_guard_type")))) {
                    found.set(type.cast(fragment));
                }
            }
            return found.get() != null;
        }, 10);
        return found.get();
    }

    /** Lays the screen that holds view out in its window, as the system does after a change. */
    private static void layOut(View view) {
        // Requesting layout from the root and then idling the main looper runs the pending measure
        // and layout, which is when a ViewPager builds the fragments for its current page.
        view.getRootView().requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps the online count and the member list's guard tab; the guard tab's fragment. */
    private FiveRoomGuardParentFragment openGuardTab() {
        AppDriver.tap(screen.binding.tvOnlineNum);
        RoomMemberListDialog members = shown(screen.getSupportFragmentManager(), RoomMemberListDialog.class);
        assertNotNull(members);
        ViewPager pager = members.binding.viewPager;
        // The member list has two pages, and index 1 is the guard tab; it is switched without
        // animation so that one layout is enough.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        layOut(pager);
        FiveRoomGuardParentFragment guardTab = shown(members.getChildFragmentManager(), FiveRoomGuardParentFragment.class);
        assertNotNull(guardTab);
        return guardTab;
    }

    /** Taps the guard tab's open button; the gold page of the pay dialog, once its price has loaded. */
    private OpenRoomGuardChildFragment openGoldPage(FiveRoomGuardParentFragment guardTab) {
        AppDriver.tap(guardTab.requireView().findViewById(R.id.guard_open_room_txt));
        return goldPage(shown(guardTab.getChildFragmentManager(), OpenRoomGuardDialog.class));
    }

    /** Taps the empty gold guard seat (seat 1) and its menu's "open gold guard" item; the pay dialog's gold page. */
    private OpenRoomGuardChildFragment openGoldPageFromSeat() {
        // Seat 1 has to exist in the adapter before the grid row at index 1 can be tapped.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() > 1, 10));
        // The seat grid is taken to be the first child of the seat area.
        RecyclerView grid = (RecyclerView) screen.binding.seatAreaFl.getChildAt(0);
        AppDriver.tap(AppDriver.row(grid, 1).findViewById(R.id.iv_seat_state));
        SeatMenuDialog menu = shown(screen.getSupportFragmentManager(), SeatMenuDialog.class);
        assertNotNull(menu);
        ViewGroup items = menu.requireView().findViewById(R.id.content);
        String open = screen.getString(R.string.txt_guard_open_gold);
        // Every menu entry whose text equals the open-gold label is tapped; if none matches,
        // nothing is tapped and goldPage fails on the null dialog.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && open.equals(((TextView) item).getText().toString())) {
                AppDriver.tap(item);
            }
        }
        return goldPage(shown(screen.getSupportFragmentManager(), OpenRoomGuardDialog.class));
    }

    private OpenRoomGuardChildFragment goldPage(OpenRoomGuardDialog dialog) {
        assertNotNull(dialog);
        layOut(dialog.getMBinding().viewPager);
        // The pay dialog holds one page per guard type; the page whose argument is GOLD is picked.
        OpenRoomGuardChildFragment gold = shown(dialog.getChildFragmentManager(), OpenRoomGuardChildFragment.class, "GOLD");
        assertNotNull(gold);
        TextView pay = gold.requireView().findViewById(R.id.open_guard_pay_now_txt);
        String price = String.valueOf(server.state.guard.goldPrice);
        // Waits until the pay button's text includes the server's gold price, so the tap lands
        // only after the price has loaded.
        assertTrue(AppDriver.waitUntil(() -> pay.getText().toString().contains(price), 10));
        return gold;
    }

    @Test
    public void buyingAGoldGuardTakesDiamondsAndShowsTheSuccessDialog() {
        server.state.pay.wallet(me.uid).diamond = 5000;
        OpenRoomGuardChildFragment gold = openGoldPage(openGuardTab());
        AppDriver.tap(gold.requireView().findViewById(R.id.open_guard_pay_now_txt));

        GuardOpenSuccessDialog success = shown(screen.getSupportFragmentManager(), GuardOpenSuccessDialog.class);
        assertNotNull(success);
        assertEquals("GOLD", success.requireArguments().getString("bundle_guard_type"));
        // Exactly the gold price is taken; with a price of 1200, for instance, 3800 of the 5000
        // would remain.
        assertEquals(5000 - server.state.guard.goldPrice, server.state.pay.wallet(me.uid).diamond);
        assertNotNull(server.state.guard.held(room.id, me.uid, "GOLD"));
        // After the purchase the member list dialog closes within the wait of 5, so openGuardTab
        // can open a fresh one below.
        assertTrue(AppDriver.waitUntil(
                () -> screen.getSupportFragmentManager().findFragmentByTag("member_list") == null, 5));

        // the buyer is now in the room's gold guard list
        FiveRoomGuardParentFragment guardTab = openGuardTab();
        // The guard tab's own pager has to be laid out before its GOLD list fragment exists.
        layOut(guardTab.requireView());
        CommGuardFragment goldList = shown(guardTab.getChildFragmentManager(), CommGuardFragment.class, "GOLD");
        assertNotNull(goldList);
        // The gold list holds exactly one entry, and it is the buyer.
        assertTrue(AppDriver.waitUntil(() -> goldList.mAdapter.getData().size() == 1
                && goldList.mAdapter.getData().get(0).getUid() == me.uid, 10));
    }

    /** From the gold seat's menu: too few diamonds for the guard. */
    @Test
    public void tooFewDiamondsShowTheTipAndBuyNothing() {
        // 100 diamonds has to be less than the server's gold price for this test to reach the
        // short-wallet case.
        server.state.pay.wallet(me.uid).diamond = 100;
        OpenRoomGuardChildFragment gold = openGoldPageFromSeat();
        AppDriver.tap(gold.requireView().findViewById(R.id.open_guard_pay_now_txt));

        String tip = screen.getString(R.string.diamond_not_enough_tip);
        assertTrue(AppDriver.waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()), 10));
        // A refused purchase leaves the wallet as it was, records no guard and opens no success
        // dialog.
        assertEquals(100, server.state.pay.wallet(me.uid).diamond);
        assertNull(server.state.guard.held(room.id, me.uid, "GOLD"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(GuardOpenSuccessDialog.class.getSimpleName()));
    }
}
