/*
 * Simulates tapping a push by running UriSchemeProcessActivity through its whole lifecycle with a
 * given intent, then checks what the main screen did with it. A data URI is followed as a link,
 * and a push_content PushModel is opened according to its type. Anything else only brings back
 * SplashActivity. Setup logs in and empties Robolectric's started-activity queue, so later checks
 * see only the push's effects.
 */
package cn.lannenia.peanut.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.WebViewActivity;
import cn.lannenia.peanut.push.PushModel;
import cn.lannenia.peanut.push.UriSchemeProcessActivity;
import json.JsonUtils;
import localserver.LocalServer;
import testsupport.AppDriver;

/** A tapped push opens UriSchemeProcessActivity, which hands its link or model to the main screen (dealPush). */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    private static final String PHONE = "13800000123";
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
        // The condition is never true, so this waits out the full period, and the main screen's
        // own starts are recorded before the queue is drained.
        AppDriver.waitUntil(() -> false, 1);
        while (nextStarted() != null) {
            // what the main screen started on its own is not the push's
        }
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system starts the push's activity, which finishes at once. */
    private static void tap(Intent intent) {
        // setClass retargets the caller's intent at UriSchemeProcessActivity. The activity is then
        // set up and torn down at once, matching an activity that finishes right after handing the
        // push on.
        Robolectric.buildActivity(UriSchemeProcessActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), UriSchemeProcessActivity.class))
                .setup().pause().stop().destroy();
        // Gives the main screen time to act on the handed-on push before the test inspects the
        // result.
        AppDriver.waitUntil(() -> false, 1);
    }

    @Test
    public void linkOfThePushIsFollowed() {
        tap(new Intent().setData(Uri.parse("dbeat://window/toast?title=Hi")));
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webModelOpensThePage() {
        String url = server.baseUrl() + "web/event.html";
        // An a of 4 is the type that opens u in WebViewActivity, as the assertions below expect.
        PushModel model = JsonUtils.fromJson("{\"t\":\"Event\",\"u\":\"" + url + "\",\"a\":4}", PushModel.class);
        tap(new Intent().putExtra("push_content", model));
        WebViewActivity page = app.openNext(WebViewActivity.class);
        assertNotNull(page);
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(cn.ixririo.dbeat.R.id.webView1))
                .getLastLoadedUrl());
    }

    @Test
    public void pushWithoutLinkOrModelOrOfAnotherTypeDoesNothing() {
        // Counted before the taps, so toasts left over from login do not affect the final
        // comparison.
        int toasts = ShadowToast.shownToastCount();
        tap(new Intent());
        // The same model with a=7, a type the main screen does not act on.
        PushModel other = JsonUtils.fromJson("{\"t\":\"Event\",\"u\":\"" + server.baseUrl() + "x\",\"a\":7}",
                PushModel.class);
        tap(new Intent().putExtra("push_content", other));
        // The push's activity only brings the app back to the front (its launcher screen, as the system does).
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
