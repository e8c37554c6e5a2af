/*
 * Drives the app under Robolectric against a local server to check gift sending outside the plain
 * gift panel: a gift wall's preview dialog, the room's interact-gift dialog and the URL dialog
 * offered when beans run short. Each test logs in through AppDriver and waits for the gift
 * catalogue. It then taps real views and checks the balances and gift-wall counts the server
 * recorded, not just the UI. The server starts once per class and its state outlives each test, so
 * @After restores the gift tab that a test edits. The shown helper waits for a dialog fragment
 * registered under its class-name tag.
 */
package cn.lannenia.peanut.module.lantaren.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.config3.GiftManager;
import app.deeplink.AppRouter;
import app.mibelio.GiftWallFragment2;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.WebViewActivity;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.ShowUrlDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import gift.GiftDetailDialog;
import gift.InteractGiftDialog;
import cn.lannenia.peanut.module.user.gift.ui.GiftWallActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Gift previews: a gift-wall cell opens the gift's preview, whose give button sends the wall's owner one (a disabled
 * button ignores the tap); the room's interact gifts go to the chosen seated users; the "not enough beans" dialog's
 * button opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPreviewTest {

    private static final String PHONE = "13800000183";
    private static final long ROSE = 101;
    private static final long ROCKET = 102;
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
        server.state.gift.setDiamonds(me.uid, 100); // the wallet the login's user info carries
        main = app.logIn(PHONE);
        MainApplication.getInstance().loadInitInfo(null, null);
        // Blocks until the catalogue holds ROSE, because later steps resolve gifts by id through
        // GiftManager and find nothing before the init info has loaded.
        assertTrue(AppDriver.waitUntil(() -> GiftManager.INSTANCE.getGift(ROSE) != null, 10));
    }

    @After
    public void close() {
        // One test removes ROCKET from the panel tab, and the server persists across tests, so the
        // tab is reset to exactly ROSE then ROCKET.
        server.state.gift.tab.clear();
        server.state.gift.tab.addAll(java.util.List.of(ROSE, ROCKET));
        roomDriver.close();
    }

    /** Opens Bob's gift wall and taps its first cell; the preview dialog opens. */
    private GiftDetailDialog previewFirstGift() {
        AppRouter.INSTANCE.openPrinoLia(bob.uid, 0, "");
        GiftWallActivity wall = app.openNext(GiftWallActivity.class);
        assertNotNull(wall);
        AtomicReference<RecyclerView> cells = new AtomicReference<>();
        // Polls the activity's fragments for a shown GiftWallFragment2 whose root view is a
        // RecyclerView that already has cells; if more than one qualifies, the last one checked
        // wins.
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftWallFragment2 && f.getView() != null && f.getView().isShown()
                        && ((RecyclerView) f.getView()).getAdapter().getItemCount() > 0) {
                    cells.set((RecyclerView) f.getView());
                }
            }
            return cells.get() != null;
        }, 10));
        AppDriver.tap(AppDriver.row(cells.get(), 0));
        return shown(wall, GiftDetailDialog.class.getName());
    }

    @Test
    public void wallCellPreviewGivesTheOwnerOne() {
        // Seeds two roses on the wall from a uid that differs from the logged-in user's, so the
        // wall has a cell to open.
        server.state.giftWall.give(me.uid + 1000, bob.uid, ROSE, 2);
        // Resets the balance to 100 just before the preview opens, so one rose at 10 diamonds
        // leads to the 90 checked below.
        server.state.gift.setDiamonds(me.uid, 100);
        GiftDetailDialog preview = previewFirstGift();
        assertTrue(AppDriver.seen(preview.requireView().findViewById(R.id.giftNameTxt))); // in its level's colour
        // A selected give button marks the gift as givable; the disabled-button test asserts the
        // opposite for a gift that is off the tab.
        assertTrue(preview.requireView().findViewById(R.id.giftPreviewOperatorIv).isSelected());
        AppDriver.tap(preview.requireView().findViewById(R.id.giftPreviewOperatorIv));
        // 100 minus 10 for one rose is 90; the wait is needed because the give request completes
        // asynchronously.
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 90, 10));
        // The two seeded roses plus the one just given.
        assertEquals(3, server.state.gift.wallCount(bob.uid, ROSE));
        assertTrue(AppDriver.waitUntil(() -> preview.getView() == null, 5));
    }

    @Test
    public void disabledGiveButtonIgnoresTheTap() {
        // the Rocket is off the panel: it can't be given from the wall
        server.state.gift.tab.remove(ROCKET);
        server.state.giftWall.give(me.uid + 1000, bob.uid, ROCKET, 1);
        server.state.gift.setDiamonds(me.uid, 500);
        GiftDetailDialog preview = previewFirstGift();
        assertFalse(preview.requireView().findViewById(R.id.giftPreviewOperatorIv).isSelected());
        AppDriver.tap(preview.requireView().findViewById(R.id.giftPreviewOperatorIv));
        // The condition never holds, so this only lets the timeout pass; a send, had the tap
        // started one, would reach the server before the checks below.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(500, server.state.gift.diamonds(me.uid));
        assertEquals(1, server.state.gift.wallCount(bob.uid, ROCKET));
        // An ignored tap leaves the preview open, whereas a successful give closes it.
        assertNotNull(preview.getView());
    }

    @Test
    public void interactGiftGoesToTheSeatedUser() throws Exception {
        VoiceRoomActivity room = roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
        roomDriver.takeSeat(room, bob, 1);
        // The dialog is shown under its class name, which is the tag that shown() looks it up by.
        new InteractGiftDialog().show(room.getSupportFragmentManager(), InteractGiftDialog.class.getName());
        InteractGiftDialog dialog = shown(room, InteractGiftDialog.class.getName());
        // Waits for the dialog's adapter to load exactly one entry before its first row is tapped.
        assertTrue(AppDriver.waitUntil(() -> dialog.mAdapter != null && dialog.mAdapter.getData().size() == 1, 10));
        // the balance the server holds
        View balance = dialog.requireView().findViewById(R.id.tv_diamond_count);
        assertTrue(AppDriver.seen(balance) && AppDriver.shows(balance, "100"));

        // nothing picked yet
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_send));
        // String.valueOf turns the toast's CharSequence into a String, so equals compares
        // characters rather than types.
        assertEquals(room.getString(R.string.txt_select_gift), String.valueOf(ShadowToast.getTextOfLatestToast()));

        AppDriver.tap(AppDriver.row(dialog.requireView().findViewById(R.id.rv_list), 0));
        AppDriver.tap(dialog.requireView().findViewById(R.id.tv_send));
        // One rose at 10 diamonds for the single receiver takes the balance from 100 to 90.
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 90, 10));
        assertEquals(1, server.state.gift.wallCount(bob.uid, ROSE));
        // Reuses RoomGiftTest's lookup of the chat-room gift message addressed to bob.
        assertTrue(AppDriver.waitUntil(() -> RoomGiftTest.giftShown(room, bob) != null, 10));
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() == null, 5));
        // my own chat, which the room does not send my gift back to, shows it under my nick
        assertTrue(AppDriver.seen(AppDriver.shownText(RoomGiftTest.chatRow(room, "Send Bob Rose x1"), "Ann")));
    }

    @Test
    public void notEnoughBeansDialogOpensItsPage() {
        ShowUrlDialog.Companion.show(main.getSupportFragmentManager(), "https://beans.example.com/get");
        ShowUrlDialog dialog = shown(main, ShowUrlDialog.class.getName());
        AppDriver.tap(dialog.requireView().findViewById(R.id.get_button_tv));
        WebViewActivity page = app.openNext(WebViewActivity.class);
        assertNotNull(page);
        Intent intent = page.getIntent();
        assertEquals("https://beans.example.com/get", intent.getStringExtra("webUrl"));
        // The same tap that starts the page with the unchanged URL also dismisses the dialog.
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() == null, 5));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity host, String tag) {
        AtomicReference<Fragment> fragment = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            fragment.set(host.getSupportFragmentManager().findFragmentByTag(tag));
            return fragment.get() != null && fragment.get().getView() != null;
        }, 10);
        assertNotNull(tag, fragment.get());
        return (T) fragment.get();
    }
}
