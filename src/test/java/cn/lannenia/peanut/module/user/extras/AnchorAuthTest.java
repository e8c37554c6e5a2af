/*
 * Covers the anchor certification screen, JalveVelActivity. A guild membership seeded in the
 * server makes my own profile show the jalveVelCl area, and tapping that area opens the screen.
 * Opened directly by route with both IS_AUTH flags false, the screen's other_auth_rv lists two
 * unbound entries. Tapping the first entry changes neither entry's status, shows no new toast and
 * leaves the screen open.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.JalveVelBean;
import cn.lannenia.peanut.module.user.profile.ui.JalveVelActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import localserver.AccountScreensState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The anchor certification (/me/ANCHOR_AUTH): a guild member's profile shows its area, which opens it; Douyin and
 * Weibo are listed unbound; the Douyin sign-in goes to its stand-in, which is never installed, so the account stays
 * unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorAuthTest {

    private static final String PHONE = "13800000960";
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
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void aGuildMembersProfileOpensTheCertification() {
        // A default Guild stored under my uid is all the test gives the profile before expecting
        // the area to show.
        server.state.screens.guilds.put(me.uid, new AccountScreensState.Guild());
        AppRouter.INSTANCE.openUserInfo(me.uid);
        UserProfileActivity profile = app.next(UserProfileActivity.class);
        assertNotNull(profile);
        // isShown also requires every ancestor to be visible, so the view merely existing is not
        // enough.
        assertTrue(AppDriver.waitUntil(() -> profile.findViewById(R.id.jalveVelCl) != null
                && profile.findViewById(R.id.jalveVelCl).isShown(), 10));
        AppDriver.tap(profile.findViewById(R.id.jalveVelCl));
        assertNotNull(app.next(JalveVelActivity.class));
    }

    @Test
    public void douyinSignInIsCancelledAndStaysUnbound() {
        Bundle extras = new Bundle();
        extras.putBoolean("IS_AUTH_DY", false);
        extras.putBoolean("IS_AUTH_WB", false);
        // DISPLAY_DY_ID is passed to the screen, but nothing in the test asserts on it.
        extras.putString("DISPLAY_DY_ID", "dy123");
        AppRouter.INSTANCE.navigate("/me/ANCHOR_AUTH", extras);
        JalveVelActivity screen = app.next(JalveVelActivity.class);
        assertNotNull(screen);
        RecyclerView list = screen.findViewById(R.id.other_auth_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Entry 0 carries the txt_dy name, so row 0, tapped below, is that entry.
        assertEquals(screen.getString(R.string.txt_dy), ((JalveVelBean) adapter.getItem(0)).getName());

        // Keeps the latest toast from before the tap, so that an older toast is not mistaken for a
        // new one.
        String toastBefore = ShadowToast.getTextOfLatestToast();
        AppDriver.tap(AppDriver.row(list, 0));
        // A condition that is never true makes the wait run to its full limit of 1, giving any
        // asynchronous result time to arrive; its false result is not asserted.
        AppDriver.waitUntil(() -> false, 1);
        assertFalse(((JalveVelBean) adapter.getItem(0)).getStatus());
        assertFalse(((JalveVelBean) adapter.getItem(1)).getStatus());
        assertEquals(toastBefore, ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
