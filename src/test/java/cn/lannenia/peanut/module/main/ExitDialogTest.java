/*
 * Checks the exit dialog of a logged-in main screen. openMainLoggedIn writes a session straight
 * into UserSession, using a token the local server issued, and opens the main screen. pressBack
 * sends a back press and returns the dialog after checking that it is a showing CommonDialog
 * titled with the exit hint. The test presses back twice: tv_confirm closes the dialog and keeps
 * the screen, and tv_cancel finishes it.
 */
package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Leaving the app from the main screen through the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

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

    private MainActivity openMainLoggedIn() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account account = server.state.createAccount("13800000002");
        // The token comes from the server, so the saved session matches an account it knows. The
        // JSON has the shape of the login answer: uid, acctk, complete and user_info.
        String token = server.state.issueToken(account);
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"open_uid\":\"o" + account.uid
                + "\",\"nick_name\":\"Bo\",\"avatar\":\"b.png\"}}", AccountInfo.class), true, true);
        return app.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private Dialog pressBack(MainActivity main) {
        // Goes through the back-press dispatcher, so callbacks the main screen registered there
        // receive it.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Idled before the lookup, so the dialog is shown by the time getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.txt_exit_hint),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void backPressAsksAndLeavingFinishesTheMainScreen() {
        MainActivity main = openMainLoggedIn();
        // "Look around" closes the dialog and stays.
        Dialog dialog = pressBack(main);
        AppDriver.tap(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Advances looper time by a second, so the second back press does not land at the same
        // instant as the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // "Leave" finishes it.
        AppDriver.tap(pressBack(main).findViewById(R.id.tv_cancel));
        assertTrue(main.isFinishing());
    }
}
