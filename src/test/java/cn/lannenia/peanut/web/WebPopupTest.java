/*
 * Checks that a web link carrying popup=1 opens as a WebDialogFragment over the screen that
 * AppDriver marks as in front, and that nothing opens when no screen is in front. Setup ends
 * leftover lives through RoomDriver, creates the account and logs in. Each test then enters a live
 * voice room hosted by another user. RoomDriver.close in @After tears down what the tests opened.
 */
package cn.lannenia.peanut.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.Map;

import app.deeplink.DeepLinkRouter;
import app.lantaren.dialog.WebDialogFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** A web link with popup=1 opens the page in a popup (WebDialogFragment) over the screen in front: here a voice room. */
@RunWith(RobolectricTestRunner.class)
public class WebPopupTest {

    private static final String PHONE = "13800000124";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }


    private VoiceRoomActivity enterRoom() {
        ServerState.Account host = AppDriver.otherUser(server, "Host");
        // Creates a live room for a separate host and enters it as the logged-in user, so the room
        // screen exists to host the popup.
        return roomDriver.enter(main, roomDriver.living(host, "Web Room", "FUN"), me);
    }

    private static WebDialogFragment popup(FragmentActivity screen) {
        Fragment fragment = screen.getSupportFragmentManager()
                .findFragmentByTag(WebDialogFragment.class.getName());
        // A fragment that is found by tag but no longer added counts as closed, which lets the
        // close check pass once the popup is removed.
        return fragment != null && fragment.isAdded() ? (WebDialogFragment) fragment : null;
    }

    @Test
    public void popupLinkOpensThePageOverTheRoomAndItsPopLinkClosesIt() throws Exception {
        VoiceRoomActivity room = enterRoom();
        // The popup goes over whichever screen is marked as in front.
        AppDriver.inFront(room);
        String url = server.baseUrl() + "web/event.html?popup=1";
        DeepLinkRouter.handleUrl(url, null);
        // Waits for the popup to be added and to have a view, because its WebView is read from
        // that view next.
        assertTrue(AppDriver.waitUntil(() -> popup(room) != null && popup(room).getView() != null, 5));

        WebView view = popup(room).requireView().findViewById(R.id.webView1);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        // The popup's WebView client handles the pop link, and doing so must dismiss the popup and
        // leave the room open.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "dbeat://webview/pop"));
        assertTrue(AppDriver.waitUntil(() -> popup(room) == null, 5));
    }

    @Test
    public void withNoScreenInFrontNothingOpens() throws Exception {
        VoiceRoomActivity room = enterRoom();
        AppDriver.waitUntil(() -> false, 1);
        // Drains the starts made while entering the room, so the final check sees only what the
        // link started.
        while (shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the app started on its own is not the link's
        }
        // With no screen in front, the popup link has nowhere to go: it must neither add a popup
        // nor start an activity.
        AppDriver.inFront(null);
        DeepLinkRouter.handleUrl(server.baseUrl() + "web/event.html?popup=1", null);
        AppDriver.waitUntil(() -> false, 1);
        assertNull(popup(room));
        assertNull(popup(main));
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
