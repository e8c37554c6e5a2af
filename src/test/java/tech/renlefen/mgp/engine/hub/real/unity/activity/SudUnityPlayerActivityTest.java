/*
 * Checks the Unity screen of the game SDK through its static hand-off fields, with a logged-in
 * main screen. Each test sets engineCallback or leaves it empty, then opens the screen with or
 * without the library-folder extra. It then reads unityPlayer, engineCallback and the fields of
 * ImActions and UnityGameLoadCallback. These fields are static and outlive a test, so setup clears
 * unityPlayer and teardown clears both.
 */
package tech.renlefen.mgp.engine.hub.real.unity.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.module.main.MainActivity;
import jz.UnityGameLoadCallback;
import localserver.LocalServer;
import lz.ImActions;
import testsupport.AppDriver;

/**
 * The Unity screen of the game SDK: the engine leaves its callback in engineCallback and starts the screen with the
 * Unity library folder; the screen makes the Unity player, hands it to the engine and the load callback, and forgets
 * the callback. Without a callback nothing is made.
 */
@RunWith(RobolectricTestRunner.class)
public class SudUnityPlayerActivityTest {

    private static final String PHONE = "13800000882";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
        // Static, so it may still hold the previous test's player.
        SudUnityPlayerActivity.unityPlayer = null;
    }

    @After
    public void close() {
        // Reset before the activities close, so the next test starts with no player and no
        // callback.
        SudUnityPlayerActivity.unityPlayer = null;
        SudUnityPlayerActivity.engineCallback = null;
        app.closeAll();
    }

    @Test
    public void theEngineGetsThePlayer() {
        UnityGameLoadCallback loaded = new UnityGameLoadCallback();
        ImActions actions = new ImActions(main, loaded);
        // Set before the screen opens, because the screen takes the callback when it is created.
        SudUnityPlayerActivity.engineCallback = actions;
        File libraries = new File(main.getCacheDir(), "unity");
        // mkdirs returns false when the folder already exists, and isDirectory accepts that case.
        assertTrue(libraries.mkdirs() || libraries.isDirectory());

        app.open(SudUnityPlayerActivity.class, new Intent(main, SudUnityPlayerActivity.class)
                .putExtra("SudUnityPlayer-LIBRARYPATH", libraries.getPath()));

        assertNotNull(SudUnityPlayerActivity.unityPlayer);
        // The same player goes to the engine and to the load callback.
        assertSame(SudUnityPlayerActivity.unityPlayer, actions.engine.player);
        assertSame(SudUnityPlayerActivity.unityPlayer, loaded.player);
        assertTrue(actions.engine.ready);
        assertSame(main.getApplicationContext(), actions.engine.appContext);
        assertNull(UnityPlayer.currentActivity);
        // After use the callback is cleared, so a later screen cannot reuse it.
        assertNull(SudUnityPlayerActivity.engineCallback);
    }

    @Test
    public void withoutEngineCallbackNothingLoads() {
        // No callback is set here (teardown cleared it), so the screen makes nothing even though a
        // folder is given.
        app.open(SudUnityPlayerActivity.class, new Intent(main, SudUnityPlayerActivity.class)
                .putExtra("SudUnityPlayer-LIBRARYPATH", main.getCacheDir().getPath()));

        assertNull(SudUnityPlayerActivity.unityPlayer);
    }

    @Test
    public void withoutLibraryFolderTheEngineWaits() {
        UnityGameLoadCallback loaded = new UnityGameLoadCallback();
        ImActions actions = new ImActions(main, loaded);
        SudUnityPlayerActivity.engineCallback = actions;

        app.open(SudUnityPlayerActivity.class, new Intent(main, SudUnityPlayerActivity.class));

        assertNull(SudUnityPlayerActivity.unityPlayer);
        assertNull(loaded.player);
        // Without the folder the callback stays in place, unused, for a later start.
        assertSame(actions, SudUnityPlayerActivity.engineCallback);
    }
}
