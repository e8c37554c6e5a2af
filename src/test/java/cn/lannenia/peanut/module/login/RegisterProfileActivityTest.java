package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

import app.imagepicker.LoginManager;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.view.wheel.WheelView;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Filling the profile after the first login: the form stores it on the server and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileActivityTest {

    private static final String AVATARS = ",\"male_random_avatars\":[\"http://img.test/m1.png\"],"
            + "\"female_random_avatars\":[\"http://img.test/f1.png\",\"http://img.test/f2.png\"]";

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
     * A first login of a new number, handled as LoginManager handles the login's AccountInfo (no user_info yet):
     * the profile form opens for the server's new account.
     */
    private RegisterProfileActivity firstLogin(ServerState.Account account, String avatars) {
        String token = server.state.issueToken(account);
        AccountInfo info = JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":false" + avatars + "}", AccountInfo.class);
        new LoginManager(null, null).handleLoginInfo(RuntimeEnvironment.getApplication(), info, null, "phone");
        return app.openNext(RegisterProfileActivity.class);
    }

    private static void submit(RegisterProfileActivity form) {
        form.findViewById(R.id.tv_next).performClick();
        // the sex is confirmed in a dialog first
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitUntil(form::isFinishing, 10);
    }

    @Test
    public void filledProfileIsStoredAndMainScreenOpens() {
        ServerState.Account account = server.state.createAccount("13800000001");
        RegisterProfileActivity form = firstLogin(account, AVATARS);
        ((EditText) form.findViewById(R.id.et_nick_name)).setText("Bella");
        form.findViewById(R.id.girlTxt).performClick();
        form.findViewById(R.id.random_avatar_tv).performClick();
        form.findViewById(R.id.tv_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1940);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(19);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1990.05.20", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        submit(form);

        assertEquals("Bella", account.nickname);
        assertEquals(2, account.gender);
        assertTrue(account.avatar.startsWith("http://img.test/f"));
        assertEquals("1990-05-20", account.birthday);
        assertTrue(account.complete);
        MainActivity main = app.openNext(MainActivity.class);
        assertNotNull(main);
        // the main screen reads the user's info from the server at start
        assertTrue(AppDriver.waitUntil(() -> "Bella".equals(UserSession.getNickName()), 10));
        assertEquals(account.uid, UserSession.getUid2());
    }

    @Test
    public void emptyNicknameSubmitsTheSuggestedOne() {
        ServerState.Account account = server.state.createAccount("13800000002");
        RegisterProfileActivity form = firstLogin(account, AVATARS);
        String suggested = ((EditText) form.findViewById(R.id.et_nick_name)).getHint().toString();
        form.findViewById(R.id.boySexLl).performClick();
        submit(form);

        assertTrue(suggested.startsWith("DB"));
        assertEquals(suggested, account.nickname);
        assertEquals(1, account.gender);
        assertTrue(account.avatar.startsWith("http://img.test/m"));
    }

    @Test
    public void formWithoutAvatarOrSexIsRefused() {
        ServerState.Account account = server.state.createAccount("13800000003");
        // the login offered no avatars to choose from
        RegisterProfileActivity form = firstLogin(account, "");
        form.findViewById(R.id.girlTxt).performClick();
        form.findViewById(R.id.tv_next).performClick();
        assertEquals(form.getString(R.string.toast_please_upload_your_pic), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        app.closeAll();

        // a suggested avatar is shown, but no sex chosen
        form = firstLogin(account, AVATARS);
        form.findViewById(R.id.tv_next).performClick();
        assertEquals(form.getString(R.string.toast_please_choose_sex), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        assertNull(account.nickname);
        assertFalse(account.complete);
    }
}
