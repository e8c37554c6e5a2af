package cn.lannenia.peanut.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.message.welrera.ui.IssueWelreRaActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import device.DeviceHelper;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The debug page of the Settings screen: its items open screens, its box follows a link; the title's info dialog with the device id. */
@RunWith(RobolectricTestRunner.class)
public class DebugPageTest {

    private static final String PHONE = "13800000125";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private SettingsActivity settings;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** A first start: consent in the start screen's privacy dialog, then the login. */
    @Before
    public void logIn() {
        app.open(SplashActivity.class, null);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
        settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static void drainStarted() {
        AppDriver.waitUntil(() -> false, 1);
        while (shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens started on their own is not the page's
        }
    }

    @Test
    public void debugPageItemsOpenScreensAndItsBoxFollowsALink() {
        drainStarted();
        // the title's right text, which opens the page, is hidden: the page is opened directly
        assertFalse(settings.binding.titleBar.tvRightTitle.isShown());
        DebugActivity debug = openDebugPage();

        // the items run from type 49 down; "发布漂流瓶" is type 37
        AppDriver.tap(AppDriver.row(debug.binding.recyclerView, 49 - 37));
        assertNotNull(app.next(IssueWelreRaActivity.class));

        debug.binding.contentEdit.setText("dbeat://window/toast?title=Hi");
        assertTrue(AppDriver.shows(debug.binding.targetText, debug.getString(R.string.txt_skip)));
        AppDriver.tap(debug.binding.targetText);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    }

    private static List<Dialog> infoDialogs() {
        List<Dialog> infos = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog) {
                infos.add(dialog);
            }
        }
        return infos;
    }

    private DebugActivity openDebugPage() {
        return app.open(DebugActivity.class, new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class));
    }

    @Test
    public void emptyBoxIsIgnored() {
        DebugActivity debug = openDebugPage();
        drainStarted();
        int toasts = ShadowToast.shownToastCount();
        debug.binding.contentEdit.setText("");
        AppDriver.tap(debug.binding.targetText);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fiveTapsOnTheTitleShowTheInfoDialog() {
        // the device-id SDK, started on consent, has answered
        assertTrue(AppDriver.waitUntil(() -> !DeviceHelper.getDeviceId().isEmpty(), 10));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the home screen's own dialogs may come late: only the info dialog is looked for
        int before = infoDialogs().size();
        // the five taps must fall within a second of the phone's real clock, which AppDriver.tap's drawing checks can
        // outlast on a loaded machine: the title is seen as a tap sees it, then tapped five times in a row
        View title = settings.binding.titleBar.tvTitle;
        assertTrue(AppDriver.seen(title));
        for (int tap = 1; tap <= 4; tap++) {
            title.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(before, infoDialogs().size());
        title.performClick();
        List<Dialog> infos = infoDialogs();
        assertEquals(before + 1, infos.size());
        CommonDialog info = (CommonDialog) infos.get(infos.size() - 1);
        String message = info.getMessageView().getText().toString();
        assertTrue(message, message.contains("pkg：" + settings.getPackageName()));
        assertTrue(message, message.contains("\nDfid：" + DeviceHelper.getDeviceId() + "\n"));
    }
}
