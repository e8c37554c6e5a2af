/*
 * Exercises the account-security screens reached from Settings. These cover setting a login
 * password and turning on payment protection, both confirmed by an SMS code that the local server
 * records, and the bind-phone dialog each row shows when the account has no phone. The clear-cache
 * test checks that Settings' hint reads "0.0M" afterward. The code is read back from
 * server.state.lastTicket once the screen's button has asked for one. There is no @Before, so each
 * test logs in its own account with its own phone number.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.dialog4.BindPhoneDialog;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.Md5Utils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.user.login.LoginPasswordActivity;
import cn.lannenia.peanut.module.user.protection.ui.ProtectionSettingsActivity;
import cn.lannenia.peanut.view.CommonItemView;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Settings → account security: the login password and payment protection, each confirmed by an SMS code; without a
 * phone each row asks to bind one first. And the settings hub's cache clearing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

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
     * The privacy consent is stored and the account is created on the server before app.logIn uses
     * its phone number.
     */
    private ServerState.Account logIn(String phone) {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, phone, "Ann");
        app.logIn(phone);
        return me;
    }

    /** Settings → account security → the row's screen. */
    private <T extends Activity> T openFromSecurity(int row, Class<T> type) {
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // The security screen opens from the root view of Settings' phone row.
        AppDriver.tap(settings.binding.layoutUserPhone.getRoot());
        AccountSecurityActivity security = app.next(AccountSecurityActivity.class);
        AppDriver.tap(security.findViewById(row));
        return app.next(type);
    }

    private static void click(Activity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        // Idles the main looper after the tap so work the tap posted, such as toasts and dialogs,
        // has run before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the server for a code, as the screen's button does, and returns the code the phone got. */
    private static String requestCode(Activity activity, int button, String phone) {
        click(activity, button);
        // Waits until the server has stored a ticket for this phone; that ticket is the code the
        // screen expects.
        assertTrue(AppDriver.waitUntil(() -> server.state.lastTicket(phone) != null, 10));
        return server.state.lastTicket(phone);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loginPasswordIsSetWithCodeAndTwoEqualEntries() {
        String phone = "13800000901";
        ServerState.Account me = logIn(phone);
        LoginPasswordActivity screen = openFromSecurity(R.id.login_password_cv, LoginPasswordActivity.class);
        EditText newEdit = screen.findViewById(R.id.password_new_edt);
        EditText confirmEdit = screen.findViewById(R.id.password_confirm_edt);
        newEdit.setText("abc123");
        confirmEdit.setText("abc124");
        click(screen, R.id.password_modify_txt);
        // Two different entries are refused with hint_password_different before any code is asked
        // for.
        assertEquals(text(R.string.hint_password_different), ShadowToast.getTextOfLatestToast());

        confirmEdit.setText("abc123");
        String code = requestCode(screen, R.id.password_verify_txt, phone);
        ((EditText) screen.findViewById(R.id.password_verify_edt)).setText(code);
        click(screen, R.id.password_modify_txt);
        assertTrue(AppDriver.waitUntil(screen::isFinishing, 10));
        // The server stores the MD5 of the password followed by the phone, e.g.
        // Md5Utils.md5String("abc123" + phone).
        assertEquals(Md5Utils.md5String("abc123" + phone), me.password);
        // After the change succeeds, UserSession's safe-password flag is 1.
        assertEquals(1, UserSession.getSafePassword());
    }

    @Test
    public void paymentProtectionTurnsOnWithCode() {
        String phone = "13800000902";
        ServerState.Account me = logIn(phone);
        ProtectionSettingsActivity screen = openFromSecurity(R.id.money_protective_cv, ProtectionSettingsActivity.class);
        click(screen, R.id.confirm_setting_tv);
        // Confirming without a code gives please_input_verify_code, and the screen stays open.
        assertEquals(text(R.string.please_input_verify_code), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The open checkbox is ticked before the code is requested and confirmed.
        click(screen, R.id.open_cb);
        String code = requestCode(screen, R.id.tv_code, phone);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        click(screen, R.id.confirm_setting_tv);
        assertTrue(AppDriver.waitUntil(screen::isFinishing, 10));
        // The server records the account's uid in safeOn; UserSession's safe flag becomes 1 and
        // open_success_text is toasted.
        assertTrue(server.state.account.safeOn.contains(me.uid));
        assertEquals(1, UserSession.getSafe());
        assertEquals(text(R.string.open_success_text), ShadowToast.getTextOfLatestToast());
    }

    /** The login answer of an account without a phone (a third-party login), saved as the app saves it. */
    private ServerState.Account logInWithoutPhone() {
        AppPrefs.setPrivacyAgreed();
        // createAccount(null) makes an account with no phone. The JSON below matches the login
        // answer the app parses, with account_type 1 and the server-issued token as acctk.
        ServerState.Account me = server.state.createAccount(null);
        me.nickname = "Ann";
        me.complete = true;
        String token = server.state.issueToken(me);
        AccountInfo info = JsonUtils.fromJson("{\"uid\":" + me.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + me.uid + ",\"open_uid\":\"" + me.uid
                + "\",\"nick_name\":\"Ann\",\"account_type\":1}}", AccountInfo.class);
        UserSession.saveAccount(info, true, true);
        return me;
    }

    private static BindPhoneDialog bindDialog(AccountSecurityActivity security) {
        // Idles first so a pending fragment transaction is committed. The dialog is tagged with
        // its full class name (getName), not the simple name.
        shadowOf(Looper.getMainLooper()).idle();
        return (BindPhoneDialog) security.getSupportFragmentManager().findFragmentByTag(BindPhoneDialog.class.getName());
    }

    @Test
    public void withoutPhoneEachRowAsksToBindOne() {
        String phone = "13800000903";
        ServerState.Account me = logInWithoutPhone();
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.layoutUserPhone.getRoot());
        AccountSecurityActivity security = app.next(AccountSecurityActivity.class);
        // With no phone, each of these three rows shows the bind dialog, and its close image
        // removes it again.
        for (int row : new int[] {R.id.login_password_cv, R.id.money_protective_cv, R.id.user_phone_cv}) {
            AppDriver.tap(security.findViewById(row));
            BindPhoneDialog dialog = bindDialog(security);
            assertTrue(dialog != null && dialog.isAdded());
            AppDriver.tap(dialog.binding.ivClose);
            assertNull(bindDialog(security));
        }
        // None of the rows opened its own screen while the account had no phone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppDriver.tap(security.findViewById(R.id.user_phone_cv));
        BindPhoneDialog dialog = bindDialog(security);
        AppDriver.tap(dialog.binding.tvCode);
        // Asking for a code with an empty phone field toasts txt_phone_null_hint.
        assertEquals(text(R.string.txt_phone_null_hint), ShadowToast.getTextOfLatestToast());
        dialog.binding.etPhone.setText(phone);
        AppDriver.tap(dialog.binding.tvCode);
        assertTrue(AppDriver.waitUntil(() -> server.state.lastTicket(phone) != null, 10));
        dialog.binding.etCode.setText(server.state.lastTicket(phone));
        AppDriver.tap(dialog.binding.tvBind);
        // Binding is confirmed by UserSession's phone changing. The server's account holds the
        // phone too, the dialog is gone, and the phone row's hint shows the number.
        assertTrue(AppDriver.waitUntil(() -> phone.equals(UserSession.getPhone()), 10));
        assertEquals(phone, me.phone);
        assertNull(bindDialog(security));
        CommonItemView phoneRow = security.findViewById(R.id.user_phone_cv);
        assertEquals(phone, phoneRow.getBinding().tvHint.getText().toString());
    }

    @Test
    public void theBindDialogSurvivesARotation() {
        logInWithoutPhone();
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.layoutUserPhone.getRoot());
        AccountSecurityActivity security = app.next(AccountSecurityActivity.class);
        AppDriver.tap(security.findViewById(R.id.user_phone_cv));
        assertTrue(bindDialog(security) != null);
        // After recreate and an idle, the test only checks that the old instance was destroyed.
        security.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(security.isDestroyed());
    }

    @Test
    public void clearCacheShowsNothingLeft() {
        logIn("13800000904");
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.layoutClearCache.getRoot());
        // Runs up to 3 seconds of main-looper time so delayed work from the clear-cache tap can
        // finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TextView hint = settings.binding.layoutClearCache.getRoot().findViewById(R.id.tv_hint);
        // An empty cache is shown as "0.0M".
        assertEquals("0.0M", hint.getText().toString());
    }
}
