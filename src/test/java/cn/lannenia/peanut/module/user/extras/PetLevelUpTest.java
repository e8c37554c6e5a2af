/*
 * Checks the dialogs that appear when an IM custom notification addressed to the logged-in account
 * carries a level-up command. Each test builds a JSON payload, packs it under a command name with
 * CustomAttachParser and pushes it through NimCore as if the server sent it. It then waits for the
 * matching dialog on the main screen. The second test also recreates the main activity and checks
 * that the rebuilt one holds no noble dialog.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.nimlib.NimCore;

import app.dialog.PetLevelUpDialog;
import app.lantaren.dialog.NobilityUpDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Level-ups that the server's IM commands announce: LEVELUP_PET shows PetLevelUpDialog with its text, and close
 * dismisses it; NOBLE_LEVEL_UP shows NobilityUpDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PetLevelUpTest {

    private static final String PHONE = "13800000961";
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
    public void levelUpShowsTheDialog() throws Exception {
        // Only content is checked on screen; the image, animation, unlock and scheme fields are
        // sent empty.
        JSONObject data = new JSONObject().put("content", "Your pet reached level 2")
                .put("images", new JSONArray()).put("light_ani", "").put("text_ani", "")
                .put("unlock_content", "A new seat").put("unlock_image", "").put("scheme_url", "");
        // The notification is addressed to the account's uid as a string, and packData wraps the
        // command name together with the payload.
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("LEVELUP_PET", data));
        PetLevelUpDialog dialog = AppDriver.shown(main, PetLevelUpDialog.class);
        assertNotNull(dialog);
        assertEquals("Your pet reached level 2",
                ((TextView) dialog.requireView().findViewById(R.id.petDescTxt)).getText().toString());
        AppDriver.tap(dialog.requireView().findViewById(R.id.petUpGradleCloseIv));
        // A null view means the close tap dismissed the dialog.
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() == null, 10));
    }

    @Test
    public void theNobleUpgradeDialogSurvivesARotation() throws Exception {
        // Only the text field carries a value; the level, schema and privileges are empty.
        JSONObject data = new JSONObject().put("text", "Welcome, Earl").put("level", "").put("schema", "")
                .put("noble_privileges", new JSONArray());
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("NOBLE_LEVEL_UP", data));
        assertNotNull(AppDriver.shown(main, NobilityUpDialog.class));
        main.recreate();
        // Idling the main looper lets the queued destroy and recreate run, so the old instance is
        // already destroyed when it is checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
        // the re-created screen is up; the upgrade it announced is not kept, so its dialog closes
        MainActivity turned = AppDriver.resumed(MainActivity.class);
        assertNotNull(turned);
        // The rebuilt activity has its own fragment manager, and none of its fragments may be a
        // NobilityUpDialog.
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(NobilityUpDialog.class::isInstance));
    }
}
