/*
 * Checks the planet privacy screen, opened by deep link, and the member's notice screen, opened
 * through AppRouter, against a local server. setUp logs in, pauses, and drains every activity
 * start the main screen recorded, so nextStarted in a test sees only starts that the test caused.
 * The static push config map of QChatServerService is cleared before each test and read afterwards
 * under a key made of planet id and uid. Each test checks the saved value first and then the
 * screen's state.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.qchat.ui.QChatStarChannelNoticeListActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarPrivacyActivity;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A planet's privacy (how to join, from the privacy link) and the member's message notices of the planet. */
@RunWith(RobolectricTestRunner.class)
public class PlanetPrivacyTest {

    /**
     * Phone of the account that owns the planet; setUp creates and logs in with it.
     */
    private static final String PHONE = "13800000153";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private QChatState.Planet planet;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(me.uid, "Mars");
        // The map is static and shared by all tests, so clearing it keeps one test's saved choice
        // out of another.
        QChatServerService.pushConfigs.clear();
        app.logIn(PHONE);
        // A condition that can't become true makes this a plain wait, letting the main screen
        // finish starting before the drain below.
        AppDriver.waitUntil(() -> false, 1);
        // The body is empty because each call to nextStarted removes one recorded start; the loop
        // ends when none is left.
        while (nextStarted() != null) {
            // what the main screen started on its own
        }
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static Intent nextStarted() {
        // Robolectric records activity starts on the application's shadow; each call returns and
        // removes the next one, or null when there is none.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void ownerSwitchesTheJoinToApplication() {
        DeepLinkRouter.handleUrl("dbeat://planet/edit/privacy_manager?serverId=" + planet.id, null);
        QChatStarPrivacyActivity privacy = app.next(QChatStarPrivacyActivity.class);
        assertNotNull(privacy);
        TextView done = privacy.findViewById(R.id.tv_right_title);
        // Done is disabled until a choice changes.
        assertFalse(done.isEnabled());
        RecyclerView categories = privacy.findViewById(R.id.permissions_rv);
        // One category row, whose nested list holds the join options.
        assertTrue(AppDriver.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 1, 10));
        RecyclerView items = AppDriver.row(categories, 0).findViewById(R.id.star_permissions_rv);
        // The first option starts checked; tapping the second switches to it.
        assertTrue(((CheckBox) AppDriver.row(items, 0).findViewById(R.id.cb_choose)).isChecked());
        AppDriver.tap(AppDriver.row(items, 1).findViewById(R.id.cb_choose));
        assertTrue(done.isEnabled());
        AppDriver.tap(done);
        // Choosing the second option saves applyMode 1 on the server.
        assertTrue(AppDriver.waitUntil(() -> planet.applyMode == 1, 10));
        // Done disables again once the save has gone through.
        assertTrue(AppDriver.waitUntil(() -> !done.isEnabled(), 10));
    }

    @Test
    public void aLinkWithoutServerIdOpensNothing() {
        DeepLinkRouter.handleUrl("dbeat://planet/edit/privacy_manager", null);
        // The pause gives the router time to start an activity, so a null next start means none
        // was started.
        AppDriver.waitUntil(() -> false, 1);
        assertNull(nextStarted());
    }

    @Test
    public void memberChoosesMentionsOnly() {
        Bundle bundle = new Bundle();
        bundle.putLong("star_id", planet.id);
        // star_id names the planet whose notices are set.
        AppRouter.INSTANCE.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle);
        QChatStarChannelNoticeListActivity notice = app.next(QChatStarChannelNoticeListActivity.class);
        assertNotNull(notice);
        RecyclerView options = notice.findViewById(R.id.star_user_identity_groups_list_rv);
        // Three options, the first checked at start.
        assertTrue(AppDriver.waitUntil(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 3, 10));
        assertTrue(((CheckBox) AppDriver.row(options, 0).findViewById(R.id.cb_choose)).isChecked());
        AppDriver.tap(AppDriver.row(options, 1).findViewById(R.id.cb_choose));
        AppDriver.tap(notice.findViewById(R.id.tv_right_title));
        assertTrue(AppDriver.waitUntil(notice::isFinishing, 10));
        // The choice is saved as HIGH_MID_LEVEL under "planetId/uid"; for planet 7 and uid 42 the
        // key would be "7/42".
        assertEquals(QChatPushMsgType.HIGH_MID_LEVEL, QChatServerService.pushConfigs.get(planet.id + "/" + me.uid));

        AppRouter.INSTANCE.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle);
        QChatStarChannelNoticeListActivity again = app.next(QChatStarChannelNoticeListActivity.class);
        RecyclerView shown = again.findViewById(R.id.star_user_identity_groups_list_rv);
        assertTrue(AppDriver.waitUntil(() -> shown.getAdapter() != null, 10));
        // The reopened screen shows the saved choice at row 1 and row 0 unchecked, so the state
        // comes back from what was saved.
        assertTrue(((CheckBox) AppDriver.row(shown, 1).findViewById(R.id.cb_choose)).isChecked());
        assertFalse(((CheckBox) AppDriver.row(shown, 0).findViewById(R.id.cb_choose)).isChecked());
    }
}
