package cn.lannenia.peanut.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.chat.ui.ChatListFragment;
import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** App links (dbeat://…) followed by DeepLinkRouter from the main screen, and the route table they lead into. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final String PHONE = "13800000121";
    /** Routes the code names that have no screen in the tree: they stay unknown to the router. */
    private static final String[] NO_TARGET = {"/chat/stranger", "/message/danmu", "/me/rose/buy", "/me/rose/record",
            "/me/unlock_vip", "/me/info/upload_avatar", "/me/chat_setting", "/trend/publish_trend",
            "/trend/trend_recommend"};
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
        drainStarted();
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Pops the oldest activity start that Robolectric recorded for the application, or null when
     * none is left.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // The condition is never true, so this waits out the full period before the queue is
        // emptied.
        AppDriver.waitUntil(() -> false, 1);
        while (nextStarted() != null) {
            // what the main screen started on its own is not the link's
        }
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // Fragments are looked up by their class-name tag; one that is added but hidden does not
        // count as shown.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void mainTabLinkShowsTheMessagesTab() {
        // index=3 is expected to select the messages tab: ChatListFragment shows and
        // tab_message_cl is selected.
        DeepLinkRouter.handleUrl("dbeat://main/tab?index=3", null);
        MainActivity main = app.openNext(MainActivity.class);
        assertNotNull(main);
        // Gives the tab switch time to happen before the fragment state is read.
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(shown(main, ChatListFragment.class));
        assertTrue(main.findViewById(R.id.tab_message_cl).isSelected());
    }

    @Test
    public void toastLinkToastsItsTitle() {
        DeepLinkRouter.handleUrl("dbeat://window/toast?title=Hi", null);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
    }

    /** With the IM session kicked out, the room entry fails: the link toasts and opens no room. */
    @Test
    public void failedChatRoomEntryToastsJoinFailed() {
        StatusCode before = NimCore.status;
        // KICKOUT makes the room entry fail; the finally block puts the static value back for
        // later tests.
        NimCore.status = StatusCode.KICKOUT;
        try {
            DeepLinkRouter.handleUrl("dbeat://chat/chatroom?room_id=1&im_room_id=9001&name=Lobby", null);
            // The expected text is read from the join_chat_room_failed resource, and the wait
            // returns as soon as that toast appears.
            assertTrue(AppDriver.waitUntil(() -> RuntimeEnvironment.getApplication()
                    .getString(R.string.join_chat_room_failed).equals(ShadowToast.getTextOfLatestToast()), 5));
            // A failed entry must not start any screen.
            assertNull(nextStarted());
        } finally {
            NimCore.status = before;
        }
    }

    @Test
    public void chatLinkWithoutUidOrNimIdOpensNothing() {
        ServerState.Account peer = AppDriver.otherUser(server, "Bob");
        // Each of these two links lacks one of uid and nim_id, so neither may start a chat.
        DeepLinkRouter.handleUrl("dbeat://chat/p2p?nim_id=" + peer.uid + "&nick_name=Bob", null);
        DeepLinkRouter.handleUrl("dbeat://chat/p2p?uid=" + peer.uid + "&nick_name=Bob", null);
        AppDriver.waitUntil(() -> false, 1);
        assertNull(nextStarted());

        // Only with both ids present does the link open SingleChatExActivity; the same uid is used
        // for both here.
        DeepLinkRouter.handleUrl("dbeat://chat/p2p?uid=" + peer.uid + "&nim_id=" + peer.uid + "&nick_name=Bob", null);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals(SingleChatExActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void contactLinkOpensTheServiceChatAndMarketLinkOpensTheStore() {
        // Without app_id and name the link falls back to a fixed uid and nick. With them, app_id
        // becomes PARAMS_UID and name becomes PARAMS_NICK_NAME.
        DeepLinkRouter.handleUrl("dbeat://me/contact", null);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals(SingleChatExActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(5736279L, chat.getLongExtra("PARAMS_UID", 0));
        assertEquals("Customer service assistant", chat.getStringExtra("PARAMS_NICK_NAME"));
        DeepLinkRouter.handleUrl("dbeat://me/contact?app_id=42&name=Help", null);
        chat = nextStarted();
        assertEquals(42L, chat.getLongExtra("PARAMS_UID", 0));
        assertEquals("Help", chat.getStringExtra("PARAMS_NICK_NAME"));

        DeepLinkRouter.handleUrl("dbeat://market/details?pkg=com.example.game", null);
        Intent market = nextStarted();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.game", market.getDataString());
        DeepLinkRouter.handleUrl("dbeat://market/details", null);
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                nextStarted().getDataString());
    }

    /**
     * Every route in the generated table leads to a screen, a fragment or a provider; a route
     * with no target is unknown to the router, and a link to it starts nothing (there is no degrade service).
     */
    @Test
    public void everyRegisteredRouteResolvesAndUnknownOnesOpenNothing() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The generated root fills a map from group name to group class. Each group class is then
        // instantiated to load its RouteMeta entries, giving the full table the router knows.
        new ARouter$$Root$$app().loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            group.getConstructor().newInstance().loadInto(routes);
        }
        assertTrue(routes.containsKey("/web/activity"));
        for (String path : routes.keySet()) { // the table's key: the compiler lower-cases the meta's own path
            // completion fills in the postcard's type and destination from the table; provider
            // routes also get an instance, which is checked below.
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            Class<?> destination = postcard.getDestination();
            if (postcard.getType() == RouteType.ACTIVITY) {
                assertTrue(path, Activity.class.isAssignableFrom(destination));
            } else if (postcard.getType() == RouteType.FRAGMENT) {
                assertTrue(path, Fragment.class.isAssignableFrom(destination));
            } else {
                // Any route that is neither an activity nor a fragment must be a provider.
                assertEquals(path, RouteType.PROVIDER, postcard.getType());
                assertNotNull(path, postcard.getProvider());
            }
        }

        for (String path : NO_TARGET) {
            assertTrue(path, !routes.containsKey(path));
            try {
                // AssertionError is not a NoRouteFoundException, so it escapes the catch and fails
                // the test when a path unexpectedly resolves.
                LogisticsCenter.completion(ARouter.getInstance().build(path));
                throw new AssertionError(path + " resolves");
            } catch (NoRouteFoundException expected) {
                // unknown, as the code treats it
            }
            // navigation() returns null rather than throwing, so a link to such a path starts
            // nothing.
            assertNull(ARouter.getInstance().build(path).navigation());
        }
        // These three links lead to routes outside the table; none of them may start an activity.
        DeepLinkRouter.handleUrl("dbeat://me/rose/buy", null);
        DeepLinkRouter.handleUrl("dbeat://barrage/msg/list", null);
        DeepLinkRouter.handleUrl("dbeat://trend/post", null);
        AppDriver.waitUntil(() -> false, 1);
        assertNull(nextStarted());
    }
}
