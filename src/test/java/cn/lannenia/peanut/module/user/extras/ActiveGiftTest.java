/*
 * Walks a brand-new account through registration and checks what the main screen does next. The
 * login is handed to LoginManager.handleLoginInfo with complete false, and the test expects this
 * to open RegisterProfileActivity. The form is filled with nickname, gender, a random avatar and a
 * birthday from a wheel dialog, then confirmed through two dialogs. On MainActivity the test polls
 * for an ActiveGiftDialog that has a view. It checks that StayTaskManager is not yet shown, taps
 * the get button, and expects the flag set and the dialog gone.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.imagepicker.LoginManager;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.view.wheel.WheelView;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import newuser.ActiveGiftDialog;
import newuser.StayTaskManager;
import testsupport.AppDriver;

/** After registering, the main screen shows the new user's gift (ActiveGiftDialog); taking it marks the stay task shown. */
@RunWith(RobolectricTestRunner.class)
public class ActiveGiftTest {

    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void registeringShowsTheGiftAndTakingItMarksTheStayTask() {
        AppPrefs.setPrivacyAgreed();
        // The account gets no profile here, and complete false in the login JSON is what sends the
        // app to the registration form.
        ServerState.Account account = server.state.createAccount("13800000957");
        String token = server.state.issueToken(account);
        // female_random_avatars supplies the one image the random-avatar button can pick after
        // girl is chosen.
        AccountInfo info = JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":false,\"female_random_avatars\":[\"http://img.test/f1.png\"]}", AccountInfo.class);
        new LoginManager(null, null).handleLoginInfo(RuntimeEnvironment.getApplication(), info, null, "phone");
        RegisterProfileActivity form = app.openNext(RegisterProfileActivity.class);
        assertNotNull(form);
        ((EditText) form.findViewById(R.id.et_nick_name)).setText("Bella");
        AppDriver.tap(form.findViewById(R.id.girlTxt));
        // Tapped after girlTxt, because the login only supplies female random avatars.
        AppDriver.tap(form.findViewById(R.id.random_avatar_tv));
        AppDriver.tap(form.findViewById(R.id.tv_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1940);
        // Wheel index 50 (1990 - 1940) was set just above. Idling the main looper lets that
        // selection settle before confirm reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(picker.findViewById(R.id.tv_confirm));
        AppDriver.tap(form.findViewById(R.id.tv_next));
        // Next raises a second dialog, and idling lets it appear before its confirm button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(form::isFinishing, 10));

        MainActivity main = app.next(MainActivity.class);
        assertNotNull(main);
        // One-element array, so the polling lambda can hand out the dialog it finds.
        ActiveGiftDialog[] gift = new ActiveGiftDialog[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A view is required as well, so a dialog that has been added but not yet created
                // does not count.
                if (fragment instanceof ActiveGiftDialog && fragment.getView() != null) {
                    gift[0] = (ActiveGiftDialog) fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        assertFalse(StayTaskManager.INSTANCE.isShown());
        AppDriver.tap(gift[0].requireView().findViewById(R.id.button_get));
        // The flag is checked right after the tap without waiting, before the dialog's removal is
        // awaited on the next line.
        assertTrue(StayTaskManager.INSTANCE.isShown());
        assertTrue(AppDriver.waitUntil(() -> gift[0].getView() == null, 10));
    }
}
