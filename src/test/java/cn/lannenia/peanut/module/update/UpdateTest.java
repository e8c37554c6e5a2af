/*
 * Checks the "check for update" rows of Settings and About us against the local server's
 * latestRelease. If a release is set, the tap shows UpdateDialogFragment with the release's
 * description. If none is set, a no_update toast appears and no dialog fragment is added. Both
 * tests also check that the row is enabled after the check. latestRelease is reset before and
 * after each test.
 */
package cn.lannenia.peanut.module.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.AboutUsActivity;
import cn.lannenia.peanut.module.user.SettingsActivity;
import localserver.LocalServer;
import localserver.StartState;
import testsupport.AppDriver;

/** Checking for a new version from Settings and About us (AppUpdateChecker): the update prompt, or "no update". */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * This account's number differs from the ones the other test classes use.
     */
    private static final String PHONE = "13800000122";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        server.state.start.latestRelease = null;
        AppDriver.account(server, PHONE, "Ugo");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        server.state.start.latestRelease = null;
        app.closeAll();
    }

    /**
     * Finds the prompt by the tag the app gives it, its class's simple name; returns null while no
     * prompt is shown.
     */
    private static DialogFragment prompt(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
    }

    /** A forced release: Settings' check shows its verDesc, without the close image. */
    @Test
    public void settingsShowsForcedUpdateWithoutClose() {
        StartState.Release release = new StartState.Release();
        release.force = 1;
        release.verDesc = "Must have";
        release.fileUrl = server.baseUrl() + "cdn/app.apk";
        server.state.start.latestRelease = release;
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));

        AppDriver.tap(settings.findViewById(R.id.check_update_item));

        // Waits for both the fragment and its Dialog, because the Dialog can still be null just
        // after the fragment is found.
        assertTrue(AppDriver.waitUntil(() -> prompt(settings) != null && prompt(settings).getDialog() != null, 5));
        View dialog = prompt(settings).getDialog().getWindow().getDecorView();
        assertEquals("Must have", ((TextView) dialog.findViewById(R.id.text_update_content)).getText().toString());
        // With force = 1 the close image is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.image_close).getVisibility());
        // Once the check has finished, the row is enabled again.
        assertTrue(settings.findViewById(R.id.check_update_item).isEnabled());
    }

    /** No newer release: About us (Settings' about row) checks, toasts no_update and shows no prompt. */
    @Test
    public void aboutUsSaysNoUpdate() {
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // About us is reached through Settings' about row, not started directly.
        AppDriver.tap(settings.findViewById(R.id.about_item));
        AboutUsActivity about = app.next(AboutUsActivity.class);

        AppDriver.tap(about.findViewById(R.id.check_update_item));

        String noUpdate = about.getString(R.string.no_update);
        assertTrue(AppDriver.waitUntil(() -> noUpdate.equals(ShadowToast.getTextOfLatestToast()), 5));
        // No update means no prompt fragment was added at all.
        assertEquals(null, prompt(about));
        assertTrue(about.findViewById(R.id.check_update_item).isEnabled());
    }
}
