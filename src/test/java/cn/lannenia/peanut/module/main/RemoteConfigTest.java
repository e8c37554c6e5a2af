package cn.lannenia.peanut.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.blind.BlindConfigManager;
import app.notice.filter.AppPrefs;
import config.ConfigManager;
import lantaren.ui.RouteSchemeLoader;
import localserver.LocalServer;
import testsupport.AppDriver;

/**
 * The main screen's remote configs: api/auth/configs names the server's scheme and blind-date config files in place
 * of the built-in addresses, the next main screen loads them, and a load that fails keeps what was loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static final String PHONE = "13800000126";
    private static final String SCHEME = "cdn/configs/scheme_config.json";
    private static final String BLIND = "cdn/configs/blind_config.json";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ola");
    }

    @After
    public void close() {
        server.state.start.files.remove(SCHEME);
        server.state.start.files.remove(BLIND);
        app.closeAll();
    }

    private void openMain() {
        app.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void serverConfigsReplaceTheDefaultsAndAFailedLoadKeepsThem() {
        server.state.start.files.put(SCHEME, "{\"glory_url\":\"" + server.baseUrl() + "h5/glory\"}");
        server.state.start.files.put(BLIND, "{\"blind_desc\":\"Pick one heart\"}");
        app.logIn(PHONE);
        assertTrue(AppDriver.waitUntil(() -> ConfigManager.INSTANCE.getSchemeConfigUrl()
                .equals(server.baseUrl() + SCHEME), 5));
        assertEquals(server.baseUrl() + BLIND, ConfigManager.INSTANCE.getBlindConfigUrl());
        assertEquals("https://static-a.example/prod/configs/match/setting.json",
                ConfigManager.INSTANCE.getMatchSettingUrl());

        // the next main screen loads the files at the server's addresses
        openMain();
        assertTrue(AppDriver.waitUntil(() -> (server.baseUrl() + "h5/glory")
                .equals(RouteSchemeLoader.INSTANCE.getGloryUrl()), 5));
        assertTrue(AppDriver.waitUntil(() -> "Pick one heart".equals(BlindConfigManager.INSTANCE.getBlindDesc()), 5));

        // the server no longer has them: the addresses go back to the defaults, whose loads fail
        server.state.start.files.remove(SCHEME);
        server.state.start.files.remove(BLIND);
        openMain();
        assertTrue(AppDriver.waitUntil(() -> ConfigManager.INSTANCE.getSchemeConfigUrl()
                .equals("https://static-a.example/prod/configs/scheme_config.json"), 5));
        openMain();
        AppDriver.waitUntil(() -> false, 3);
        assertEquals(server.baseUrl() + "h5/glory", RouteSchemeLoader.INSTANCE.getGloryUrl());
        assertEquals("Pick one heart", BlindConfigManager.INSTANCE.getBlindDesc());
    }
}
