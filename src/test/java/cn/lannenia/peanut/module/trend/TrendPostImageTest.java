/*
 * Robolectric tests that drive the trend post screen against a local server started once for the
 * class. Each test logs in and then opens the post screen from the trends tab with openPost. It
 * then either picks a photo through the album screen with pick, or records a voice through the
 * microphone shadow named in @Config. It then checks the post the server stored. logIn clears the
 * server's posts and writes a small dark JPEG into the app's cache directory. It then registers
 * that JPEG as phone media, so the album has one photo to list.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.bean.TrendPostImageWrapper;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.ChatVoiceTest;
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import localserver.LocalServer;
import localserver.TrendState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;

/**
 * A trend with a picture: picked in the album, uploaded, posted; the feed shows it. Not while recording. A trend with a
 * recorded voice: uploaded, posted by its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatVoiceTest.Microphone.class)
public class TrendPostImageTest {

    /**
     * Used both to create the account and to log in, so the two calls always refer to the same
     * user.
     */
    private static final String PHONE = "13800000131";
    /**
     * Shared by every test in the class; tests reset its trend posts in logIn rather than
     * restarting it.
     */
    private static LocalServer server;
    /**
     * Rewritten in every logIn, because its folder comes from the logged-in activity's cache
     * directory.
     */
    private static File photo;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() throws Exception {
        AppPrefs.setPrivacyAgreed();
        // Cleared so that posts.size() == 1 and posts.get(0) in the tests can only mean the post
        // the test itself made.
        server.state.trend.posts.clear();
        AppDriver.account(server, PHONE, "Ann");
        // Granted before any screen opens: the microphone for the voice tests and storage for the
        // photo the album reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = app.logIn(PHONE);
        // Depends on main, so it can only be built after logging in.
        photo = new File(main.getCacheDir(), "cat.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // The 64×48 size matches the dimensions handed to PhoneMedia.holdOne below.
            Bitmap dark = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Every channel is 0x20 (32), which is what the centre-pixel check in the image test,
            // green < 64, relies on.
            dark.eraseColor(0xFF202020); // a dark photo
            dark.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the written file as phone media with its mime type and size; lastModified is
        // in milliseconds, so dividing by 1000 gives seconds.
        PhoneMedia.holdOne(null, 9L, photo.getPath(), "image/jpeg", 64, 48, photo.lastModified() / 1000, 0L);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Taps the trends tab, waits for its post icon to exist, taps it, and returns the
     * TrendPostActivity that started next; the tests call this before pick.
     */
    private TrendPostActivity openPost() {
        AppDriver.tap(main.findViewById(R.id.tab_trend_cl));
        assertTrue(AppDriver.waitUntil(() -> main.findViewById(R.id.trend_post_iv) != null, 10));
        AppDriver.tap(main.findViewById(R.id.trend_post_iv));
        TrendPostActivity post = app.next(TrendPostActivity.class);
        assertNotNull(post);
        return post;
    }

    /** Whether the album is the next screen started for a result (earlier starts are passed over). */
    private static boolean albumOpened(TrendPostActivity post) {
        // Peeks rather than pops, so a matching album request stays at the head of the queue for
        // pick to take.
        ShadowActivity.IntentForResult next = shadowOf(post).peekNextStartedActivityForResult();
        while (next != null && !SelectVideoAndPhotoActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
            // Each request for another screen is dropped. Polled by waitUntil, this clears earlier
            // starts until the album request surfaces, or the queue runs dry and the method
            // returns false.
            shadowOf(post).getNextStartedActivityForResult();
            next = shadowOf(post).peekNextStartedActivityForResult();
        }
        return next != null;
    }

    /** Picks the phone's photo in the album; the post's image list, once it is uploaded. */
    private RecyclerView pick(TrendPostActivity post) {
        AppDriver.tap(post.findViewById(R.id.photo_iv));
        assertTrue(AppDriver.waitUntil(() -> albumOpened(post), 10));
        // Pops the album request that albumOpened left at the head.
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        // the album grid lists the phone's photo; a tap picks it
        SelectVideoAndPhotoActivity album = app.open(SelectVideoAndPhotoActivity.class, request.intent);
        // The photo fragment's root view is the grid of phone media; it loads asynchronously,
        // hence the wait for one entry.
        GridView grid = (GridView) album.photoFragment.getView();
        assertTrue(AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 1, 10));
        // Clicks position 0, the one photo, with no item view; picking finishes the album with a
        // result.
        grid.performItemClick(null, 0, 0);
        assertTrue(album.isFinishing());
        // Robolectric does not route a finished activity's result back by itself, so the album's
        // result code and intent are delivered to the post screen here.
        shadowOf(post).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        RecyclerView images = post.findViewById(R.id.trend_image_recycler_view);
        assertTrue(AppDriver.waitUntil(() -> {
            // Entry 0 is the picked picture once it exists; item type 1 is the add tile, as the
            // delete check in the image test shows.
            TrendPostImageWrapper first = ((TrendPostImageAdapter) images.getAdapter()).getData().get(0);
            // A type-0 entry with a non-empty URL means the upload has returned, so pick only
            // returns after the picture is on the server.
            return first.getItem_type() == 0 && !first.getUrl().isEmpty();
        }, 10));
        return images;
    }

    @Test
    public void pickedImageIsUploadedAndPostedAndTheFeedShowsIt() throws Exception {
        TrendPostActivity post = openPost();
        RecyclerView images = pick(post);
        // the picture fills its cell and its delete lies on it, not by the next picture
        View cell = AppDriver.row(images, 0);
        Rect picture = new Rect();
        Rect delete = new Rect();
        // Hit rects are in the cell's coordinates, so containment means the delete icon sits on
        // top of the picture.
        cell.findViewById(R.id.iv_image).getHitRect(picture);
        cell.findViewById(R.id.iv_delete).getHitRect(delete);
        assertTrue(picture.contains(delete));
        // The picture must cover at least 80% of the cell's area; for a 100×100 cell that is at
        // least 8000 pixels.
        assertTrue(picture.width() * picture.height() >= 0.8 * cell.getWidth() * cell.getHeight());
        // the dark photo comes in, and its delete reads on it
        ImageView image = cell.findViewById(R.id.iv_image);
        // Sized to the image view so its centre pixel can be sampled after drawing.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(AppDriver.waitUntil(() -> {
            // The image loads asynchronously, so each poll redraws the view into the same bitmap
            // before sampling.
            image.draw(new Canvas(drawn));
            return Color.green(drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2)) < 64;
        }, 10));
        // a picked image is taken out by its delete: only the add tile is left; then it is picked again
        AppDriver.tap(AppDriver.row(images, 0).findViewById(R.id.iv_delete));
        assertEquals(1, ((TrendPostImageAdapter) images.getAdapter()).getData().size());
        assertEquals(1, ((TrendPostImageAdapter) images.getAdapter()).getData().get(0).getItem_type());
        // Picking again puts the picture back at entry 0, which pick itself waits for.
        pick(post);
        assertTrue(post.findViewById(R.id.trend_post_txt).isEnabled());
        AppDriver.tap(post.findViewById(R.id.trend_post_txt));
        // Exactly one post, because logIn cleared the list.
        assertTrue(AppDriver.waitUntil(() -> server.state.trend.posts.size() == 1, 10));
        // the screen closes on the reply, after the server has filled the post
        assertTrue(AppDriver.waitUntil(post::isFinishing, 10));
        TrendState.Post mine = server.state.trend.posts.get(0);
        assertEquals(1, mine.images.size());
        // Fetching the stored URL shows that the server serves the uploaded file back as a JPEG.
        HttpURLConnection get = (HttpURLConnection) new URL(mine.images.get(0)).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("image/jpeg", get.getContentType());

        ((PullRefreshLayout) main.findViewById(R.id.trend_pull_refresh)).startRefresh();
        assertTrue(AppDriver.waitUntil(() -> {
            TrendListFragment feed = TrendTest.find(main.getSupportFragmentManager(), TrendListFragment.class,
                    f -> "ALL".equals(f.feedType) && f.mAdapter != null && f.mAdapter.getData().size() == 1);
            return feed != null && mine.images.get(0).equals(
                    feed.mAdapter.getData().get(0).getItem().getContent().getImages().get(0).getUrl());
        }, 10));
    }

    @Test
    public void recordedVoiceIsUploadedAndPostedByItsAddress() throws Exception {
        TrendPostActivity post = openPost();
        AppDriver.tap(post.findViewById(R.id.transcribe_voice_iv));
        // Runs the main looper's pending work so the panel's views exist before iv_action is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle(); // the recorder panel opens
        // The first tap on iv_action starts recording; idleFor advances the fake clock six
        // seconds; the second tap stops it.
        AppDriver.tap(post.findViewById(R.id.iv_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppDriver.tap(post.findViewById(R.id.iv_action));
        // Recording alone, with no text, is enough to enable posting.
        assertTrue(AppDriver.waitUntil(() -> post.findViewById(R.id.trend_post_txt).isEnabled(), 10));
        AppDriver.tap(post.findViewById(R.id.trend_post_txt));
        assertTrue(AppDriver.waitUntil(() -> server.state.trend.posts.size() == 1, 10));
        assertTrue(AppDriver.waitUntil(post::isFinishing, 10));
        TrendState.Post mine = server.state.trend.posts.get(0);
        // The stored duration is 6, matching the six seconds the clock was advanced.
        assertEquals(6, mine.voiceDuration);
        HttpURLConnection get = (HttpURLConnection) new URL(mine.voiceUrl).openConnection();
        assertEquals(200, get.getResponseCode());
    }

    /** A kept voice closed again: nothing is left to post, and one tap on the record icon opens the recorder. */
    @Test
    public void closingTheKeptVoiceLeavesNothingToPost() {
        TrendPostActivity post = openPost();
        AppDriver.tap(post.findViewById(R.id.transcribe_voice_iv));
        shadowOf(Looper.getMainLooper()).idle(); // the recorder panel opens
        // The same start–wait–stop sequence as the voice test, here with three seconds.
        AppDriver.tap(post.findViewById(R.id.iv_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppDriver.tap(post.findViewById(R.id.iv_action));
        assertTrue(AppDriver.waitUntil(() -> post.findViewById(R.id.trend_post_txt).isEnabled(), 10));
        AppDriver.tap(post.findViewById(R.id.voice_close_iv));
        // With the voice closed and no text typed, the post button turns off again.
        assertFalse(post.findViewById(R.id.trend_post_txt).isEnabled());
        AppDriver.tap(post.findViewById(R.id.transcribe_voice_iv));
        // A single tap brings the recorder panel back.
        assertEquals(View.VISIBLE, post.findViewById(R.id.cl_transcribe).getVisibility());
    }

    @Test
    public void pickingWhileRecordingToastsAndOpensNoAlbum() {
        TrendPostActivity post = openPost();
        AppDriver.tap(post.findViewById(R.id.transcribe_voice_iv));
        shadowOf(Looper.getMainLooper()).idle(); // the recorder panel opens
        AppDriver.tap(post.findViewById(R.id.iv_action));
        // The content field turning off is the visible sign that recording has started.
        assertTrue(AppDriver.waitUntil(() -> !post.findViewById(R.id.trend_content_edit).isEnabled(), 10));
        // Reset so that the latest toast can only come from the photo tap.
        ShadowToast.reset();
        AppDriver.tap(post.findViewById(R.id.photo_iv));
        // The condition never holds, so this is a fixed pause that lets pending work run; its
        // result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(post.getString(R.string.text_recording), ShadowToast.getTextOfLatestToast());
        // No album request reached the queue.
        assertFalse(albumOpened(post));
        // stopped, the recording offers retry
        AppDriver.tap(post.findViewById(R.id.iv_action));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(post.findViewById(R.id.iv_retry));
    }
}
