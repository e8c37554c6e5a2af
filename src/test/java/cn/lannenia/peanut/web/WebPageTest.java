package cn.lannenia.peanut.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.WebViewActivity;
import localserver.LocalServer;
import testsupport.AppDriver;

/** The app's browser, /web/activity: a page loads and shows its title, the page's link closes it, bad URLs. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String PHONE = "13800000122";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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

    private WebViewActivity openPage(String url) {
        // The URL travels in the bundle that ChatBundles.webBundle builds; app.next returns the
        // WebViewActivity this navigation started.
        AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(url));
        WebViewActivity page = app.next(WebViewActivity.class);
        assertNotNull(page);
        return page;
    }

    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView1));
    }

    @Test
    public void localPageLoadsShowsItsTitleAndItsPopLinkCloses() throws Exception {
        File file = folder.newFile("event.html");
        Files.write(file.toPath(), "<html><head><title>Lucky Draw</title></head><body><a href=\"dbeat://webview/pop\">close</a></body></html>"
                .getBytes(StandardCharsets.UTF_8));
        // A file: URI in the temporary folder, so this page is not served by the local server.
        String url = file.toURI().toString();
        WebViewActivity page = openPage(url);
        ShadowWebView web = web(page);
        assertEquals(url, web.getLastLoadedUrl());

        // The engine reports the page's title, the page then follows its close link.
        WebView view = page.findViewById(R.id.webView1);
        // onReceivedTitle must copy the reported title into tv_title.
        web.getWebChromeClient().onReceivedTitle(view, "Lucky Draw");
        assertEquals("Lucky Draw", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(page.isFinishing());
        // A return of true means the activity handled the link itself instead of loading it, and
        // handling the pop link finishes the page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "dbeat://webview/pop"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webLinkOpensTheBrowser() {
        String url = server.baseUrl() + "web/event.html";
        DeepLinkRouter.handleUrl(url, null);
        WebViewActivity page = app.next(WebViewActivity.class);
        assertNotNull(page);
        assertEquals(url, web(page).getLastLoadedUrl());
        WebView view = page.findViewById(R.id.webView1);
        // A page opened from a web link must never allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheUserInTheUserAgent() {
        // The exact token fragment the user agent is expected to carry for the logged-in user.
        String token = "auth_token=" + UserSession.getAcctk() + ";";
        WebView own = openPage(server.baseUrl() + "h5/qa.html").findViewById(R.id.webView1);
        assertTrue(own.getSettings().getUserAgentString().contains(token));
        // A page on another host must not receive the token.
        WebView other = openPage("https://example.com/event.html").findViewById(R.id.webView1);
        assertFalse(other.getSettings().getUserAgentString().contains(token));
    }

    @Test
    public void mixedCaseAddressWithAQueryLoadsInThePage() {
        // Only the scheme is upper-cased; the loaded URL must equal the input unchanged, query
        // included.
        String url = server.baseUrl().replace("http://", "HTTP://") + "web/event.html?from=banner";
        assertEquals(url, web(openPage(url)).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlFinishes() {
        assertTrue(openPage("").isFinishing());
    }

    @Test
    public void apkUrlIsNotLoaded() {
        // An .apk URL, even with a query, leaves the page open but loads nothing into the WebView.
        WebViewActivity page = openPage(server.baseUrl() + "download/app.apk?v=2");
        assertFalse(page.isFinishing());
        assertNull(web(page).getLastLoadedUrl());
    }
}
