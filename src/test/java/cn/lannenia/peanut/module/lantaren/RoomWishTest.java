/*
 * Exercises wish lists in a voice room the app user owns, with Bob seated or with the user's own
 * card. Before each test, live rooms are ended, the user gets 1000 diamonds, the server's gift tab
 * name is set and gifts are loaded into the app. A test opens a profile card (through a seat tap
 * or showRoomDialog); openWishList waits for the card to load and opens the list, and giftCell
 * reaches one gift cell in the list's first wish. The tests check the shared server's wish
 * records. Bob's first slot is expected to hold a Rose gift at 0. The user's second slot is
 * expected to hold gift 102 with total 2. The fulfilled-wish test puts back the status it changes,
 * so the other tests still find the wish in progress.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.userprofile.UserProfileDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.lantaren.wishlist.dialog.WishListDialog;
import cn.lannenia.peanut.module.lantaren.wishlist.dialog.WishListGiftDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import localserver.WishState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Wish lists in a voice room: the profile card shows a user's wish and opens his list (WishListDialog), where a gift
 * sent toward the wish raises its progress; the owner replaces a gift of his wish (WishListGiftDialog), which needs a
 * gift picked first.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWishTest {

    private static final String PHONE = "13800000172";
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
        // 1000 diamonds; after one gift the test expects 990, so that gift costs 10.
        server.state.gift.setDiamonds(me.uid, 1000);
        // the gift picker lists the panel's gift tab ("礼物")
        server.state.gift.tabName = "礼物";
        main = app.logIn(PHONE);
        // 101 is the gift id the replace test later expects in the replaced slot.
        AppDriver.loadGifts(101);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private VoiceRoomActivity enterRoom() {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "Wish Room", "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // The seat adapter must hold all 9 seats before any seat cell is tapped.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /** Lays the screen that holds view out in its window, as the system does after a change. */
    private static void layOut(View view) {
        // Marks the whole window for layout, then runs the main looper so the pending layout pass
        // happens. Without it the picker's ViewPager may stay without pages.
        view.getRootView().requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The profile card of nickname once it has loaded; taps its wish row and answers the wish list shown. */
    private static WishListDialog openWishList(VoiceRoomActivity room, String nickname, String progress) {
        AtomicReference<UserProfileDialog> card = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            card.set((UserProfileDialog) room.getSupportFragmentManager().findFragmentByTag(UserProfileDialog.class.getName()));
            // The card must show this nickname, since a card for another user may still be
            // attached. Its wish row must be visible and its summary text non-empty, so the
            // progress check below reads loaded text.
            return card.get() != null && card.get().getView() != null
                    && nickname.equals(card.get().mBinding.nameTv.getText().toString())
                    && card.get().mBinding.wishListCl.getVisibility() == View.VISIBLE
                    && card.get().mBinding.tvWishListHelp.length() > 0; // the card's wish summary has loaded
        }, 10));
        // The card's summary must equal the expected progress exactly, here "0" for a wish nobody
        // has helped yet.
        assertEquals(progress, card.get().mBinding.tvWishListHelp.getText().toString());
        AppDriver.tap(card.get().mBinding.wishListCl);
        AtomicReference<WishListDialog> list = new AtomicReference<>();
        // Waits up to 20, twice the usual limit, and keeps the result instead of asserting at
        // once, so the failure message can report what was found.
        boolean shown = AppDriver.waitUntil(() -> {
            list.set((WishListDialog) room.getSupportFragmentManager().findFragmentByTag(WishListDialog.class.getName()));
            return list.get() != null && list.get().getView() != null
                    && nickname.equals(((TextView) list.get().requireView().findViewById(R.id.name_tv)).getText().toString());
        }, 20);
        // On failure the message shows either the fragment (or null) when it has no view, or the
        // name it displays.
        assertTrue("wish list of " + nickname + ": " + (list.get() == null || list.get().getView() == null ? list.get()
                : ((TextView) list.get().requireView().findViewById(R.id.name_tv)).getText()), shown);
        return list.get();
    }

    /** The gift cell at position of the first wish in the list. */
    private static View giftCell(WishListDialog list, int position) {
        // Exactly one wish row is expected; its nested list holds the wish's gift cells.
        RecyclerView wishes = list.requireView().findViewById(R.id.wish_type_list_rv);
        assertTrue(AppDriver.waitUntil(() -> wishes.getAdapter() != null && wishes.getAdapter().getItemCount() == 1, 10));
        View wish = AppDriver.row(wishes, 0);
        RecyclerView gifts = wish.findViewById(R.id.wish_list_rv);
        assertTrue(AppDriver.waitUntil(() -> gifts.getAdapter() != null, 10));
        // The row at position in the nested gift list; rows are looked up anew on each call, so
        // cells read after a reload are current.
        return AppDriver.row(gifts, position);
    }

    private static String count(View cell) {
        return ((TextView) cell.findViewById(R.id.give_gift_num_tv)).getText().toString();
    }

    /** Taps the seat cell at position, as on a phone screen. */
    private static void tapSeat(VoiceRoomActivity room, int position) {
        // The seat grid is the first child of the seat area.
        RecyclerView grid = (RecyclerView) room.binding.seatAreaFl.getChildAt(0);
        AppDriver.tap(AppDriver.row(grid, position).findViewById(R.id.iv_avatar));
    }

    @Test
    public void aGiftTowardBobsWishRaisesItsProgress() throws Exception {
        VoiceRoomActivity room = enterRoom();
        // Bob sits in seat 1, and tapping that seat's avatar opens his profile card.
        roomDriver.takeSeat(room, bob, 1);
        tapSeat(room, 1);
        WishListDialog list = openWishList(room, "Bob", "0");
        View rose = giftCell(list, 0);
        // the wish's name in the colour its decoration gives
        assertTrue(AppDriver.seen(AppDriver.row(list.requireView().findViewById(R.id.wish_type_list_rv), 0).findViewById(R.id.wish_name_tv)));
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.give_gift_name_tv)).getText().toString());
        assertEquals("0", count(rose));

        AppDriver.tap(rose.findViewById(R.id.give_button_iv));
        // Bob's first wish, first slot in the server state; its current count is polled until the
        // gift lands.
        WishState.Slot slot = server.state.wish.of(bob.uid).wishes.get(0).slots.get(0);
        assertTrue(AppDriver.waitUntil(() -> slot.current == 1, 10));
        // 1000 minus the gift's 10 diamonds.
        assertEquals(990, server.state.gift.diamonds(me.uid));
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.send_succeed_text)
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        // the list reloads two seconds after the gift
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // giftCell is called again inside the poll so that the rows rebuilt by the reload are
        // read.
        assertTrue(AppDriver.waitUntil(() -> "1".equals(count(giftCell(list, 0))), 10));
        // The server records the user as a helper of Bob's wish, keyed by uid.
        assertTrue(server.state.wish.of(bob.uid).wishes.get(0).helpers.containsKey(me.uid));
    }

    /** My own wish list, from my card in the room; the replace button of gift position opens the gift picker. */
    private WishListGiftDialog openPicker(VoiceRoomActivity room, int position) {
        // Opens the user's own card, so the list opened is the user's own wish and shows replace
        // buttons.
        room.showRoomDialog(me.uid);
        WishListDialog list = openWishList(room, "Ann", "0");
        AppDriver.tap(giftCell(list, position).findViewById(R.id.replace_tv));
        AtomicReference<WishListGiftDialog> picker = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a picker that is the newest dialog and still showing counts.
            picker.set(latest instanceof WishListGiftDialog && latest.isShowing() ? (WishListGiftDialog) latest : null);
            return picker.get() != null;
        }, 10));
        return picker.get();
    }

    @Test
    public void iReplaceAGiftOfMyWish() {
        VoiceRoomActivity room = enterRoom();
        WishListGiftDialog picker = openPicker(room, 1);
        ViewPager pages = picker.findViewById(R.id.vp_mine_wish_list);
        // Layout must run before the ViewPager builds its pages; the poll below then waits for a
        // first page.
        layOut(picker.getWindow().getDecorView());
        assertTrue(AppDriver.waitUntil(() -> pages.getChildCount() > 0, 10));
        // Picks the first gift on the first page of the picker.
        AppDriver.tap(AppDriver.row((RecyclerView) pages.getChildAt(0), 0));
        // Picks the second count option; the check below expects the new total to be 10.
        AppDriver.tap(picker.findViewById(R.id.tv_select_wish_number2));
        AppDriver.tap(picker.findViewById(R.id.tv_wish_gift_confirm));
        // The confirm tap opens a CommonDialog as the newest dialog; idling the looper lets it
        // show before its confirm button is tapped.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);

        WishState.Slot slot = server.state.wish.of(me.uid).wishes.get(0).slots.get(1);
        // Slot 1 of the user's first wish now holds gift 101 with total 10.
        assertTrue(AppDriver.waitUntil(() -> slot.giftId == 101 && slot.total == 10, 10));
    }

    @Test
    public void aReplaceOfAFulfilledWishSaysWhyItFailed() {
        VoiceRoomActivity room = enterRoom();
        WishListGiftDialog picker = openPicker(room, 1);
        ViewPager pages = picker.findViewById(R.id.vp_mine_wish_list);
        layOut(picker.getWindow().getDecorView());
        assertTrue(AppDriver.waitUntil(() -> pages.getChildCount() > 0, 10));
        AppDriver.tap(AppDriver.row((RecyclerView) pages.getChildAt(0), 0));
        AppDriver.tap(picker.findViewById(R.id.tv_select_wish_number2));
        AppDriver.tap(picker.findViewById(R.id.tv_wish_gift_confirm));
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // the wish is fulfilled before the user confirms: the server refuses, and the user is told
        WishState.Wish wish = server.state.wish.of(me.uid).wishes.get(0);
        // The status changes on the server after the picker was filled but before confirm, so only
        // the server's answer can refuse the replace.
        wish.status = "FINISHED";
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        // The result is kept so that the status can be put back before asserting; a failed assert
        // would otherwise leave the shared wish finished for later tests.
        boolean told = AppDriver.waitUntil(() -> "no such wish".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10);
        wish.status = "PROGRESS"; // the other tests' wish
        assertTrue(told);
        // The refused replace left the slot's gift as it was.
        assertEquals(102, wish.slots.get(1).giftId);
    }

    @Test
    public void noGiftPickedIsNotReplaced() {
        VoiceRoomActivity room = enterRoom();
        WishListGiftDialog picker = openPicker(room, 1);
        // No gift is picked before confirming, so the picker refuses with a toast and stays open.
        AppDriver.tap(picker.findViewById(R.id.tv_select_wish_number2));
        AppDriver.tap(picker.findViewById(R.id.tv_wish_gift_confirm));
        assertEquals(room.getString(R.string.please_select_wish_gift), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        WishState.Slot slot = server.state.wish.of(me.uid).wishes.get(0).slots.get(1);
        // The slot keeps gift 102 and total 2, so nothing reached the server.
        assertEquals(102, slot.giftId);
        assertEquals(2, slot.total);
    }
}
