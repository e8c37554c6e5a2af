package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.KvStore;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.teenager.TeenagerModeActivity;
import json.JsonUtils;

/** The start with a user already logged in (its own process: the session is kept in static fields). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityLoggedInTest {

    /** Activities a test opened, closed after it as the system would, so the next start is a first start. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AccountInfo account = JsonUtils.fromJson("{\"uid\":7,\"acctk\":\"t\",\"complete\":true,\"user_info\":"
                + "{\"uid\":7,\"open_uid\":\"o7\",\"nick_name\":\"Ann\",\"avatar\":\"a.png\"}}", AccountInfo.class);
        UserSession.saveAccount(account, false, true);
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private Intent startAndWait() {
        opened.add(Robolectric.buildActivity(SplashActivity.class).setup());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void teenagerModeOpensTeenagerScreenForLoggedInUser() {
        KvStore.putBoolean("teenager_mode", true);
        Intent next = startAndWait();
        assertEquals(TeenagerModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserLandsOnMainScreenThroughTheRouter() {
        Intent next = startAndWait();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        opened.add(main);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(main.get().isFinishing());
    }
}
