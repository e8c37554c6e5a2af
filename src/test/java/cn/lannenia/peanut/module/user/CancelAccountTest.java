/*
 * Robolectric test that walks through cancelling an account, from the settings screen to the
 * splash screen's phone login. The activity's CancelStepViewModel exposes the current step, which
 * the test reads after each tap of tvNext to see whether the flow moved on. The local server
 * supplies the two conditions and the SMS code, and deletes the account once the cancel is
 * confirmed. The session is then checked to be logged out.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account3.CancelStepViewModel;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.user.cancel.CancelAccountActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Settings → cancel account: the notice, the conditions, the agreement, the SMS code, then back to login. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private static final String PHONE = "13800000911";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    /**
     * Taps the view with id and idles the main looper, so posted work such as a step change has
     * run before the test reads the step.
     */
    private static void click(CancelAccountActivity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelAccountAfterConditionsAndCode() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
        SettingsActivity settings = app.open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppDriver.tap(settings.binding.layoutCancelAccount.getRoot());
        CancelAccountActivity cancel = app.next(CancelAccountActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Taken from the activity's own ViewModelStore, so it is the same instance the screen
        // updates.
        CancelStepViewModel steps = new ViewModelProvider(cancel).get(CancelStepViewModel.class);

        click(cancel, R.id.tvNext);
        assertEquals(2, (int) steps.getStep().getValue());
        RecyclerView conditions = cancel.findViewById(R.id.conditions_rv);
        // The conditions load from the server; the list must hold two before their rows can be
        // tapped.
        assertTrue(AppDriver.waitUntil(() -> conditions.getAdapter() != null
                && conditions.getAdapter().getItemCount() == 2, 10));
        click(cancel, R.id.tvNext);
        // Before any condition action is tapped, tvNext leaves the step at 2.
        assertEquals("an unmet condition holds the step", 2, (int) steps.getStep().getValue());
        // Tapping the second row's action meets its condition, after which tvNext reaches step 3.
        AppDriver.tap(AppDriver.row(conditions, 1).findViewById(R.id.tv_action));
        click(cancel, R.id.tvNext);
        assertEquals(3, (int) steps.getStep().getValue());

        ((CheckBox) cancel.findViewById(R.id.cb_choose)).setChecked(true);
        click(cancel, R.id.tvNext);
        assertEquals(4, (int) steps.getStep().getValue());

        // Submitting with no code only shows please_input_verify_code, and the account is still on
        // the server.
        click(cancel, R.id.modify_txt);
        assertEquals(cancel.getString(R.string.please_input_verify_code), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.accounts.containsKey(me.uid));
        click(cancel, R.id.verify_txt);
        // lastTicket is the code the server sent to the phone; it is typed in as a user would.
        assertTrue(AppDriver.waitUntil(() -> server.state.lastTicket(PHONE) != null, 10));
        ((EditText) cancel.findViewById(R.id.verify_edt)).setText(server.state.lastTicket(PHONE));
        click(cancel, R.id.modify_txt);
        // The confirm dialog's tv_confirm is what finally removes the account on the server.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(() -> !server.state.accounts.containsKey(me.uid), 10));
        // The session's token is emptied and its profile no longer counts as complete.
        assertTrue(AppDriver.waitUntil(() -> UserSession.getAcctk().isEmpty(), 10));
        assertFalse(UserSession.isProfileComplete());
        SplashActivity splash = app.next(SplashActivity.class);
        assertNotNull(splash);
        // The splash screen receives "phone_login" as its args extra.
        assertEquals("phone_login", splash.getIntent().getStringExtra("args"));
    }
}
