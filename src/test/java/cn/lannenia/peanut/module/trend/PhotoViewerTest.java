/*
 * Tests the image viewer reached from a trend's detail. Before each test Ann logs in, and each
 * test seeds a post by Bob on the local server. tapImage goes from the feed row to the detail,
 * waits for the detail's first item and for the chosen image to be clickable, then taps it and
 * takes the viewer it starts. The tests check the page count, the starting page, the n/m counter,
 * the save toast and the hidden counter for a single image. A last test checks that routing
 * straight to the viewer with an empty list finishes it.
 */
package cn.lannenia.peanut.module.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import app.trend3.TrendDetailFragment;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.module.trend.ui.TrendDetailActivity;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.ui.TrendListFragment;
import cn.lannenia.peanut.view.photoview.ImageViewer;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.TrendState;
import testsupport.AppDriver;

/** The photo viewer, opened by tapping an image of a trend's detail: pages, an "n/m" counter (none for one image), save. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private static final String PHONE = "13800000141";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        server.state.trend.posts.clear();
        AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Bob's post with count pictures, each a picture the server holds (under its images, a PNG that decodes: a saved
     * image is decoded before it is stored).
     */
    private void postWithImages(String text, int count) {
        TrendState.Post post = server.state.trend.addPost(bob.uid, text);
        for (int i = 1; i <= count; i++) {
            // URLs point at the local server and are numbered from 1, so count 3 gives cat1, cat2
            // and cat3.
            post.images.add(server.baseUrl() + "cdn/img/cat" + i + ".png");
        }
    }

    /** Opens the feed's first trend, taps the index-th image of its detail and opens the viewer it starts. */
    private ImageViewer tapImage(String text, int index) {
        TrendListFragment feed = TrendTest.openRecommend(main, text);
        AppDriver.tap(AppDriver.row(feed.mRecyclerView, 0).findViewById(R.id.root_cl));
        TrendDetailActivity detail = app.next(TrendDetailActivity.class);
        assertNotNull(detail);
        TrendDetailFragment fragment = (TrendDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName());
        // Waits for the adapter to exist and for its first item to be the TrendDetailBean, which
        // is the row read below.
        assertTrue(AppDriver.waitUntil(() -> fragment.mAdapter != null && !fragment.mAdapter.getData().isEmpty()
                && fragment.mAdapter.getData().get(0) instanceof TrendDetailBean, 10));
        View row = AppDriver.row(fragment.mRecyclerView, 0);
        // The images can be present before their click listeners are set, so the wait checks
        // hasOnClickListeners and not just the view group.
        assertTrue(AppDriver.waitUntil(() -> {
            ViewGroup images = row.findViewById(R.id.image_view_group);
            return images != null && images.getChildAt(index).hasOnClickListeners();
        }, 10));
        // The image group is looked up again here because the wait's lambda kept no reference to
        // it.
        AppDriver.tap(((ViewGroup) row.findViewById(R.id.image_view_group)).getChildAt(index));
        ImageViewer viewer = app.next(ImageViewer.class);
        assertNotNull(viewer);
        return viewer;
    }

    @Test
    public void imagesPageWithACounterAndTheShownOneIsSaved() {
        postWithImages("Three cats", 3);
        // Tapping index 1 of three images should open page 1 with the counter at 2/3: the pager
        // counts from zero, the counter from one.
        ImageViewer viewer = tapImage("Three cats", 1);
        TextView counter = viewer.findViewById(R.id.tv_count);
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/3", counter.getText().toString());

        // Moving to the last page, 2, should show 3/3 once the page change reaches the counter.
        viewer.viewPager.setCurrentItem(2);
        assertTrue(AppDriver.waitUntil(() -> "3/3".equals(counter.getText().toString()), 5));

        // Cleared so that only a toast from this save can match.
        ShadowToast.reset();
        AppDriver.tap(viewer.findViewById(R.id.tv_down_img));
        String saved = viewer.getString(R.string.save_to_photo_success);
        // String.valueOf turns a missing toast into the text null, which never equals the message,
        // so the wait keeps polling instead of throwing.
        assertTrue(AppDriver.waitUntil(() -> saved.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
    }

    @Test
    public void oneImageHasNoCounter() {
        postWithImages("One cat", 1);
        ImageViewer viewer = tapImage("One cat", 0);
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        // With one image the counter is hidden, but saving is still offered.
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_count).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tv_down_img).getVisibility());
    }

    @Test
    public void anEmptyListClosesTheViewer() {
        // Skips the feed and routes straight to the viewer with an empty list and start index 0.
        AppRouter.INSTANCE.navigate("/setting/media_viewer", ChatBundles.mediaViewerBundle(new ArrayList<>(), 0, true));
        ImageViewer viewer = app.next(ImageViewer.class);
        assertNotNull(viewer);
        // An empty list must make the viewer finish itself as soon as it opens.
        assertTrue(viewer.isFinishing());
    }
}
