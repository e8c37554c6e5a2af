/*
 * Drives the app's update download from tap to installer under Robolectric, against a local server
 * started once for the class. Each test puts a release or a file body into the server state. It
 * then starts the download from the Settings update prompt or from
 * DownloadMarketService.enqueueTask, and runs the service the app asked to start, since
 * Robolectric only records started services. The results (installer intent, task state, toast) are
 * polled with AppDriver.waitUntil rather than expected at once. latestRelease is cleared both
 * before and after each test, so a release set by one test is not seen by the next.
 */
package cn.lannenia.peanut.module.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.util.FileUtils;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.SettingsActivity;
import localserver.LocalServer;
import localserver.StartState;
import testsupport.AppDriver;

/**
 * The update prompt's download (DownloadMarketService → DownloadThread): the APK comes from the local server with a
 * progress notification and is handed to the installer; a file whose MD5 does not match is refused and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    /**
     * Each test class shown here logs in with its own phone number.
     */
    private static final String PHONE = "13800000125";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Set only by runStartedService. JUnit builds a new instance for each test, so null here means
     * this test never ran the service, and close skips destroying it.
     */
    private ServiceController<DownloadMarketService> service;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // Cleared before the login too, so the update check finds no release unless the test sets
        // one itself.
        server.state.start.latestRelease = null;
        AppDriver.account(server, PHONE, "Ida");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        server.state.start.latestRelease = null;
        if (service != null) {
            service.destroy();
        }
        app.closeAll();
    }

    /** Runs the download service that the app started, as the system would. */
    private void runStartedService() {
        // Robolectric keeps started-service intents in a queue. This pops them until one names
        // DownloadMarketService, dropping any other services the app started first. If none
        // matches, started ends as null and the assertNotNull below fails.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !DownloadMarketService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        // Delivers the intent with flags 0 and start id 1, the way the first start from the system
        // would.
        service = Robolectric.buildService(DownloadMarketService.class, started).create().startCommand(0, 1);
    }

    private static File downloaded(String name) {
        // The download is expected at the cache dir path plus "/download/" plus the file name,
        // e.g. cache dir + "/download/dbeat-2.apk".
        return new File(FileUtils.getCacheDirPath(RuntimeEnvironment.getApplication()) + "/download/" + name);
    }

    /** A forced release: its update button downloads the APK (a notification while it runs) and opens the installer. */
    @Test
    public void updateButtonDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // The server answers this path with this body; the last checks compare the saved file with
        // it, read as UTF-8.
        server.state.start.files.put("cdn/dbeat-2.apk", "the new app");
        StartState.Release release = new StartState.Release();
        release.force = 1;
        release.verDesc = "New rooms";
        release.fileUrl = server.baseUrl() + "cdn/dbeat-2.apk";
        server.state.start.latestRelease = release;
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.findViewById(R.id.check_update_item));
        AtomicReference<DialogFragment> prompt = new AtomicReference<>();
        // Polls with a limit of 5 until the fragment tagged with UpdateDialogFragment's simple
        // name exists and has made its Dialog; findViewById on the dialog needs both.
        assertTrue(AppDriver.waitUntil(() -> {
            prompt.set((DialogFragment) settings.getSupportFragmentManager()
                    .findFragmentByTag(UpdateDialogFragment.class.getSimpleName()));
            return prompt.get() != null && prompt.get().getDialog() != null;
        }, 5));
        TextView update = prompt.get().getDialog().findViewById(R.id.text_update);

        AppDriver.tap(update);
        // The task is looked up by the file URL right after the tap and before the service runs.
        // Its taskId is kept because the last assertion uses it as the notification id.
        lc.DownloadTask download = lc.DownloadTaskManager.getTask(release.fileUrl);
        int task = download.taskId;
        runStartedService();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // the notification the service posted as it started (a small file may be in, and its notification gone, by now)
        assertNotNull(download.notification);
        // Once the download has started, the update button stays disabled.
        assertFalse(update.isEnabled());
        Application application = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> install = new AtomicReference<>();
        // Other activities may be started first, so this pops them until an ACTION_VIEW intent
        // appears, which is the one handed to the installer.
        assertTrue(AppDriver.waitUntil(() -> {
            install.set(shadowOf(application).getNextStartedActivity());
            return install.get() != null && Intent.ACTION_VIEW.equals(install.get().getAction());
        }, 10));
        assertEquals("application/vnd.android.package-archive", install.get().getType());
        File apk = downloaded("dbeat-2.apk");
        assertEquals("the new app", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // When the download is done, the button text changes to txt_download_complete.
        assertEquals(settings.getString(R.string.txt_download_complete), update.getText().toString());
        // When the download finishes, the progress notification posted under the task id is gone.
        assertNull(shadowOf(notifications).getNotification(task));
    }

    /** A forced release whose download fails: once its notification is swiped away the update button works again. */
    @Test
    public void failedForcedDownloadCanBeStartedAgain() throws Exception {
        StartState.Release release = new StartState.Release();
        release.force = 1;
        // This path is never put into the server's files map, so the download cannot succeed.
        release.fileUrl = server.baseUrl() + "cdn/dbeat-missing.apk";
        server.state.start.latestRelease = release;
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.findViewById(R.id.check_update_item));
        assertTrue(AppDriver.waitUntil(() -> settings.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName()) != null, 5));
        TextView update = ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName())).getDialog().findViewById(R.id.text_update);
        AppDriver.tap(update);
        lc.DownloadTask download = lc.DownloadTaskManager.getTask(release.fileUrl);
        runStartedService();
        // Waits until the task's state becomes 404; even after the failure the button stays
        // disabled.
        assertTrue(AppDriver.waitUntil(() -> download.state == 404, 10));
        assertFalse(update.isEnabled());

        // Sending the notification's deleteIntent does what swiping it away does; the test then
        // expects the button to be enabled again.
        download.notification.deleteIntent.send();
        assertTrue(AppDriver.waitUntil(update::isEnabled, 5));
    }

    /** A download whose MD5 is not the one expected: apk_error, the file is deleted and no installer opens. */
    @Test
    public void md5MismatchShowsApkErrorAndDeletesTheFile() {
        server.state.start.files.put("cdn/dbeat-bad.apk", "a broken app");
        Application application = RuntimeEnvironment.getApplication();
        // Starts the service directly, bypassing the prompt, with an expected MD5 that the served
        // body does not have.
        DownloadMarketService.enqueueTask(application, "Dbeat", server.baseUrl() + "cdn/dbeat-bad.apk", true,
                "0123456789abcdef0123456789abcdef", false, true, 0, "", -1);
        runStartedService();

        String error = application.getString(R.string.apk_error);
        // The mismatch is reported as the apk_error toast; the file check below shows that the APK
        // was also deleted.
        assertTrue(AppDriver.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(downloaded("dbeat-bad.apk").exists());
        Intent next;
        // Drains every activity started so far and checks that none of them is an ACTION_VIEW
        // intent, so no installer was opened.
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
        // After the refused download, no task stays registered under its URL.
        assertNull(lc.DownloadTaskManager.getTask(server.baseUrl() + "cdn/dbeat-bad.apk"));
    }
}
