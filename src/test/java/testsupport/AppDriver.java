package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import cn.lannenia.peanut.module.login.LoginPhoneActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;

/**
 * Drives the app as a user would, with the local server. Call {@link #startServer()} from @BeforeClass: it must
 * run before Robolectric creates MainApplication, which reads the server's address at start.
 */
public final class AppDriver {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    public static LocalServer startServer() {
        try {
            return LocalServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets the server's threads answer) until condition holds; false after seconds. */
    public static boolean waitUntil(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Creates, starts and resumes the activity; closed again by {@link #closeAll()}. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        pointRouterAtThisApplication();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Logs in with phone and the password "pass" on the login screen, as a user does, and opens the main screen that
     * it starts. The IM may still be logged in from the test before: the login is done once the main screen starts.
     */
    public MainActivity logIn(String phone) {
        LoginPhoneActivity login = open(LoginPhoneActivity.class, null);
        login.binding.cbChoose.setChecked(true);
        login.binding.loginSwitchTypeTxt.performClick();
        login.binding.etPhone.setText(phone);
        login.binding.etCode.setText("pass");
        login.binding.tvLogin.performClick();
        assertTrue(waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 10));
        AtomicReference<MainActivity> main = new AtomicReference<>();
        assertTrue(waitUntil(() -> {
            main.set(openNext(MainActivity.class));
            return main.get() != null;
        }, 10));
        return main.get();
    }

    /** Opens the next activity that the app started, which must be of type; null when none of it was started. */
    public <T extends Activity> T openNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : open(type, next);
    }

    /**
     * ARouter keeps the Application that it was first initialised with, in a static field; Robolectric makes a new
     * Application for each test in the same class loader, so later tests of a class point it at theirs.
     */
    public static void pointRouterAtThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For @After: closes what the test opened, as the system would, so the next start is a first start. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }
}
