/*
 * Tests HttpClient requests sent through RequestExecutor against a MockWebServer. The checks cover
 * how the {status, desc, data} envelope reaches a ResponseCallback2 and which parameters
 * RequestParams adds. Setup points NetworkManager.appKey at the mock server and installs a
 * listener that returns the static currentUser, so a test changes the token sent by reassigning
 * that field. The call helper idles the main looper while polling, so callbacks posted to the main
 * thread run.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.ResponseCallback2;
import exception.ApiException;
import executor.RequestExecutor;
import network.config.NetworkManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import request.RequestParams;

/** The server envelope {"status","desc","data"} and the common request parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    /** The signed-in user that the client asks for on each request, as the app's listener reads UserSession. */
    private static AppUser currentUser;

    /**
     * A fresh server per test, so each test's queued responses and recorded requests are its own.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Requests go to the mock server's root URL, and paths such as api/init/info are resolved
        // from there.
        NetworkManager.appKey = server.url("/").toString();
        currentUser = new AppUser(7L, "token-7");
        // The listener is read on every request, so a change to currentUser takes effect at once.
        NetworkManager.defaultListener = () -> currentUser;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs a call the way the app does and returns what reached the callback. */
    private List<Object> call(Object owner, String path) throws InterruptedException {
        List<Object> results = new ArrayList<>();
        // The builder adds the common parameters, including auth_token from the listener's user,
        // alongside page=1.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().put("page", 1).build(owner);
        new RequestExecutor(owner).execute(
                HttpClient.getInstance().get(path, params, new JsonRequest<>(JsonObject.class)),
                new ResponseCallback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        results.add(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        results.add(error);
                    }
                });
        // Polls up to 200 times at 10 ms, about 2 seconds, idling the main looper each time so a
        // posted callback can run. On timeout the list is empty, and a test's get(0) then fails.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void successDeliversDataAndSendsTheUsersToken() throws Exception {
        // A status of 1000 counts as success, and data is handed to onSuccess.
        server.enqueue(new MockResponse().setBody("{\"status\":1000,\"desc\":\"ok\",\"data\":{\"gift_cdn\":\"x\"}}"));
        List<Object> results = call(null, "api/init/info");
        assertEquals("x", ((JsonObject) results.get(0)).get("gift_cdn").getAsString());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // token-7 comes from the currentUser set in setUp, not from the params passed to the call.
        assertEquals("token-7", request.getRequestUrl().queryParameter("auth_token"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
    }

    @Test
    public void errorStatusAndBadBodyBecomeApiException() throws Exception {
        // A non-success status becomes an ApiException, with the status as its code and desc as
        // its message.
        server.enqueue(new MockResponse().setBody("{\"status\":3101,\"desc\":\"too often\",\"data\":{\"left\":60}}"));
        ApiException error = (ApiException) call(null, "api/login/ticket").get(0);
        assertEquals(3101, error.getCode());
        assertEquals("too often", error.getMessage());

        // A body that is not the JSON envelope is reported as NETWORK_ERROR.
        server.enqueue(new MockResponse().setBody("<html>gateway</html>"));
        error = (ApiException) call(null, "api/login/ticket").get(0);
        assertEquals(ApiException.NETWORK_ERROR, error.getCode());
    }

    @Test
    public void explicitTokenIsKeptAndNoUserSendsNone() {
        // An auth_token already present in the params is not replaced by the user's token.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().put("auth_token", "given").build(null);
        assertEquals("given", params.get("auth_token"));
        currentUser = null;
        // When the listener returns null, no auth_token key is added.
        assertNull(new RequestParams.RequestParamsBuilder().build(null).get("auth_token"));
    }

    @Test
    public void destroyedPageGetsNoCallback() throws Exception {
        // The 300 ms delay keeps the response in flight while the page is destroyed.
        server.enqueue(new MockResponse().setBody("{\"status\":1000,\"data\":{}}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<Object> results = new ArrayList<>();
        // The executor is tied to the page, so the page's lifecycle decides whether the callback
        // runs.
        new RequestExecutor(page.get()).execute(
                HttpClient.getInstance().get("api/x", null, new JsonRequest<>(JsonObject.class)),
                new ResponseCallback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        results.add(data);
                    }
                });
        page.pause().stop().destroy();
        // 600 ms is twice the body delay, so the response has arrived by now. Idling the looper
        // runs anything posted, and the list must still be empty.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }
}
