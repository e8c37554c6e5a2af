/*
 * Robolectric tests of buying, renewing and binding pretty numbers against a shared local server.
 * Before each test the pretty-number state is reset and the same account logs in again. Each test
 * then sets a diamond balance, opens the shop through its deep link, and waits for the pager and
 * the resumed level tab to load. It drives the pay dialog and checks the server's balance, owner,
 * expiry or selected number. Helpers hand views out through one-slot arrays, because the lambdas
 * given to waitUntil cannot assign local variables.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.pretty.MineValviTraFragment;
import app.pretty.dialog.ValviTraPayDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.pretty.MineValviTraBean;
import cn.lannenia.peanut.bean.pretty.ValviTraBean;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.pretty.ValviTraShopActivity;
import cn.lannenia.peanut.module.pretty.ui.mine.MineValviTraListActivity;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.PrettyState;
import localserver.ServerState;
import shop.PrettyNumShopFragment;
import testsupport.AppDriver;

/**
 * The pretty-number shop (dbeat://store/beatiful_ID): a number bought for three months; too few diamonds open the
 * recharge sheet; my numbers (the shop's "mine" entry): one renewed (months stop at 1); a noble number bound.
 */
@RunWith(RobolectricTestRunner.class)
public class PrettyNumberTest {

    private static final String PHONE = "13800000281";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Set again in logIn before every test.
     */
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        // Each test assumes number 1 starts without an owner, as the recharge test asserts, so the
        // pretty state is reset before every login.
        server.state.pretty.reset();
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Writes the balance on both sides: the server decides and charges the purchase, while the
     * session's count is what the app holds locally, and setting only one would leave them
     * disagreeing.
     */
    private void setDiamonds(long diamonds) {
        server.state.gift.setDiamonds(me.uid, diamonds);
        UserSession.setDiamondCount(diamonds);
    }

    /** Opens the shop by its deep link on the level tab of order; the tab's numbers show once loaded. */
    private PrettyNumShopFragment.LevelFragment openShop(ValviTraShopActivity[] host, String order, int numbers) {
        DeepLinkRouter.handleUrl("dbeat://store/beatiful_ID?order=" + order, null);
        // host is an out-parameter, so the caller also gets the activity that hosts the dialogs.
        host[0] = app.next(ValviTraShopActivity.class);
        assertNotNull(host[0]);
        PrettyNumShopFragment shop = (PrettyNumShopFragment) host[0].getSupportFragmentManager()
                .findFragmentByTag(PrettyNumShopFragment.class.getName());
        ViewPager pager = shop.requireView().findViewById(R.id.prettyViewPager);
        // Two pages in the adapter means the shop's levels have loaded.
        assertTrue(AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 10));
        PrettyNumShopFragment.LevelFragment[] tab = new PrettyNumShopFragment.LevelFragment[1];
        // ViewPager keeps neighbouring pages alive, so only a resumed LevelFragment is the visible
        // tab; the wait succeeds only once that tab's adapter holds the expected count, for
        // example 2 for order 1.
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : shop.getChildFragmentManager().getFragments()) {
                if (fragment.isResumed() && fragment instanceof PrettyNumShopFragment.LevelFragment) {
                    tab[0] = (PrettyNumShopFragment.LevelFragment) fragment;
                }
            }
            return tab[0] != null && tab[0].mAdapter.getData().size() == numbers;
        }, 10));
        return tab[0];
    }

    private static ValviTraPayDialog payDialog(FragmentActivity host) {
        ValviTraPayDialog[] dialog = new ValviTraPayDialog[1];
        // The pay dialog's tag is its simple class name, and it is accepted only once its view
        // exists, so callers can use its binding at once.
        assertTrue(AppDriver.waitUntil(() -> {
            dialog[0] = (ValviTraPayDialog) host.getSupportFragmentManager()
                    .findFragmentByTag(ValviTraPayDialog.class.getSimpleName());
            return dialog[0] != null && dialog[0].getView() != null;
        }, 5));
        return dialog[0];
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void numberIsBoughtForThreeMonths() {
        setDiamonds(1000);
        ValviTraShopActivity[] host = new ValviTraShopActivity[1];
        // Order 1 opens the gold tab with two numbers; the owner check at the end shows that row 0
        // is number 1.
        PrettyNumShopFragment.LevelFragment gold = openShop(host, "1", 2);
        AppDriver.tap(AppDriver.row(gold.mRecyclerView, 0));
        ValviTraPayDialog pay = payDialog(host[0]);
        assertTrue(AppDriver.seen(pay.getMBinding().buyValviTraMonthText)); // one month to start
        assertEquals("1", pay.getMBinding().buyValviTraMonthText.getText().toString());
        // Each tap on add raises the months by one: 1, then 2, then 3.
        AppDriver.tap(pay.getMBinding().priceAddLayout);
        AppDriver.tap(pay.getMBinding().priceAddLayout);
        assertEquals("3", pay.getMBinding().buyValviTraMonthText.getText().toString());
        AppDriver.tap(pay.getMBinding().payDiamondBuyText);
        assertTrue(AppDriver.waitUntil(() -> text(R.string.txt_buy_success).equals(ShadowToast.getTextOfLatestToast()), 10));
        // 1000 − 700 = 300 diamonds for three months, which is 100 a month, the same price the
        // renewal test shows with 1000 → 900 for one month.
        assertEquals(700, server.state.gift.diamonds(me.uid));
        assertEquals(me.uid, server.state.pretty.numbers.get(1L).owner);
    }

    @Test
    public void tooFewDiamondsOpenTheRechargeSheet() {
        setDiamonds(50);
        ValviTraShopActivity[] host = new ValviTraShopActivity[1];
        PrettyNumShopFragment.LevelFragment gold = openShop(host, "1", 2);
        AppDriver.tap(AppDriver.row(gold.mRecyclerView, 0));
        AppDriver.tap(payDialog(host[0]).getMBinding().payDiamondBuyText);
        assertTrue(AppDriver.waitUntil(() -> host[0].getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null, 5));
        assertEquals(text(R.string.diamond_not_enough_tip), ShadowToast.getTextOfLatestToast());
        // An unchanged balance and number 1 still owned by 0 show that no purchase reached the
        // server.
        assertEquals(50, server.state.gift.diamonds(me.uid));
        assertEquals(0, server.state.pretty.numbers.get(1L).owner);
    }

    @Test
    public void myNumberIsRenewedAndANobleNumberBound() {
        setDiamonds(1000);
        // Seeds number 1 as mine, expiring a day from now (86 400 000 ms), and marks me noble so
        // the noble tab lists a number.
        PrettyState.Number mine = server.state.pretty.numbers.get(1L);
        mine.owner = me.uid;
        long expire = System.currentTimeMillis() + 86_400_000L;
        mine.expireTime = expire;
        server.state.pretty.nobles.add(me.uid);

        // the noble tab (order 2) lists the noble number; binding it needs a confirmation
        ValviTraShopActivity[] host = new ValviTraShopActivity[1];
        PrettyNumShopFragment.LevelFragment noble = openShop(host, "2", 1);
        AppDriver.tap(AppDriver.row(noble.mRecyclerView, 0));
        ValviTraPayDialog bind = payDialog(host[0]);
        // For a noble number the pay button says bind, not buy.
        assertEquals(text(R.string.txt_bind), bind.getMBinding().payDiamondBuyText.getText().toString());
        AppDriver.tap(bind.getMBinding().payDiamondBuyText);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation is tapped only when the latest dialog is a CommonDialog; either way,
        // the wait below is what decides the test.
        if (confirm instanceof CommonDialog) {
            ShadowLooper.idleMainLooper();
            AppDriver.tap(((CommonDialog) confirm).binding.bottomButton.tvConfirm);
        }
        // Comparing from the boxed 999 avoids unboxing a null while the selection is not recorded
        // yet.
        assertTrue(AppDriver.waitUntil(() -> Long.valueOf(999).equals(server.state.pretty.selected.get(me.uid)), 10));

        // my numbers, from the shop's "mine" entry
        TextView mineEntry = host[0].findViewById(R.id.prettyMineTxt);
        AppDriver.tap(mineEntry);
        MineValviTraListActivity list = app.next(MineValviTraListActivity.class);
        assertNotNull(list);
        assertNotNull(list.findViewById(R.id.root).getBackground()); // the page's grey
        MineValviTraFragment numbers = (MineValviTraFragment) list.getSupportFragmentManager()
                .findFragmentByTag(MineValviTraFragment.class.getName());
        // Two rows are expected here; their order is not assumed, so the renewal row is picked by
        // its number value.
        assertTrue(AppDriver.waitUntil(() -> numbers.mAdapter.getData().size() == 2, 10));
        int row = ((MineValviTraBean) numbers.mAdapter.getData().get(0)).getNumber() == 888888L ? 0 : 1;
        AppDriver.tap(AppDriver.row(numbers.mRecyclerView, row).findViewById(R.id.renewValviTraTxt));
        ValviTraPayDialog renew = payDialog(list);
        // months stop at 1: one month is paid
        AppDriver.tap(renew.getMBinding().priceReduceLayout);
        assertTrue(AppDriver.seen(renew.getMBinding().buyValviTraMonthText));
        assertEquals("1", renew.getMBinding().buyValviTraMonthText.getText().toString());
        AppDriver.tap(renew.getMBinding().payDiamondBuyText);
        assertTrue(AppDriver.waitUntil(() -> text(R.string.txt_renew_success).equals(ShadowToast.getTextOfLatestToast()), 10));
        // 1000 → 900: one month renewed at 100.
        assertEquals(900, server.state.gift.diamonds(me.uid));
        // mine is the server's own record, so a later expiry than the seeded one shows the renewal
        // was applied.
        assertTrue(mine.expireTime > expire);
        // the renewal reloads the list with the new expiry
        assertTrue(AppDriver.waitUntil(() -> ((MineValviTraBean) numbers.mAdapter.getData().get(row)).getExpire_time() > expire, 10));
        // No recharge sheet, since the balance covered the renewal.
        assertNull(list.getSupportFragmentManager().findFragmentByTag(RechargeDialog.class.getName()));
    }

    @Test
    public void aRowThatShowedALitNobleNumberShowsAPlainNumberPlainly() {
        // Only the noble flag is set here; no number is seeded as owned.
        server.state.pretty.nobles.add(me.uid);
        ValviTraShopActivity[] host = new ValviTraShopActivity[1];
        PrettyNumShopFragment.LevelFragment noble = openShop(host, "2", 1);
        TextView number = AppDriver.row(noble.mRecyclerView, 0).findViewById(R.id.valviTraTxt);
        // getColor resolves color_b5662b through the host's theme, which gives the colour a noble
        // number is drawn in.
        int gold = host[0].getColor(R.color.color_b5662b);
        assertEquals(gold, number.getCurrentTextColor());

        // the same row, bound again to a plain number of the shop
        noble.mAdapter.setNewData(new ArrayList<>(Collections.singletonList(JsonUtils.fromJson(
                "{\"id\":1,\"number\":888888,\"days_str\":\"30 days\",\"diamond\":100}", ValviTraBean.class))));
        View row = AppDriver.row(noble.mRecyclerView, 0);
        assertEquals("888888", ((TextView) row.findViewById(R.id.valviTraTxt)).getText().toString());
        assertNotEquals(gold, ((TextView) row.findViewById(R.id.valviTraTxt)).getCurrentTextColor());
        assertNull(row.findViewById(R.id.valviTraRootLl).getBackground());
    }
}
