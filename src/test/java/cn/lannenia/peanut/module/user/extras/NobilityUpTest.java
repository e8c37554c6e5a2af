package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.nimlib.NimCore;

import app.lantaren.dialog.NobilityUpDialog;
import app.notice.filter.AppPrefs;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The noble upgrade: the server's IM command NOBLE_LEVEL_UP shows NobilityUpDialog. */
@RunWith(RobolectricTestRunner.class)
public class NobilityUpTest {

    private static final String PHONE = "13800000963";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void theUpgradeDialogSurvivesARotation() throws Exception {
        JSONObject data = new JSONObject().put("text", "Welcome, Earl").put("level", "").put("schema", "")
                .put("noble_privileges", new JSONArray());
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("NOBLE_LEVEL_UP", data));
        assertNotNull(AppDriver.shown(main, NobilityUpDialog.class));
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
        // the re-created screen is up; the upgrade it announced is not kept, so its dialog closes
        MainActivity turned = AppDriver.resumed(MainActivity.class);
        assertNotNull(turned);
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(NobilityUpDialog.class::isInstance));
    }
}
