/*
 * Drives the logged-in app against a local server to check diamond recharge on the full page, the
 * agreement check on the recharge sheet, VIP purchase, and the first-recharge guide raised by an
 * IM command. Each test starts from a fresh login in logIn, taps views through AppDriver, and
 * reads orders and wallets straight from server.state.pay. A test tells that a tap created a new
 * order by comparing the last order's identity with one it saved earlier. PayTask.nextResultStatus
 * is the shared switch for the provider's answer. A paid state only appears after the test calls
 * markPaid, so checks that wait for the credit use waitAdvancing to let the app's timed order
 * checks run.
 */
package cn.lannenia.peanut.module.user.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.netease.nimlib.NimCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import app.recharge.RechargeDialogFragment;
import app.vip.GoodsFragment;
import app.vip.VipDialogFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.dialog.FirstRechargeGuideDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.vip.VipActivity;
import localserver.LocalServer;
import localserver.PayState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Recharge and pay: diamonds on the recharge page and sheet, VIP from its page, and the first-recharge guide that a
 * server command shows. The payment provider answers cancel (unpaid) unless the test sets its next answer; only the
 * test marks an order paid on the server, as the provider's notice would.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static final String PHONE = "13800000081";
    /**
     * Static, so one local server is started once for the whole class; tests save the previous
     * order or the starting balance before acting instead of assuming an empty server.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The server-side record of the logged-in account; its uid keys every order and wallet lookup
     * below.
     */
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
        // the main screen registers for the IM's commands once it has started
        AppDriver.waitUntil(() -> false, 1);
    }

    @After
    public void close() {
        // Reset so that in the next test the provider falls back to its cancel answer, even if
        // this test set a status that was never used.
        PayTask.nextResultStatus = null;
        app.closeAll();
    }

    /** Like AppDriver.waitUntil, but the app's clock moves on 100 ms each round (retries and timers). */
    private static boolean waitAdvancing(BooleanSupplier condition, int seconds) {
        // Polls for up to seconds * 10 rounds. For example, 10 seconds gives 100 rounds of 100 ms
        // each, so the app sees at most 10 s of looper time.
        for (int i = 0; i < seconds * 10; i++) {
            // idleFor runs every main-looper task due within the next 100 ms, which is what fires
            // the app's delayed retries and timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short real sleep gives background threads time to run between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as unmet, so the caller's
                // assertTrue fails and the interrupt is not lost.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    private static boolean toasted(String text) {
        // String.valueOf turns a missing toast (null) into the text "null", so the comparison
        // never throws; it just stays false until a matching toast appears.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean goodsShown(View root) {
        RecyclerView list = root.findViewById(R.id.rvShopList);
        // Ready only once the adapter exists and holds exactly three goods; the null check covers
        // the moment before the page has set its adapter.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
    }

    @Test
    public void rechargePageCancelledThenPaid() {
        // Opened through the deep link and not by starting the activity directly; openNext picks
        // up the screen that the router started.
        DeepLinkRouter.handleUrl("dbeat://mine/shop/diamond", null);
        RechargeActivity page = app.openNext(RechargeActivity.class);
        assertNotNull(page);
        View root = page.findViewById(android.R.id.content);
        assertTrue(AppDriver.waitUntil(() -> goodsShown(root), 10));
        TextView balance = root.findViewById(R.id.tvDiamondCount);

        // WeChat Pay, picked from the channels, is not installed here: its order stays unpaid
        AppDriver.tap(root.findViewById(R.id.llWechat));
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(() -> toasted("支付失败"), 10));
        // Even the failed WeChat attempt creates a server order, so the last order's channel shows
        // which payment method the tap used.
        assertEquals("direct_wx", server.state.pay.lastOrder(me.uid).channel);

        // back to Alipay, the first pack preselected: the provider answers cancel, the order stays unpaid
        AppDriver.tap(root.findViewById(R.id.llAlipay));
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(() -> toasted("支付取消"), 10));
        // Kept as a reference: later waits compare identity with it to detect that the next tap
        // created a new order.
        PayState.Order cancelled = server.state.pay.lastOrder(me.uid);
        assertEquals("UNPAID", cancelled.status);
        assertEquals("direct_alipay", cancelled.channel);
        assertEquals(101, cancelled.goods.id);
        assertEquals(0, server.state.pay.wallet(me.uid).diamond);
        assertEquals("0", balance.getText().toString());

        // the provider answers success; the app checks the order until the test's notice marks it paid
        PayTask.nextResultStatus = "9000";
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        // The order is created asynchronously after the tap, so the test waits until the last
        // order is a different object before marking it paid.
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.lastOrder(me.uid) != cancelled, 10));
        PayState.Order paid = server.state.pay.lastOrder(me.uid);
        assertTrue(server.state.pay.markPaid(paid.id));
        // waitAdvancing rather than waitUntil: the app finds the paid status through checks that
        // repeat on a timer, so the clock must move for them to run.
        assertTrue(waitAdvancing(() -> toasted(page.getString(R.string.txt_recharge_successful)), 10));
        // 60 diamonds credited onto a balance that the earlier assertion showed was 0.
        assertTrue(waitAdvancing(() -> "60".equals(balance.getText().toString()), 10));
        // The cancelled order stays unpaid, so the successful retry made a fresh order and did not
        // revive the earlier one.
        assertEquals("UNPAID", cancelled.status);
    }

    @Test
    public void rechargePageTakesANewPaymentAfterAnUnconfirmedOne() {
        DeepLinkRouter.handleUrl("dbeat://mine/shop/diamond", null);
        RechargeActivity page = app.openNext(RechargeActivity.class);
        assertNotNull(page);
        View root = page.findViewById(android.R.id.content);
        assertTrue(AppDriver.waitUntil(() -> goodsShown(root), 10));
        TextView balance = root.findViewById(R.id.tvDiamondCount);
        // Read before paying so that the final check is relative (diamonds + 60); for example, 60
        // if the wallet started empty.
        long diamonds = server.state.pay.wallet(me.uid).diamond;

        // the provider answers success, but no notice marks the order paid: the app's check gives up
        PayState.Order before = server.state.pay.lastOrder(me.uid);
        AppDriver.tap(root.findViewById(R.id.llAlipay));
        PayTask.nextResultStatus = "9000";
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.lastOrder(me.uid) != before, 10));
        PayState.Order unconfirmed = server.state.pay.lastOrder(me.uid);
        // No markPaid call follows, so the app's timed checks keep finding an unpaid order; moving
        // the clock lets them run out and show the failure toast.
        assertTrue(waitAdvancing(() -> toasted(page.getString(R.string.txt_recharge_failed)), 10));

        // the user pays again: a new order is made, and once paid, credited
        PayTask.nextResultStatus = "9000";
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.lastOrder(me.uid) != unconfirmed, 10));
        PayState.Order paid = server.state.pay.lastOrder(me.uid);
        assertTrue(server.state.pay.markPaid(paid.id));
        assertTrue(waitAdvancing(() -> toasted(page.getString(R.string.txt_recharge_successful)), 10));
        // The new order alone is credited: the balance rises by one pack of 60 from where this
        // test began.
        assertTrue(waitAdvancing(() -> String.valueOf(diamonds + 60).equals(balance.getText().toString()), 10));
    }

    @Test
    public void rechargeSheetAsksForTheAgreement() {
        // as the app's callers open the sheet (a gift, a top message, dbeat://mine/shop/diamond?popup=1 over the
        // current screen, which it finds in ActivityThread's records: Robolectric keeps none there)
        RechargeDialog.Companion.show(main.getSupportFragmentManager(), null);
        // The condition is always false, so this is a fixed one-second wait that lets the sheet's
        // fragment transaction commit before the lookup by tag.
        AppDriver.waitUntil(() -> false, 1);
        // The sheet is added under its class name as tag, and its content under
        // RechargeDialogFragment's class name in the sheet's child manager.
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag(RechargeDialog.class.getName());
        assertTrue(sheet instanceof RechargeDialog);
        Fragment content = sheet.getChildFragmentManager().findFragmentByTag(RechargeDialogFragment.class.getName());
        assertNotNull(content);
        View root = content.requireView();
        assertTrue(AppDriver.waitUntil(() -> goodsShown(root), 10));

        PayState.Order before = server.state.pay.lastOrder(me.uid);
        // The box starts checked, as the refusal below shows; this tap unchecks it, so the
        // recharge tap must be refused.
        AppDriver.tap(root.findViewById(R.id.checkboxProtocol));
        AppDriver.tap(root.findViewById(R.id.tvRecharge));
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(toasted("请先同意用户充值协议"));
        // assertSame shows no order was created: the refused tap never reached the server.
        assertSame(before, server.state.pay.lastOrder(me.uid));
    }

    /**
     * Returns null until the dialog's container holds a GoodsFragment with a view, so callers can
     * poll it; requireView is reached only once getView is known to be non-null.
     */
    private static View buyButtonOf(DialogFragment dialog) {
        Fragment goods = dialog.getChildFragmentManager().findFragmentById(R.id.view_group_container);
        return goods instanceof GoodsFragment && goods.getView() != null ? goods.requireView().findViewById(R.id.tv_buy_button) : null;
    }

    @Test
    public void vipCancelledThenPaidReloadsTheInfo() {
        DeepLinkRouter.handleUrl("dbeat://me/vip/info", null);
        VipActivity page = app.openNext(VipActivity.class);
        assertNotNull(page);
        TextView expire = page.findViewById(R.id.tv_time_expire);
        // The page has loaded the account's VIP info once the expiry text reads the no-VIP string.
        assertTrue(AppDriver.waitUntil(() -> expire.getText().toString().equals(page.getString(R.string.no_vip)), 10));

        AppDriver.tap(page.findViewById(R.id.tv_buy_button));
        AppDriver.waitUntil(() -> false, 1);
        // The VIP info screen is the page's first fragment; the buy dialog lives in that
        // fragment's child manager, not in the activity's manager.
        Fragment info = page.getSupportFragmentManager().getFragments().get(0);
        DialogFragment dialog = (DialogFragment) info.getChildFragmentManager()
                .findFragmentByTag(VipDialogFragment.class.getName());
        assertNotNull(dialog);
        assertTrue(AppDriver.waitUntil(() -> buyButtonOf(dialog) != null, 10));
        View goodsRoot = dialog.getChildFragmentManager().findFragmentById(R.id.view_group_container).requireView();
        ViewGroup plans = goodsRoot.findViewById(R.id.goods_parent);
        // Three plans are expected, and the middle one (index 1) is preselected.
        assertTrue(AppDriver.waitUntil(() -> plans.getChildCount() == 3, 10));
        assertTrue(plans.getChildAt(1).isSelected());

        // WeChat, preselected, is not installed here: the payment fails
        AppDriver.tap(buyButtonOf(dialog));
        assertTrue(AppDriver.waitUntil(() -> toasted(page.getString(R.string.txt_pay_fail)), 10));
        assertEquals("direct_wx", server.state.pay.lastOrder(me.uid).channel);

        AppDriver.tap(goodsRoot.findViewById(R.id.rb_alipay));
        AppDriver.tap(buyButtonOf(dialog));
        assertTrue(AppDriver.waitUntil(() -> toasted(page.getString(R.string.txt_pay_cancel)), 10));
        PayState.Order cancelled = server.state.pay.lastOrder(me.uid);
        assertEquals("direct_alipay", cancelled.channel);
        // 202 is the id of the preselected middle plan, so the order carries the goods the user
        // saw selected.
        assertEquals(202, cancelled.goods.id);
        assertEquals("UNPAID", cancelled.status);

        PayTask.nextResultStatus = "9000";
        AppDriver.tap(buyButtonOf(dialog));
        assertTrue(AppDriver.waitUntil(() -> server.state.pay.lastOrder(me.uid) != cancelled, 10));
        assertTrue(server.state.pay.markPaid(server.state.pay.lastOrder(me.uid).id));
        // After the order is paid, the page reloads the VIP info and the expiry text switches to
        // the bought plan's label.
        assertTrue(waitAdvancing(() -> "VIP 3个月".equals(expire.getText().toString()), 10));
        // The buy dialog removes itself once the purchase succeeds.
        assertTrue(waitAdvancing(() -> !dialog.isAdded(), 5));
    }

    private static FirstRechargeGuideDialog shownGuide() {
        // Only the most recent dialog is checked, and only while it is showing, so a guide that
        // was dismissed or covered by a later dialog reads as not shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof FirstRechargeGuideDialog && dialog.isShowing() ? (FirstRechargeGuideDialog) dialog : null;
    }

    private void sendChargeDialogCommand(long leftSeconds) throws Exception {
        JSONObject data = new JSONObject().put("dialog_bg", "").put("left_seconds", leftSeconds);
        // Pushed as a custom IM notification to the user's own uid, packed under the CHARGE_DIALOG
        // type with left_seconds setting the guide's countdown.
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("CHARGE_DIALOG", data));
    }

    @Test
    public void firstRechargeGuideCountsDown() throws Exception {
        sendChargeDialogCommand(90);
        // The latest dialog is the failure message, to show what appeared in its place.
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), AppDriver.waitUntil(() -> shownGuide() != null, 5));
        TextView date = shownGuide().findViewById(R.id.tvDate);
        String before = date.getText().toString();
        // 90 seconds displays as 01:30; accepting any 01:2x or 01:3x allows for seconds that may
        // pass before the text is read.
        assertTrue(before, before.matches(".* 01:[23]\\d"));
        // Seconds taken from the last two characters, for example 30 from a text ending in 01:30.
        int left = Integer.parseInt(before.substring(before.length() - 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must lower the seconds by exactly three, for example 01:30
        // to 01:27; every reading the pattern accepts stays within minute 01 after that.
        assertTrue(date.getText().toString().endsWith("01:" + (left - 3)));
    }

    @Test
    public void firstRechargeGuideWithNoTimeLeftIsNotShown() throws Exception {
        sendChargeDialogCommand(0);
        // A fixed two-second wait gives the command time to arrive and be handled.
        AppDriver.waitUntil(() -> false, 2);
        assertNull(shownGuide());
        // Receiving a command with no time left must not finish the main screen.
        assertFalse(main.isFinishing());
    }
}
