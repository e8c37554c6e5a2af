/*
 * Runs the daily sign-in flow against the local server. Before each test the account's signed days
 * and last sign-in are removed and signInPopup is set, which the test relies on for the main
 * screen to show SignInDialog2 by itself after login. close clears the flag again because the
 * server state is shared by the class. The test taps sign in that dialog, checks the reward
 * dialog's text and the server's backpack, then reopens the dialog through the deep link and finds
 * its button disabled.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.DeepLinkRouter;
import app.lantaren.popup.RewardListDialog;
import app.lantaren.popup.SignInDialog2;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The daily sign-in: shown after login while the day is not signed; signing shows the day's reward and puts it into the
 * backpack; signed, the button is off (dbeat://me/sign_in on the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String PHONE = "13800000951";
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
        // Removing both records leaves today unsigned for the account, so the sign button starts
        // enabled.
        server.state.userExtras.signedDays.remove(me.uid);
        server.state.userExtras.lastSignIn.remove(me.uid);
        server.state.userExtras.signInPopup = true;
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // The flag is cleared before closing so that a later login does not start with the popup.
        server.state.userExtras.signInPopup = false;
        app.closeAll();
    }

    /** Opens the sign-in dialog as the link does (on the screen the router takes for the current one). */
    private SignInDialog2 openSignIn(SignInDialog2 before) {
        // canClose=1 is part of the link, and the dialog opens on whatever fragment manager the
        // router takes as current.
        DeepLinkRouter.handleUrl("dbeat://me/sign_in?canClose=1", null);
        return shownSignIn(DeepLinkRouter.getCurrentFragmentManager(), before);
    }

    /** The newest sign-in dialog in fragments other than before, once its eight days are shown. */
    private static SignInDialog2 shownSignIn(FragmentManager fragments, SignInDialog2 before) {
        SignInDialog2[] dialog = new SignInDialog2[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment instanceof SignInDialog2 && fragment != before && fragment.getView() != null) {
                    RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() == 8) {
                        dialog[0] = (SignInDialog2) fragment;
                        return true;
                    }
                }
            }
            return false;
        }, 10));
        return dialog[0];
    }

    @Test
    public void signInAfterLoginPutsTheRewardIntoTheBackpackThenTheButtonIsOff() {
        // the main screen shows the day's sign-in by itself
        SignInDialog2 first = shownSignIn(main.getSupportFragmentManager(), null);
        View sign = first.requireView().findViewById(R.id.bt_sign);
        assertTrue(sign.isEnabled());
        // The host is taken before the tap because the dialog closes after signing, and
        // requireActivity throws once it is detached.
        FragmentActivity host = first.requireActivity();
        AppDriver.tap(sign);

        RewardListDialog[] rewards = new RewardListDialog[1];
        // The reward dialog is looked up by its class-name tag in the host's fragment manager, not
        // in the main screen's.
        assertTrue(AppDriver.waitUntil(() -> (rewards[0] = (RewardListDialog) host.getSupportFragmentManager()
                .findFragmentByTag(RewardListDialog.class.getName())) != null && rewards[0].getView() != null, 10));
        // The reward text is the reward name followed by a newline.
        assertEquals("Rename card\n",
                ((TextView) rewards[0].requireView().findViewById(R.id.reward_tv)).getText().toString());
        assertTrue(server.state.userExtras.signedToday(me.uid));
        // Signing puts exactly one Rename card into the server backpack.
        assertEquals(1, server.state.backPack.count(me.uid, "Rename card"));
        assertTrue(AppDriver.waitUntil(() -> first.getView() == null, 10));

        // Passing first makes the lookup skip the old dialog, so the reopened one is a new
        // instance.
        SignInDialog2 again = openSignIn(first);
        assertNotSame(first, again);
        // The day is signed now, so the new dialog's sign button is disabled.
        assertFalse(again.requireView().findViewById(R.id.bt_sign).isEnabled());
    }
}
