/*
 * Robolectric tests that drive the phone screens against a local server, reading each verification
 * code from the tickets the server issued instead of from a message. Each test either logs in or
 * hand-builds a login answer, then moves through the screens by tapping views and idling the main
 * looper. It then checks both the server's account record and the app's session. The server is
 * shared by all tests in the class, so the two tests that use phones each pick a distinct number
 * and keep their tickets and accounts apart.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import app.imagepicker.LoginManager;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.CURecallBean;
import cn.lannenia.peanut.module.login.BindPhoneActivity;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity;
import cn.lannenia.peanut.module.login.cu.CURewardActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import recall.CuRecallNavigator;
import testsupport.AppDriver;

/**
 * The bound phone: replaced from account security (the old phone's code, then the new phone's), and bound after a
 * first login without one, where a returning phone gets the recall gift.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

    /**
     * Static, so one server serves every test in the class; state one test writes, such as tickets
     * or the recall phone list, is still there for the next.
     */
    private static LocalServer server;
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver, and closeAll
     * runs after each one.
     */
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
     * Draining the main looper after the tap lets the work the click handler posted (toasts,
     * dialogs, screen changes) run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The code request is asynchronous, so the server's tickets are polled; if none appears within
     * the limit, the assertion fails the test rather than returning null.
     */
    private static String requestCode(Activity activity, int button, String phone) {
        click(activity, button);
        assertTrue(AppDriver.waitUntil(() -> server.state.lastTicket(phone) != null, 10));
        return server.state.lastTicket(phone);
    }

    /**
     * Assertions compare against the app's own string resources, so they follow any change to the
     * text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void phoneIsReplacedWithOldAndNewCodes() {
        String phone = "13800000911";
        String newPhone = "13800000912";
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, phone, "Ann");
        app.logIn(phone);
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.layoutUserPhone.getRoot());
        AccountSecurityActivity security = app.next(AccountSecurityActivity.class);
        AppDriver.tap(security.findViewById(R.id.user_phone_cv));
        // The confirmation dialog is shown only once the tap is processed; idling first makes
        // getLatestDialog return it and not null or an older dialog.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ChangePhoneActivity screen = app.next(ChangePhoneActivity.class);

        // the old phone, masked, confirmed by its code
        assertEquals("138****0911", ((TextView) screen.findViewById(R.id.phone_tv)).getText().toString());
        // The first code goes to the old phone, which is the one still bound.
        String oldCode = requestCode(screen, R.id.verify_txt, phone);
        ((EditText) screen.findViewById(R.id.verify_edt)).setText(oldCode);
        click(screen, R.id.modify_txt);
        // phone_et exists only once the screen has moved to the new-phone step, so its presence
        // shows the old code was accepted.
        assertTrue(AppDriver.waitUntil(() -> screen.findViewById(R.id.phone_et) != null, 10));

        // a bad number asks for a correct one, and no code is sent
        ((EditText) screen.findViewById(R.id.phone_et)).setText("12345");
        click(screen, R.id.verify_txt);
        assertEquals(text(R.string.intput_correct_phone), ShadowToast.getTextOfLatestToast());
        // No ticket for the bad number shows the check stops the request before it reaches the
        // server.
        assertNull(server.state.lastTicket("12345"));

        ((EditText) screen.findViewById(R.id.phone_et)).setText(newPhone);
        String newCode = requestCode(screen, R.id.verify_txt, newPhone);
        ((EditText) screen.findViewById(R.id.verify_edt)).setText(newCode);
        click(screen, R.id.modify_txt);
        // The flow ends when the screen finishes, and only then are the server and session read.
        assertTrue(AppDriver.waitUntil(screen::isFinishing, 10));
        // me is the server's own account object, so its phone field changing shows the server
        // applied the change.
        assertEquals(newPhone, me.phone);
        assertEquals(newPhone, UserSession.getPhone());
        assertEquals(text(R.string.replace_phone_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneBoundAfterRegisterClaimsTheRecallGift() {
        String phone = "13800000913";
        AppPrefs.setPrivacyAgreed();
        // a third-party login of a new account without a phone; the phone is a returning user's
        ServerState.Account account = server.state.createAccount(null);
        // The test's flow expects a phone on this list to lead to the recall reward screen after
        // binding, rather than straight to the main screen.
        server.state.screens.recallPhones.add(phone);
        // complete false and bind_phone true are the flags that send this login through the
        // profile form and then to phone binding, as the following steps expect; the token from
        // issueToken ties later requests to this account.
        AccountInfo info = JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\""
                + server.state.issueToken(account) + "\",\"complete\":false,\"bind_phone\":true,"
                + "\"male_random_avatars\":[\"http://img.test/m1.png\"]}", AccountInfo.class);
        new LoginManager(null, null).handleLoginInfo(RuntimeEnvironment.getApplication(), info, null, "wechat");
        RegisterProfileActivity form = app.openNext(RegisterProfileActivity.class);
        // A sex must be chosen before tv_next goes on; the confirmation dialog that follows is
        // handled as in the first test.
        AppDriver.tap(form.findViewById(R.id.boySexLl));
        AppDriver.tap(form.findViewById(R.id.tv_next));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BindPhoneActivity bind = app.next(BindPhoneActivity.class);
        assertNotNull(bind);

        AppDriver.tap(bind.binding.codeText);
        // With the phone field still empty, tapping the code button only shows a hint and requests
        // nothing.
        assertEquals(text(R.string.txt_phone_null_hint), ShadowToast.getTextOfLatestToast());
        bind.binding.phoneInput.setText(phone);
        String code = requestCode(bind, R.id.tvCode, phone);
        bind.binding.codeInput.setText(code);
        AppDriver.tap(bind.binding.bindText);

        CURewardActivity reward = app.next(CURewardActivity.class);
        assertNotNull(reward);
        assertEquals(phone, account.phone);
        assertEquals(phone, UserSession.getPhone());
        // The gift is not claimed when the reward screen opens; only the tap on cuRewardInTxt
        // claims it, and the app then moves on to the main screen.
        assertFalse(server.state.screens.recallClaimed.contains(account.uid));
        AppDriver.tap(reward.findViewById(R.id.cuRewardInTxt));
        assertTrue(AppDriver.waitUntil(() -> server.state.screens.recallClaimed.contains(account.uid), 10));
        assertNotNull(app.next(MainActivity.class));
    }

    @Test
    public void recallGiftPageShowsNoTitleBar() {
        // A recall with a single award item is enough to route to the reward page, with no login
        // or server call.
        CURecallBean recall = JsonUtils.fromJson("{\"award\":{\"items\":[{\"name\":\"Rose\"}]}}", CURecallBean.class);
        CuRecallNavigator.navigate(RuntimeEnvironment.getApplication(), recall);
        CURewardActivity reward = app.next(CURewardActivity.class);
        assertNotNull(reward);
        // The title bar must be GONE, which takes no space, not merely INVISIBLE.
        assertEquals(View.GONE, reward.binding.includeTitleBar.getRoot().getVisibility());
    }
}
