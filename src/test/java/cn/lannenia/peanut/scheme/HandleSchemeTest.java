/*
 * Checks that reset links open HandleSchemeDialogActivity, and that confirming its dialog changes
 * the account on the local server, shows the success toast and finishes the screen. The login step
 * empties the started-activity queue so that later checks see only what a link started. Tests edit
 * the server's state objects directly, the gender on the account and a passed real-name record,
 * then wait for the app's request to change them.
 */
package cn.lannenia.peanut.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.scheme.ui.HandleSchemeDialogActivity;
import localserver.LocalServer;
import localserver.RealAuthState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The server's reset alert (/me/HANDLE_SCHEME_DIALOG), reached from dbeat://alert/reset/gender?sex=… and
 * dbeat://alert/reset/auth: confirming resets the sex or the real-name check on the server. A gender link without
 * sex opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleSchemeTest {

    private static final String PHONE = "13800000961";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        // Set to 2 so that a reset to 1 is visible, and so the no-sex test can show the value was
        // left alone.
        me.gender = 2;
        app.logIn(PHONE);
        AppDriver.waitUntil(() -> false, 1);
        // Drains every intent queued during login and by the main screen, so nextStarted later
        // returns only what a link starts.
        while (nextStarted() != null) {
            // what the main screen started on its own is not the link's
        }
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static Intent nextStarted() {
        // Each call removes and returns the oldest started intent, or null once none are left.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private HandleSchemeDialogActivity confirm(String link) {
        DeepLinkRouter.handleUrl(link, null);
        // app.next picks up the alert that the router started; its dialog is the latest one
        // Robolectric has recorded.
        HandleSchemeDialogActivity alert = app.next(HandleSchemeDialogActivity.class);
        assertNotNull(alert);
        // Taps the confirm button through the CommonDialog's view binding.
        AppDriver.tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.bottomButton.tvConfirm);
        return alert;
    }

    @Test
    public void confirmResetsTheSexAndTheAuth() {
        HandleSchemeDialogActivity alert = confirm("dbeat://alert/reset/gender?sex=1");
        // The app's request updates the gender on the server's account object, which the test
        // polls.
        assertTrue(AppDriver.waitUntil(() -> me.gender == 1, 10));
        String success = RuntimeEnvironment.getApplication().getString(R.string.txt_modify_success);
        assertTrue(AppDriver.waitUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(alert.isFinishing());

        // A PASS record is put in place first, so its removal shows the reset reached the server.
        RealAuthState.Auth auth = new RealAuthState.Auth();
        auth.status = "PASS";
        server.state.realAuth.auths.put(me.uid, auth);
        // Cleared so that the success toast left from the gender reset, which has the same text,
        // cannot satisfy the wait below.
        ShadowToast.reset();
        alert = confirm("dbeat://alert/reset/auth");
        assertTrue(AppDriver.waitUntil(() -> !server.state.realAuth.auths.containsKey(me.uid), 10));
        assertTrue(AppDriver.waitUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void genderLinkWithoutSexOpensNothing() {
        DeepLinkRouter.handleUrl("dbeat://alert/reset/gender", null);
        AppDriver.waitUntil(() -> false, 1);
        // Nothing was started and the gender is still 2, so the link led to no alert and no
        // change.
        assertNull(nextStarted());
        assertEquals(2, me.gender);
    }
}
