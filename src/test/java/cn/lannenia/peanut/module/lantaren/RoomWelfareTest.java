/*
 * Drives the room's welfare offer from the gift panel through the welfare dialogs to a payment
 * against a local server, and checks the orders the server records. Every path starts in
 * tapSurprise: enter Bob's living room, open his profile card, tap its gift button, wait for the
 * gift panel to load, then tap the surprise icon. The payment SDK's static
 * PayTask.nextResultStatus chooses the provider's answer; it is cleared after each test. Each test
 * logs in itself, because the claimed case needs its own account and the first-offer case needs
 * the turntable left unseen. Dialogs count as shown only once their views exist.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.RechargeDialog;
import app.notice.filter.UserSession;
import app.lantaren.dialog.WelfareInfoDialog;
import app.lantaren.dialog.WelfarePayDialog;
import app.userprofile.UserProfileDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.PayState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui2.RoomUtilsKt;

/**
 * The room's welfare offer: the gift panel's surprise icon asks the server for the offer, whose animation dialog (the
 * first time) leads to the offer's dialog, which opens the pay-channel dialog, which creates an unpaid order (the payment provider answers cancel); a paid one closes them; a claimed offer is a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWelfareTest {

    private static final String PHONE = "13800000083";
    /** a second user, whose welfare is claimed (the server keeps orders from test to test) */
    private static final String CLAIMED_PHONE = "13800000084";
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
    public void setUp() {
        // Live rooms from an earlier test on the shared server are ended first.
        roomDriver.endLives();
        bob = AppDriver.otherUser(server, "Bob");
    }

    /**
     * Most tests start with the turntable already seen, so the surprise icon goes straight to the
     * pay dialog.
     */
    private void logIn(String phone) {
        logIn(phone, true);
    }

    private void logIn(String phone, boolean turntableSeen) {
        me = AppDriver.account(server, phone, "Ann");
        main = app.logIn(phone);
        // the offer's turntable was seen before: the surprise icon opens the pay dialog at once
        if (turntableSeen) {
            // Marked after login and before any room is entered, so the flag is in place when the
            // surprise icon is tapped.
            RoomUtilsKt.markTurntableShown();
        }
    }

    @After
    public void close() {
        // Back to null so a success answer set by one test does not carry into the next; this runs
        // before the room is closed.
        PayTask.nextResultStatus = null;
        roomDriver.close();
    }

    /** In Bob's room, opens Bob's card and its gift button, then taps the panel's surprise icon. */
    private VoiceRoomActivity tapSurprise() {
        // Enters a room living under Bob, so his card and gift panel are reachable from it.
        VoiceRoomActivity room = roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
        // Opens Bob's card straight through the companion's show, without tapping a seat.
        UserProfileDialog.Companion.show(room.getSupportFragmentManager(), bob.uid, null);
        AtomicReference<UserProfileDialog> card = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // The card is found by its class-name tag; a non-null view means it has been created.
            card.set((UserProfileDialog) room.getSupportFragmentManager().findFragmentByTag(UserProfileDialog.class.getName()));
            return card.get() != null && card.get().getView() != null;
        }, 10));
        AppDriver.tap(card.get().requireView().findViewById(R.id.send_gift));
        // Waits until the newest dialog is the gift panel and its giftCombine is set, so the
        // surprise icon is read only after the panel has loaded.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ((GiftSendDialog) ShadowDialog.getLatestDialog()).giftCombine != null, 10));
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        View surprise = panel.findViewById(R.id.iv_surprise);
        assertEquals(View.VISIBLE, surprise.getVisibility());
        AppDriver.tap(surprise);
        return room;
    }

    /**
     * Returns the fragment tagged with the class name only while its view exists, else null; a
     * dismissed dialog therefore reads as null.
     */
    private static Fragment shown(VoiceRoomActivity room, Class<?> type) {
        Fragment fragment = room.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    @Test
    public void welfareOrderStaysUnpaidWhenPayIsCancelled() {
        logIn(PHONE);
        VoiceRoomActivity room = tapSurprise();
        assertTrue(AppDriver.waitUntil(() -> shown(room, WelfarePayDialog.class) != null, 10));
        // Tapping the benefits area of the pay dialog opens the recharge dialog, where the channel
        // is chosen.
        AppDriver.tap(shown(room, WelfarePayDialog.class).requireView().findViewById(R.id.cl_surprise_benefits));
        assertTrue(AppDriver.waitUntil(() -> shown(room, RechargeDialog.class) != null, 10));

        // Alipay is preselected; the provider answers cancel
        PayState.Order before = server.state.pay.lastOrder(me.uid);
        AppDriver.tap(shown(room, RechargeDialog.class).requireView().findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(
                () -> room.getString(R.string.txt_pay_cancel).equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        PayState.Order order = server.state.pay.lastOrder(me.uid);
        assertTrue(order != before);
        assertEquals(server.state.vip.welfare, order.goods);
        assertEquals("direct_alipay", order.channel);
        assertEquals("UNPAID", order.status);
        // After a cancel the pay dialog stays open, so the user can try again.
        assertNotNull(shown(room, WelfarePayDialog.class));

        // the provider answers success: both dialogs close and the welfare counts as taken
        PayTask.nextResultStatus = "9000";
        // A second tap makes another order; this time the provider answers success.
        AppDriver.tap(shown(room, RechargeDialog.class).requireView().findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(() -> shown(room, WelfarePayDialog.class) == null
                && shown(room, RechargeDialog.class) == null, 10));
        // The successful attempt made a new order rather than reusing the unpaid one.
        assertTrue(server.state.pay.lastOrder(me.uid) != order);
        // The app's session flag now counts the welfare as taken.
        assertFalse(UserSession.isWelfareUnclaimed());
    }

    @Test
    public void firstOfferShowsItsAnimationWhoseButtonLeadsToThePayDialog() {
        // false leaves the turntable unseen, so the animation dialog opens before the pay dialog.
        logIn(PHONE, false);
        VoiceRoomActivity room = tapSurprise();
        assertTrue(AppDriver.waitUntil(() -> shown(room, WelfareInfoDialog.class) != null, 10));
        AppDriver.tap(shown(room, WelfareInfoDialog.class).requireView().findViewById(R.id.button_svga));
        assertTrue(AppDriver.waitUntil(() -> shown(room, WelfarePayDialog.class) != null
                && shown(room, WelfareInfoDialog.class) == null, 10));
        // Passing through the animation dialog sets the seen flag, so later taps skip it.
        assertTrue(RoomUtilsKt.isTurntableShown());
    }

    @Test
    public void claimedWelfareIsAToast() {
        logIn(CLAIMED_PHONE);
        // A welfare order made and marked paid before entering, so the server already sees this
        // account's welfare as claimed when asked.
        PayState.Order paid = server.state.pay.createOrder(me.uid, "direct_alipay", server.state.vip.welfare, 1);
        assertTrue(server.state.pay.markPaid(paid.id));
        VoiceRoomActivity room = tapSurprise();
        assertTrue(AppDriver.waitUntil(() -> "福利已领取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        // A poll that never succeeds only lets its limit pass, giving a late pay dialog the chance
        // to appear before the check below; its result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(null, shown(room, WelfarePayDialog.class));
    }
}
