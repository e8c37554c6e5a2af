/*
 * Drives the trend post screen's photo button under Robolectric against a local server. One test
 * refuses storage and answers the permission request with denials. It then expects a CommonDialog
 * whose confirm button opens the app's system settings page, and expects that the album never
 * started. The other test grants storage and lets the album start. It then returns an empty
 * image_list and expects the to_setting toast and no image row. Before each test the server's
 * trend posts are cleared and a fresh login is made; openPost goes from the main screen's trend
 * tab to the post screen.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.TrendPostImageWrapper;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The trend post's image pick: storage refused shows the settings dialog; an empty pick toasts to_setting. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickCheckTest {

    private static final String PHONE = "13800001301";
    /**
     * The two storage permissions are always denied or granted together on the application, and
     * must both be among those the screen requests.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The server lives for the whole class, so posts left in its shared state by an earlier
        // test are cleared first.
        server.state.trend.posts.clear();
        AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private TrendPostActivity openPost() {
        AppDriver.tap(main.findViewById(R.id.tab_trend_cl));
        // The post button exists only once the trend tab has loaded, so it is waited for before
        // being tapped.
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.trend_post_iv) != null, 10));
        AppDriver.tap(main.findViewById(R.id.trend_post_iv));
        TrendPostActivity post = app.next(TrendPostActivity.class);
        assertNotNull(post);
        return post;
    }

    /** Whether the album is the next screen started for a result (earlier starts, e.g. the permission ask, are passed over). */
    private static boolean albumOpened(TrendPostActivity post) {
        // Peeking first means the loop removes only intents that are not the album; a matching one
        // stays queued for the caller to take.
        ShadowActivity.IntentForResult next = shadowOf(post).peekNextStartedActivityForResult();
        // An intent with no component can't name the album, so it is skipped as well.
        while (next != null && (next.intent.getComponent() == null
                || !SelectVideoAndPhotoActivity.class.getName().equals(next.intent.getComponent().getClassName()))) {
            shadowOf(post).getNextStartedActivityForResult();
            next = shadowOf(post).peekNextStartedActivityForResult();
        }
        return next != null;
    }

    @Test
    public void storageRefusedShowsTheSettingsDialog() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(STORAGE);
        TrendPostActivity post = openPost();
        AppDriver.tap(post.findViewById(R.id.photo_iv));
        // The never-true condition makes the wait last its full timeout, letting the tap's
        // permission check run.
        AppDriver.waitUntil(() -> false, 1);
        // the system asks; the user refuses
        ShadowActivity.PermissionsRequest request = shadowOf(post).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(STORAGE)));
        // One PERMISSION_DENIED for each requested name, so the result array lines up with the
        // request even if more than the two storage names were asked for.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer a permission request itself, so the activity's callback is
        // called directly with the refusal.
        post.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(post.getString(R.string.txt_storage_permission_no_open), dialog.binding.tvTitle.getText().toString());
        assertEquals(post.getString(R.string.to_setting), dialog.binding.bottomButton.tvConfirm.getText().toString());
        // Besides the check, this removes the non-album starts that were queued for a result.
        assertFalse(albumOpened(post));

        // to_setting opens the app's page in the system settings
        AppDriver.tap(dialog.binding.bottomButton.tvConfirm);
        boolean settings = false;
        // Drains every activity start on the application, since the settings intent need not be
        // the only one queued or the last.
        for (Intent started = shadowOf(application).getNextStartedActivity(); started != null;
             started = shadowOf(application).getNextStartedActivity()) {
            // A match needs ACTION_APPLICATION_DETAILS_SETTINGS with the data package: followed by
            // this app's package name; |= keeps a match once one is found.
            settings |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())
                    && ("package:" + post.getPackageName()).equals(String.valueOf(started.getData()));
        }
        assertTrue(settings);
    }

    @Test
    public void emptyPickToastsToSettingAndAddsNoImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        TrendPostActivity post = openPost();
        AppDriver.tap(post.findViewById(R.id.photo_iv));
        // Waits until the album start is at the head of the for-result queue, so the next line
        // takes exactly that request.
        assertTrue(AppDriver.waitUntil(() -> albumOpened(post), 10));
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        // the album hands back an empty list
        ShadowToast.reset();
        // Hands the album's reply to the post screen, as if the album had finished with RESULT_OK
        // and an empty image_list.
        shadowOf(post).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("image_list", new ArrayList<>()));
        assertTrue(AppDriver.waitUntil(() -> post.getString(R.string.to_setting).equals(ShadowToast.getTextOfLatestToast()), 10));

        RecyclerView images = post.findViewById(R.id.trend_image_recycler_view);
        // Gives any late list update time to happen before the adapter's rows are checked.
        AppDriver.waitUntil(() -> false, 1);
        for (TrendPostImageWrapper item : ((TrendPostImageAdapter) images.getAdapter()).getData()) {
            // After an empty pick, no row may have item type 0.
            assertFalse(item.getItem_type() == 0);
        }
    }
}
