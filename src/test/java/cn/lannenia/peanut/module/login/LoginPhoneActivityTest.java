/*
 * Robolectric tests for the phone login page, each reaching it through the splash screen's first
 * start against a shared LocalServer. There is no per-test login; openLoginPage accepts the
 * privacy dialog, opens the login activity and ticks the agreement box. Results are checked on the
 * server (accounts, sent SMS, tokens), in UserSession, in toasts and dialogs, and through
 * started(), which reads Robolectric's queue of started activities. app.closeAll runs after each
 * test.
 */
package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.notice.filter.UserSession;
import app.util.Md5Utils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Logging in on the phone login page, reached from the app's first start, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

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

    /** First start: agree to the privacy terms, the start goes on to the phone login page; tick the agreement. */
    private LoginPhoneActivity openLoginPage() {
        app.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Advances the main looper six seconds so the splash's delayed work runs and starts the
        // login activity.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        LoginPhoneActivity login = app.openNext(LoginPhoneActivity.class);
        AppDriver.tap(login.binding.cbChoose);
        return login;
    }

    /**
     * getNextStartedActivity removes each intent it returns, so the loop consumes the queue up to
     * the first match. It saves that intent for the caller, and a later call only sees activities
     * started after it. With no match, the whole queue is drained and false is returned.
     */
    private static boolean started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                startedIntent = next;
                return true;
            }
        }
        return false;
    }

    /**
     * Written only by started() when it finds a match, and read by the test right after.
     */
    private static Intent startedIntent;

    /** Types the phone number and asks for the code: the server sends it, the countdown starts. */
    private static String requestCode(LoginPhoneActivity login, String phone) {
        login.binding.etPhone.setText(phone);
        AppDriver.tap(login.binding.tvCode);
        // A countdown timer appears once the server accepts the request, and the code button is
        // disabled meanwhile.
        assertTrue(AppDriver.waitUntil(() -> login.countDownTimer != null, 10));
        assertFalse(login.binding.tvCode.isEnabled());
        // The code is read from the server's record of the last ticket sent to this phone.
        return server.state.lastTicket(phone);
    }

    private static String latestDialogMessage() {
        // Assumes the latest dialog is a CommonDialog; callers check the type first.
        return ((CommonDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString();
    }

    @Test
    public void newUserLogsInWithTheSmsCodeAndIsAskedForTheProfile() {
        LoginPhoneActivity login = openLoginPage();
        String code = requestCode(login, "13900000001");
        assertNotNull(code);

        // Typing the code alone, with no tap, is enough to trigger the login.
        login.binding.etCode.setText(code);
        assertTrue(AppDriver.waitUntil(() -> started(RegisterProfileActivity.class), 10));
        ServerState.Account account = server.state.accountByPhone("13900000001");
        // A new account is created incomplete, and the profile page receives its uid and an access
        // token the server maps back to it.
        assertFalse(account.complete);
        assertEquals(account.uid, startedIntent.getLongExtra("uid", 0));
        assertEquals(account, server.state.accountByToken(startedIntent.getStringExtra("access_token")));
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndCreatesNoAccount() {
        LoginPhoneActivity login = openLoginPage();
        String code = requestCode(login, "13900000002");
        // Adding 1 modulo 10000 and padding to four digits always gives a different code: "0123"
        // becomes "0124", and "9999" becomes "0000". It assumes the code parses as an integer.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10_000);

        login.binding.etCode.setText(wrong);
        // the server's error in a prompt (a "login expired" dialog may be open below it: init info came earlier)
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && "验证码错误，请重新输入".equals(latestDialogMessage()), 10));
        // A failed code leaves no account for the phone.
        assertNull(server.state.accountByPhone("13900000002"));
        assertFalse(started(RegisterProfileActivity.class));
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedWithoutAskingTheServer() {
        LoginPhoneActivity login = openLoginPage();
        int sent = server.state.smsSent.size();
        AppDriver.tap(login.binding.tvCode);
        // An empty phone gives the empty-phone toast; the number starting with 2 below gives the
        // correct-phone toast.
        assertEquals(login.getString(R.string.txt_phone_null_hint), ShadowToast.getTextOfLatestToast());
        login.binding.etPhone.setText("23900000003");
        AppDriver.tap(login.binding.tvCode);
        assertEquals(login.getString(R.string.intput_correct_phone), ShadowToast.getTextOfLatestToast());
        // The SMS count is unchanged, so neither attempt reached the server.
        assertEquals(sent, server.state.smsSent.size());
    }

    /** A known account with a password and a complete profile; the page switched to password login. */
    private LoginPhoneActivity passwordLogin(String phone, String password) {
        ServerState.Account account = server.state.createAccount(phone);
        // The stored password is the MD5 of the password followed by the phone. The success test
        // types "right-pass" and the failure test types "wrong-pass".
        account.password = Md5Utils.md5String("right-pass" + phone);
        account.nickname = "Pat";
        account.complete = true;
        LoginPhoneActivity login = openLoginPage();
        AppDriver.tap(login.binding.loginSwitchTypeTxt);
        login.binding.etPhone.setText(phone);
        // After the mode switch, the code field takes the password.
        login.binding.etCode.setText(password);
        AppDriver.tap(login.binding.tvLogin);
        return login;
    }

    @Test
    public void knownAccountLogsInWithItsPasswordAndEntersTheMainScreen() {
        passwordLogin("13900000004", "right-pass");
        assertTrue(AppDriver.waitUntil(() -> started(MainActivity.class), 10));
        ServerState.Account account = server.state.accountByPhone("13900000004");
        assertEquals(account.uid, UserSession.getUid2());
        assertEquals("Pat", UserSession.getNickName());
        // The session holds the account's uid and nickname, and a token that the server maps back
        // to the account.
        assertEquals(account, server.state.accountByToken(UserSession.getAcctk()));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        passwordLogin("13900000005", "wrong-pass");
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && "手机号或密码错误".equals(latestDialogMessage()), 10));
        assertFalse(started(MainActivity.class));
        // A failed password login leaves the session's uid different from the account's.
        assertFalse(server.state.accountByPhone("13900000005").uid == UserSession.getUid2());
    }

    /**
     * What a job taps on the page shows a word or an image: code, login, switch, WeChat (one-key login hides, its SDK
     * is not available here); the eye once a password is typed.
     */
    @Test
    public void theControlsShowAWordOrAnImage() {
        LoginPhoneActivity login = openLoginPage();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (View control : new View[]{login.binding.tvCode, login.binding.tvLogin, login.binding.loginSwitchTypeTxt,
                login.binding.tvWechatLogin}) {
            // The control's resource name is the failure message, so a failed run shows which
            // control was not seen.
            assertTrue(login.getResources().getResourceEntryName(control.getId()), AppDriver.seen(control));
        }
        AppDriver.tap(login.binding.loginSwitchTypeTxt);
        login.binding.etCode.setText("secret");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The eye icon is seen only after a password is typed in password mode.
        assertTrue(AppDriver.seen(login.binding.pwdVisibleIv));
        // In password mode, the switch control offers the way back to code login.
        assertEquals(login.getString(R.string.txt_login_for_verify_code), login.binding.loginSwitchTypeTxt.getText().toString());
    }
}
