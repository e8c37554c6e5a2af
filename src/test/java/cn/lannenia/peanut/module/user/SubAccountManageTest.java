/*
 * Exercises the account-management list reached from settings. The list shows the logged-in main
 * account with its sub-accounts, and its footer starts a new sub-account through a confirm dialog
 * and RegisterProfileActivity. Tapping a row switches the session, and at the server's
 * subAccountLimit the footer only gives a toast. logInMain signs in, subAccount seeds the server
 * directly, openAccountList waits for an expected row count, and createAccount taps the footer and
 * confirms. Tests pass the same row count to both list helpers, because the footer comes right
 * after the last account row.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import account.list.AccountManageFragment;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.manage.AccountManagerActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Settings → account manage: the account family, a new sub-account (up to the server's limit), switching. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountManageTest {

    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    /**
     * Shares the main account's phone and points parentUid at it, with a finished profile so it
     * can be listed and switched to.
     */
    private static ServerState.Account subAccount(ServerState.Account main, String nickname) {
        ServerState.Account account = server.state.createAccount(main.phone);
        account.parentUid = main.uid;
        account.nickname = nickname;
        account.gender = 1;
        account.birthday = "1990-01-01";
        account.complete = true;
        return account;
    }

    /** Logs in as a main account without sub-accounts yet (with them, the login asks which one). */
    private ServerState.Account logInMain(String phone) {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account main = AppDriver.account(server, phone, "Main");
        // Subs are added only after this call, so the login goes straight in instead of asking
        // which account to use.
        app.logIn(phone);
        return main;
    }

    /** Opens the account list from the settings, once it shows the family. */
    private RecyclerView openAccountList(int accounts) {
        // A fresh SettingsActivity is opened by intent on each call, so the list is reloaded every
        // time.
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.accountManageView);
        AccountManagerActivity screen = app.next(AccountManagerActivity.class);
        AccountManageFragment list = (AccountManageFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout);
        RecyclerView rows = list.mRecyclerView;
        // accounts counts the main account too: main plus one sub is 2. The assertion fails if the
        // count is never reached.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == accounts, 10));
        return rows;
    }

    /** Taps the create footer below the accounts and confirms the server's reminder. */
    private static void createAccount(RecyclerView rows, int accounts) {
        // Row index accounts is the footer, one past the last account row; its first child is
        // tapped, not the row itself.
        AppDriver.tap(((ViewGroup) AppDriver.row(rows, accounts)).getChildAt(0));
        // Runs pending main-thread work so that the reminder dialog exists before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void subAccountIsCreatedAndSwitchedTo() {
        ServerState.Account main = logInMain("13800000921");
        ServerState.Account first = subAccount(main, "First");
        // Two rows, Main at 0 and First at 1.
        RecyclerView rows = openAccountList(2);
        assertEquals("First", ((TextView) AppDriver.row(rows, 1).findViewById(R.id.account_name_tv)).getText()
                .toString());

        createAccount(rows, 2);
        RegisterProfileActivity form = app.next(RegisterProfileActivity.class);
        assertNotNull(form);
        // Choosing girlTxt is what the test expects to give the created account gender 2 below.
        AppDriver.tap(form.findViewById(R.id.girlTxt));
        AppDriver.tap(form.findViewById(R.id.tv_next));
        assertTrue(AppDriver.waitUntil(form::isFinishing, 10));
        // The session now holds the new sub-account's uid, which finds it in the server's accounts
        // map.
        ServerState.Account created = server.state.accounts.get(UserSession.getUid2());
        assertEquals(main.uid, created.parentUid);
        assertEquals(2, created.gender);
        assertNotNull(app.next(MainActivity.class));
        // Closes every screen so the settings list opens again from scratch, now with three
        // accounts.
        app.closeAll();

        // from the new sub-account, switch to the first one
        rows = openAccountList(3);
        // Row 1 is still First, because the new sub is listed after it.
        AppDriver.tap(AppDriver.row(rows, 1));
        assertTrue(AppDriver.waitUntil(() -> UserSession.getUid2() == first.uid, 10));
        assertEquals(first.uid, (long) server.state.tokens.get(UserSession.getAcctk()));
        assertNotNull(app.next(MainActivity.class));
    }

    @Test
    public void noSubAccountOverTheLimit() {
        ServerState.Account main = logInMain("13800000922");
        // Fills the family up to exactly the limit, so the list has limit + 1 rows and the footer
        // sits at that index.
        for (int i = 0; i < server.state.screens.subAccountLimit; i++) {
            subAccount(main, "Sub" + i);
        }
        int accounts = server.state.screens.subAccountLimit + 1;
        RecyclerView rows = openAccountList(accounts);
        createAccount(rows, accounts);
        // The refusal is a toast whose text embeds the limit, and RegisterProfileActivity must not
        // open.
        assertTrue(AppDriver.waitUntil(() -> ("最多只能创建" + server.state.screens.subAccountLimit + "个小号")
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        assertNull(app.openNext(RegisterProfileActivity.class));
    }
}
