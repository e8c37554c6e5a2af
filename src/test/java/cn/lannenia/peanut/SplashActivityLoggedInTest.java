/*
 * Checks what happens when SplashActivity starts with a session already saved and the local server
 * answering. Before each test a server account is found or created and given a fresh token, that
 * token is saved as the logged-in session, and the server's splash ad and latest release are
 * cleared. The tests then open the splash screen and follow the started intents. nextScreen lets
 * main-looper time pass until the next screen's intent is queued. The shared KvStore carries the
 * teenager flag, the cached init info and the ad count that the daily-cap tests depend on.
 */
package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat2.IMConfigHolder;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.KvStore;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.update.UpdateDialogFragment;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import config.ConfigManager;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.StartState;
import testsupport.AppDriver;
import ui2.AppConfig;

/** The start with a user already logged in, the local server answering (its own process: the session is kept in static fields). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityLoggedInTest {

    private static final String PHONE = "13800000007";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logged in as after a login: the server's account with a complete profile, its token in the session. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The server lives for the whole class, so the first test creates the account and later
        // ones reuse it.
        ServerState.Account account = server.state.accountByPhone(PHONE);
        if (account == null) {
            account = server.state.createAccount(PHONE);
            account.nickname = "Ann";
            account.avatar = "a.png";
            account.complete = true;
        }
        // A new token is issued for each test, and the saved session's acctk is that token, so the
        // server recognises the session.
        String token = server.state.issueToken(account);
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"open_uid\":\"" + account.uid
                + "\",\"nick_name\":\"Ann\",\"avatar\":\"a.png\"}}", AccountInfo.class), false, true);
        // Ad and release are reset to none. Tests that want them set them again after this.
        server.state.start.splashAd = null;
        server.state.start.latestRelease = null;
    }

    @After
    public void closeActivities() {
        app.closeAll();
    }

    /** Lets time pass (a tenth of a second a step) until the app starts another screen, and returns its intent. */
    private static Intent nextScreen() {
        AppDriver.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // peek leaves the intent queued, and the getNextStartedActivity call afterwards takes
            // it. If nothing starts within the wait, that call returns null.
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 5);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void teenagerModeOpensTeenagerScreenForLoggedInUser() {
        // With the flag set, a logged-in start goes to the teenager screen instead of the main
        // one.
        KvStore.putBoolean("teenager_mode", true);
        app.open(SplashActivity.class, null);
        assertEquals(TeenagerModeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void serverInitInfoIsAppliedAndTheMainScreenGetsConfigsAndTheUpdate() {
        // The server's start state is prepared first: a selected tab, a config file and a release
        // for the update dialog.
        server.state.start.selectedTab = 1;
        server.state.start.files.put("cdn/configs/enter_txt.json", "{}");
        StartState.Release release = new StartState.Release();
        release.verDesc = "Faster rooms";
        release.fileUrl = server.baseUrl() + "cdn/app.apk";
        server.state.start.latestRelease = release;

        app.open(SplashActivity.class, null);
        // The cached init info appearing in KvStore shows that the server's answer was stored. The
        // next two checks read values taken from it.
        assertTrue(AppDriver.waitUntil(() -> KvStore.getString("INIT_INFO_CACHE") != null, 5));
        assertEquals(1, AppConfig.getInitInfo().selected_tab);
        // The image prefix is the server's base URL plus "cdn/img/".
        assertEquals(server.baseUrl() + "cdn/img/", IMConfigHolder.getImagePrefix());

        // no ad on the server: on to the main screen, which asks for the static configs and the update
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = app.open(MainActivity.class, next);
        // The update dialog is found by its fragment tag, which is the class's simple name. Its
        // text is the release's verDesc.
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName()) != null, 5));
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
        assertEquals("Faster rooms", ((TextView) update.getDialog().findViewById(R.id.text_update_content)).getText().toString());
        // The enter_txt URL comes from the static configs that the main screen asks for, pointing
        // at the file placed on the server above.
        assertTrue(AppDriver.waitUntil(() -> ConfigManager.INSTANCE.getEnterTxtUrl()
                .equals(server.baseUrl() + "cdn/configs/enter_txt.json"), 5));
        assertFalse(main.isFinishing());
    }

    @Test
    public void splashAdCountsDownSkipOpensMainAndTheDailyCapHoldsOnTheNextStart() {
        StartState.SplashAd ad = new StartState.SplashAd();
        ad.image = server.baseUrl() + "cdn/img/ad.png";
        ad.schema = "dbeat://main/tab?index=1";
        // A count of 1 means the ad may be shown once a day.
        ad.count = 1;
        server.state.start.splashAd = ad;

        SplashActivity splash = app.open(SplashActivity.class, null);
        TextView skip = splash.findViewById(R.id.tv_ignore);
        // The skip label becomes visible once the ad is shown, alongside the ad image.
        assertTrue(AppDriver.waitUntil(() -> skip.getVisibility() == View.VISIBLE, 5));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash).getVisibility());
        ShadowLooper.idleMainLooper();
        String first = skip.getText().toString();
        // The label has the form "Skip" and a single digit, such as "Skip 3".
        assertTrue(first, first.matches("Skip \\d"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the digit drops by one. substring(5) takes the number after "Skip ", so
        // "Skip 3" must become "Skip 2".
        assertEquals("Skip " + (Integer.parseInt(first.substring(5)) - 1), skip.getText().toString());
        AppDriver.tap(skip);
        assertTrue(AppDriver.waitUntil(() ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Closing everything makes the next open a fresh start, while the shown count stays in
        // KvStore.
        app.closeAll();

        // the same day, the ad shown once already (its cap): no ad, straight on to the main screen
        SplashActivity again = app.open(SplashActivity.class, null);
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The skip label and image stay gone because the ad was not shown again.
        assertEquals(View.GONE, again.findViewById(R.id.tv_ignore).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_splash).getVisibility());
    }

    @Test
    public void yesterdaysShownAdsDoNotCountTowardsTodaysCap() {
        // A count of 2 allows two showings a day. The stored value below pairs a timestamp from a
        // day earlier with a count of 1.
        StartState.SplashAd ad = new StartState.SplashAd();
        ad.image = server.baseUrl() + "cdn/img/ad.png";
        ad.schema = "dbeat://main/tab?index=1";
        ad.count = 2;
        server.state.start.splashAd = ad;
        // yesterday the ad was shown once
        KvStore.putString("today_shown_ad_count", (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)) + "_1");

        // today's first and second starts both show it: the cap is two a day
        for (int start = 1; start <= 2; start++) {
            SplashActivity splash = app.open(SplashActivity.class, null);
            TextView skip = splash.findViewById(R.id.tv_ignore);
            // If yesterday's count were added to today's, the second start would pass the cap and
            // the skip label would not appear.
            assertTrue("start " + start, AppDriver.waitUntil(() -> skip.getVisibility() == View.VISIBLE, 5));
            AppDriver.tap(skip);
            assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
            app.closeAll();
        }
    }
}
