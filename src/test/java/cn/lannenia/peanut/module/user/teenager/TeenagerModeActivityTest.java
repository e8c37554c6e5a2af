/*
 * Runs TeenagerModeActivity on a plain Application with only KvStore set up, and reads the flag
 * stored under teenager_mode as the outcome of each flow. The helpers type a code into the
 * EditText inside the code view, or tap a button and then drain the main looper, so each assertion
 * sees the step the tap led to. Turning the mode off uses the password stored while turning it on,
 * so both halves sit in one test.
 */
package cn.lannenia.peanut.module.user.teenager;

import testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.KvStore;
import cn.ixririo.dbeat.R;

/** Turning teenager mode on with a password typed twice, and off again with that password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenagerModeActivityTest {

    @Before
    public void setUp() {
        // Needed before each test because the plain Application set in @Config does not run the
        // app's own startup.
        KvStore.init(RuntimeEnvironment.getApplication());
    }

    private static void type(TeenagerModeActivity activity, String code) {
        ViewGroup codeView = activity.findViewById(R.id.verification_code_view);
        // The code view holds its EditText among other children, and the loop keeps the last one
        // found; with none, input stays null and setText throws.
        EditText input = null;
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                input = (EditText) codeView.getChildAt(i);
            }
        }
        input.setText(code);
    }

    private static void click(TeenagerModeActivity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        // idle runs every task the tap queued, so the next step is on screen before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turnOnWithConfirmedPasswordThenOffWithIt() {
        TeenagerModeActivity first = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        click(first, R.id.open_bt);
        type(first, "1234");
        click(first, R.id.next_step_view);
        type(first, "4321");
        click(first, R.id.next_step_view);
        // The second entry differs from the first, so the mode stays off; typing the first
        // password again then turns it on.
        assertFalse("a different second password is refused", KvStore.getBoolean("teenager_mode"));
        type(first, "1234");
        click(first, R.id.next_step_view);
        assertTrue(KvStore.getBoolean("teenager_mode"));
        // Turning the mode on finishes the screen.
        assertTrue(first.isFinishing());

        // A fresh screen reads the stored flag and now offers closing.
        ActivityController<TeenagerModeActivity> second = Robolectric.buildActivity(TeenagerModeActivity.class).setup();
        TeenagerModeActivity open = second.get();
        click(open, R.id.close_bt);
        type(open, "0000");
        click(open, R.id.next_step_view);
        // A wrong code shows the error text and leaves the mode on.
        assertEquals(View.VISIBLE, open.findViewById(R.id.password_error_tv).getVisibility());
        assertTrue(KvStore.getBoolean("teenager_mode"));
        type(open, "1234");
        click(open, R.id.next_step_view);
        assertFalse(KvStore.getBoolean("teenager_mode"));
        // With the right code the mode is turned off and the screen shows the open button again.
        assertNotNull(open.findViewById(R.id.open_bt));
    }

    @Test
    public void shortPasswordIsRefusedWithHint() {
        TeenagerModeActivity activity = Robolectric.buildActivity(TeenagerModeActivity.class).setup().get();
        click(activity, R.id.open_bt);
        // Two digits are too short: a hint toast appears and the code view stays.
        type(activity, "12");
        click(activity, R.id.next_step_view);
        assertEquals(activity.getString(R.string.hint_please_input_password), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.verification_code_view));
        assertFalse(KvStore.getBoolean("teenager_mode"));
    }

    @Test
    public void closeScreenStaysAfterARotation() {
        // Stored directly so that the screen starts in the on state and offers closing.
        KvStore.putBoolean("teenager_mode", true);
        ActivityController<TeenagerModeActivity> controller = Robolectric.buildActivity(TeenagerModeActivity.class).setup();
        click(controller.get(), R.id.close_bt);
        // recreate rebuilds the activity as a configuration change would; the next-step button
        // still being there shows the close step survives it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().findViewById(R.id.next_step_view));
    }
}
