/*
 * Starts SubAccountLoginActivity with a saved login for a main account that reports sub-accounts.
 * The test checks that SubAccountDialog lists the main account and its subs from the local server.
 * Tapping a sub must move the session to that account's uid and to a token the server issued for
 * it, and then MainActivity opens. The family is built straight in server state, and the login is
 * parsed from JSON shaped like a login response.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lantaren.dialog.SubAccountDialog;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.manage.SelectSubAccountFragment;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** A login whose account has sub-accounts: the app lists the server's accounts and logs into the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountLoginActivityTest {

    /**
     * Static, so the one server started in startServer is shared by every test in the class.
     */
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
     * Builds a finished profile with nickname, gender, birthday and complete set. Here parentUid 0
     * is used for the main account, and a sub points at its main account's uid.
     */
    private static ServerState.Account account(String phone, long parentUid, String nickname) {
        ServerState.Account account = server.state.createAccount(phone);
        account.parentUid = parentUid;
        account.nickname = nickname;
        account.gender = 1;
        account.birthday = "1990-01-01";
        account.complete = true;
        return account;
    }

    @Test
    public void choosingASubAccountLogsIntoIt() {
        ServerState.Account main = account("13900000001", 0, "Main");
        // All three accounts share one phone number; only parentUid ties the subs to Main.
        ServerState.Account first = account("13900000001", main.uid, "First");
        ServerState.Account second = account("13900000001", main.uid, "Second");
        // the main account's login, as LoginPhoneActivity.onLoginSuccess keeps it when sub_account_cnt > 0
        AccountInfo login = JsonUtils.fromJson("{\"uid\":" + main.uid + ",\"acctk\":\""
                + server.state.issueToken(main) + "\",\"complete\":true,\"sub_account_cnt\":2,\"user_info\":{\"uid\":"
                + main.uid + ",\"nick_name\":\"Main\"}}", AccountInfo.class);
        // Saves the parsed login as the current session. Its token is issued by the server so that
        // later calls are accepted, and sub_account_cnt 2 matches the two subs made above.
        UserSession.saveAccount(login, true, false);
        SubAccountLoginActivity screen = app.open(SubAccountLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubAccountLoginActivity.class));

        // The dialog is found by its class name used as the tag, and the list inside it lives in
        // the dialog's child fragment manager under account_list_view.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(SubAccountDialog.class.getName());
        assertNotNull(dialog);
        SelectSubAccountFragment list = (SelectSubAccountFragment) dialog.getChildFragmentManager()
                .findFragmentById(R.id.account_list_view);
        RecyclerView rows = list.mRecyclerView;
        // the main account and its two sub-accounts
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3, 10));
        // Row 0 is Main and row 1 is First, so row 2 must be Second; the name check confirms this
        // order.
        View secondRow = AppDriver.row(rows, 2);
        assertEquals("Second", ((TextView) secondRow.findViewById(R.id.account_name_tv)).getText().toString());

        AppDriver.tap(secondRow);

        // Switching is done once the session uid is Second's. The saved token must also map to
        // Second's uid in the server's token table, so a new token was issued for that account.
        assertTrue(AppDriver.waitUntil(() -> UserSession.getUid2() == second.uid, 10));
        assertEquals(second.uid, (long) server.state.tokens.get(UserSession.getAcctk()));
        assertNotNull(app.openNext(MainActivity.class));
    }
}
