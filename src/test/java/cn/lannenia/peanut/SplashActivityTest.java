/*
 * Runs first starts of SplashActivity with no server, going through the privacy consent dialogs.
 * launch builds and sets up the activity and records its controller. After each test every
 * recorded controller is paused, stopped and destroyed, so the next test starts fresh. One test
 * refuses consent in both dialogs. The other agrees and lets main-looper time pass to see which
 * screen follows.
 */
package cn.lannenia.peanut;

import testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.UserPrivacyConfirmDialog;
import cn.lannenia.peanut.dialog.UserPrivacyDialog;
import cn.lannenia.peanut.module.login.LoginPhoneActivity;

/** The app's start, from the launcher activity, with the manifest's MainApplication and no server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Activities a test opened, closed after it as the system would, so the next start is a first start. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private ActivityController<SplashActivity> launch() {
        // setup takes the activity through create, start and resume, so the privacy dialog is
        // already showing when this returns.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        opened.add(splash);
        return splash;
    }
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            // Each opened activity is taken through the rest of its lifecycle in the order the
            // system uses.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void refusingConsentTwiceClosesTheApp() {
        ActivityController<SplashActivity> splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The first refusal does not close the app. It opens a second, confirming dialog.
        assertTrue(privacy instanceof UserPrivacyDialog);
        AppDriver.tap(privacy.findViewById(R.id.tv_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof UserPrivacyConfirmDialog);
        ShadowLooper.idleMainLooper(); // the dialog is laid out
        AppDriver.tap(confirm.findViewById(R.id.tv_refuse));
        // Only the refusal in the confirm dialog finishes the splash screen, and no consent is
        // stored.
        assertTrue(splash.get().isFinishing());
        assertFalse(AppPrefs.isPrivacyAgreed());
    }

    @Test
    public void agreeingStoresConsentAndGoesOnToLoginWithoutTheServer() {
        launch();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppPrefs.isPrivacyAgreed());
        // Six seconds of main-looper time let the splash delay pass after consent. With no server
        // answering, the app moves on to the phone login screen.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
