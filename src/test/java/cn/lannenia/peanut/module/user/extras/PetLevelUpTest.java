package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The pet's level-up: the server's IM command LEVELUP_PET shows PetLevelUpDialog with its text; close dismisses it. */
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
        JSONObject data = new JSONObject().put("content", "Your pet reached level 2")
                .put("images", new JSONArray()).put("light_ani", "").put("text_ani", "")
                .put("unlock_content", "A new seat").put("unlock_image", "").put("scheme_url", "");
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("LEVELUP_PET", data));
        PetLevelUpDialog[] dialog = new PetLevelUpDialog[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PetLevelUpDialog && fragment.getView() != null) {
                    dialog[0] = (PetLevelUpDialog) fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        assertEquals("Your pet reached level 2",
                ((TextView) dialog[0].requireView().findViewById(R.id.petDescTxt)).getText().toString());
        AppDriver.tap(dialog[0].requireView().findViewById(R.id.petUpGradleCloseIv));
        assertTrue(AppDriver.waitUntil(() -> dialog[0].getView() == null, 10));
    }
}
