/*
 * Opens the video preview activity with a video_url extra that points at a clip path on the local
 * server. Robolectric's VideoView shadow then shows that the view got that URI and was told to
 * start, and a tap on the back button must finish the activity. Login happens before each test,
 * and the server is shared by the class.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.PreviewVideoActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The video preview (started by the profile edit page; here with a video_url): it plays the video; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoTest {

    private static final String PHONE = "13800000953";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void playsTheVideoAndBackCloses() {
        // The URL only has to match what the shadow records; no media is decoded.
        String url = server.baseUrl() + "video/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class).putExtra("video_url", url);
        PreviewVideoActivity preview = app.open(PreviewVideoActivity.class, intent);
        VideoView video = preview.findViewById(R.id.video_view);
        // The shadow records the URI it was given and the last requested playback state instead of
        // playing anything.
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        AppDriver.tap(preview.findViewById(R.id.btn_back));
        // isFinishing is checked right after the tap, so the back handler must call finish without
        // waiting on anything.
        assertTrue(preview.isFinishing());
    }
}
