/*
 * Tests SnapShotManager's cover pipeline under Robolectric against the local server, after logging
 * in through the real login screen. Each test starts one snapshot under its own timestamp and then
 * feeds it a bitmap, or picks a video on the select screen. The shared callback appends every
 * reported status to one list, which the test then compares with an exact sequence. The manager is
 * a singleton, so teardown clears it before the activities close, and the server is started once
 * for the whole class.
 */
package snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;

/**
 * A video cover through SnapShotManager: saved (3), uploaded (5) and checked by the server (7, its yellow kept); a
 * null bitmap stops at 2, a check the server refuses ends in 8.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapShotTest {

    /**
     * Phone the login uses; account() makes its account only on first use, so later tests in the
     * class log in to the same account.
     */
    private static final String PHONE = "13800000127";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * A thread-safe list, so the callback can add from any thread while waitUntil's condition
     * reads it.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    /**
     * Statuses from every timestamp go into one list; each test starts a single snapshot, so the
     * list is that snapshot's sequence.
     */
    private final SnapShotCallback callback = (timestamp, status) -> statuses.add(status);
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Vic");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // Empties the singleton so that one test's snapshots and timestamps do not carry into the
        // next.
        SnapShotManager.getInstance().clear();
        app.closeAll();
    }

    /**
     * The same path keys both the phone's media entry and the retriever's frame, so the picked
     * item finds its frame.
     */
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";

    /** A video picked on the select screen: its first frame is saved as the cover, which the screen returns. */
    @Test
    public void pickedVideoReturnsItsSavedCover() {
        // A single video at VIDEO, so the picker grid holds exactly one item.
        PhoneMedia.holdOne(null, 5L, VIDEO, "video/mp4", 320, 240, 1700000000L, 5000L);
        ShadowMediaMetadataRetriever.addFrame(VIDEO, 100, cover());
        SelectVideoAndPhotoActivity select = app.open(SelectVideoAndPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectVideoAndPhotoActivity.class)
                        .putExtra("show_type", "VIDEO"));
        // The picker fragment is found by its tag, and its root view is the grid.
        GridView grid = (GridView) select.getSupportFragmentManager()
                .findFragmentByTag("MultiImagePickerFragment:VIDEO").getView();
        // Media loads asynchronously, so the test waits until the grid's adapter has the one
        // video.
        assertTrue(AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 1, 5));

        grid.performItemClick(null, 0, 0);

        assertTrue(AppDriver.waitUntil(select::isFinishing, 5));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertNotNull(result.getParcelableExtra("image_item"));
        assertTrue(new java.io.File(result.getStringExtra("video_cover")).exists());
        // A cover picked this way leaves the manager's snapshot map empty.
        assertTrue(SnapShotManager.getInstance().snapshots.isEmpty());
    }

    private static Bitmap cover() {
        // Any non-null bitmap will do; its pixels are never checked.
        return Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void coverIsSavedUploadedAndCheckedWithItsYellowKept() {
        ServerState.Account author = AppDriver.otherUser(server, "Wes");
        // Marks video-7 as yellow on the server; the check keeps the mark, which shows as
        // checkResult 1.
        server.state.snapshot.yellowFlags.add("video-7");
        SnapShotManager manager = SnapShotManager.getInstance();

        manager.startScreenshot(1L, true, true, author.uid, "video-7", callback);
        manager.onBitmapReady(main, 1L, cover());

        // Waits for any of the end statuses 6, 7 or 8, so that a wrong end fails on the exact list
        // below instead of timing out.
        assertTrue(AppDriver.waitUntil(() -> statuses.contains(7) || statuses.contains(8)
                || statuses.contains(6), 10));
        assertEquals(Arrays.asList(1, 3, 5, 7), statuses);
        SnapShotInfo info = manager.getSnapshot(1L);
        assertEquals(1, info.checkResult);
        assertTrue(info.url.startsWith("http://127.0.0.1:"));
        assertTrue(new java.io.File(info.getFilePath()).exists());
    }

    @Test
    public void nullBitmapStopsAtTwo() {
        // Server check count before the run, so the last assertion proves no check was made.
        int checks = server.state.snapshot.checks;
        SnapShotManager manager = SnapShotManager.getInstance();

        manager.startScreenshot(2L, true, true, 0, "video-8", callback);
        manager.onBitmapReady(main, 2L, null);

        // The result is ignored: the wait passes after two seconds if no second status arrives,
        // and the list holds only 2.
        AppDriver.waitUntil(() -> statuses.size() > 1, 2);
        assertEquals(Arrays.asList(2), statuses);
        // No bitmap was saved, so the snapshot's file path stays empty.
        assertEquals("", manager.getSnapshot(2L).getFilePath());
        assertEquals(checks, server.state.snapshot.checks);
    }

    @Test
    public void checkRefusedForAnUnknownUserEndsInEight() {
        SnapShotManager manager = SnapShotManager.getInstance();

        // A uid with no account on the server, so the server refuses the check.
        manager.startScreenshot(3L, true, true, 99999999L, "video-9", callback);
        manager.onBitmapReady(main, 3L, cover());

        assertTrue(AppDriver.waitUntil(() -> statuses.contains(7) || statuses.contains(8)
                || statuses.contains(6), 10));
        assertEquals(Arrays.asList(1, 3, 5, 8), statuses);
        // A refused check gives checkResult 2, where a kept one gives 1.
        assertEquals(2, manager.getSnapshot(3L).checkResult);
    }
}
