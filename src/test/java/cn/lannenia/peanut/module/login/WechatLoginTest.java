/*
 * Opens the phone login page directly, with privacy already agreed and cb_choose ticked, then taps
 * the WeChat button. No such app is installed on the test device, so the page must show the
 * not-installed tip and stay open.
 */
package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import testsupport.AppDriver;

/** The WeChat button of the phone login page, on a device without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept; nothing in this test reads its state.
        AppDriver.startServer();
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    @Test
    public void wechatLoginWithoutWechatInstalledSaysSoAndStaysOnLogin() {
        AppPrefs.setPrivacyAgreed();
        LoginPhoneActivity login = app.open(LoginPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class));
        ((CheckBox) login.findViewById(R.id.cb_choose)).setChecked(true);
        AppDriver.tap(login.findViewById(R.id.tv_wechat_login));
        assertEquals(login.getString(R.string.tip_wx_uninstall), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
