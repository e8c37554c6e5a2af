package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.KvStore;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import json.JsonUtils;

/** The start with a user already logged in (its own process: the session is kept in static fields). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityLoggedInTest {

    private static Intent startAndWait() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void teenagerModeOpensTeenagerScreenForLoggedInUser() {
        AppPrefs.setPrivacyAgreed();
        AccountInfo account = JsonUtils.fromJson("{\"uid\":7,\"acctk\":\"t\",\"complete\":true,\"user_info\":"
                + "{\"uid\":7,\"open_uid\":\"o7\",\"nick_name\":\"Ann\",\"avatar\":\"a.png\"}}", AccountInfo.class);
        UserSession.saveAccount(account, false, true);
        KvStore.putBoolean("teenager_mode", true);
        Intent next = startAndWait();
        assertEquals(TeenagerModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
