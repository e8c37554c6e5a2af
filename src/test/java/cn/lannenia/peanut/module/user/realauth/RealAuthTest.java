/*
 * Tests the photo real-name check at /me/real_auth. Before each test the account's auth record is
 * removed from the server and the camera permission is granted to the application. shootAndUpload
 * opens the screen, starts the camera, takes a photo and taps upload. The first test expects the
 * upload success toast, a CHECKING record with an http URL on the server and the screen finishing
 * after a short delay. The second seeds a CHECKING record first, then expects the server's message
 * as the toast, the record left as it was and the screen finishing the same way.
 */
package cn.lannenia.peanut.module.user.realauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.user.RealAuthActivity;
import localserver.LocalServer;
import localserver.RealAuthState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The real-name check by photo (/me/real_auth): a photo is taken, uploaded and submitted, then the screen closes; a
 * second submission while the first is checked gets the server's 2000 message and closes too.
 */
@RunWith(RobolectricTestRunner.class)
public class RealAuthTest {

    private static final String PHONE = "13800000972";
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
        server.state.realAuth.auths.remove(me.uid);
        // Granting the permission up front lets the screen's camera check pass without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Opens the screen, takes a photo and taps upload. */
    private RealAuthActivity shootAndUpload() {
        AppRouter.INSTANCE.navigate("/me/real_auth", null);
        RealAuthActivity screen = app.next(RealAuthActivity.class);
        assertNotNull(screen);
        AppDriver.tap(screen.findViewById(R.id.tv_auth));
        shadowOf(Looper.getMainLooper()).idle(); // the camera view is laid out
        View shoot = screen.findViewById(R.id.tv_take_photo);
        assertEquals(View.VISIBLE, shoot.getVisibility());
        AppDriver.tap(shoot);
        View upload = screen.findViewById(R.id.tv_ok);
        // The upload button becomes visible only after the photo is taken.
        assertTrue(AppDriver.waitUntil(() -> upload.getVisibility() == View.VISIBLE, 10));
        AppDriver.tap(upload);
        return screen;
    }

    @Test
    public void thePhotoIsUploadedAndSubmitted() {
        RealAuthActivity screen = shootAndUpload();
        assertTrue(AppDriver.waitUntil(() -> screen.getString(R.string.upload_succeed)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15));
        RealAuthState.Auth auth = server.state.realAuth.auths.get(me.uid);
        assertEquals("CHECKING", auth.status);
        // The URL is the assertion message, so a failure shows what the server stored.
        assertTrue(auth.url, auth.url.startsWith("http"));
        // Advancing the main looper's clock by 1100 ms runs work the screen posted with a delay up
        // to that long, including its close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondSubmissionGetsTheServersMessageAndCloses() {
        RealAuthState.Auth earlier = new RealAuthState.Auth();
        earlier.url = "http://example/1.jpg";
        earlier.status = "CHECKING";
        server.state.realAuth.auths.put(me.uid, earlier);
        RealAuthActivity screen = shootAndUpload();
        // The toast must equal the server's reply text exactly, character for character.
        assertTrue(AppDriver.waitUntil(() -> "认证已提交，请等待审核"
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15));
        // The server keeps the earlier record; the second submission does not replace it.
        assertEquals(earlier, server.state.realAuth.auths.get(me.uid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
    }
}
