/*
 * Shows the new-user task sheet against a local server that holds two tasks for the logged-in
 * account: the first still to do, the second finished but not yet claimed. Each test adds the
 * sheet to the main screen's fragment manager and waits for its list to bind. It then taps a row's
 * button, or drops the tasks first, and checks the server's task status and which fragment or view
 * appears. The server is started once for the class, while the account, the tasks and the login
 * are redone before every test and all screens are closed after it.
 */
package cn.lannenia.peanut.module.user.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkRouter;
import app.lantaren.popup.RewardResultDialog;
import app.lantaren.popup.SignInDialog2;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.UserExtrasState;
import newuser.NewUserTaskDialog;
import testsupport.AppDriver;

/**
 * The new user's task sheet (NewUserTaskDialog; no opener in the tree, shown directly on the main screen): a
 * finished task's reward is taken; an unfinished one leads to its scheme; with no tasks, the end view.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserTaskTest {

    private static final String PHONE = "13800000959";
    /**
     * Shared by every test in the class, so its state outlives a test; logIn replaces the task
     * list with put, which drops any REWARD status an earlier test left.
     */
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
        List<UserExtrasState.Task> tasks = new ArrayList<>();
        // Order matters: the tests address rows by index, so the to-do sign-in task must stay at
        // index 0 and the finished one at index 1.
        tasks.add(new UserExtrasState.Task("SIGN_IN", "Sign in", "TODO", "Frame 1"));
        tasks.add(new UserExtrasState.Task("SAY_HI", "Say hi", "FINISH", "Diamond 10"));
        // The tasks must be in place before the sheet asks the server for them, so they are set
        // before login and before any show.
        server.state.userExtras.tasks.put(me.uid, tasks);
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Adds the sheet under the tag "tasks" and fails the test unless its view exists within the
     * wait.
     */
    private NewUserTaskDialog show() {
        NewUserTaskDialog dialog = new NewUserTaskDialog();
        dialog.show(main.getSupportFragmentManager(), "tasks");
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() != null, 10));
        return dialog;
    }

    /**
     * Polls until a fragment of the given type has a view and returns the first such one in list
     * order; the one-slot array lets the lambda hand the match out, since a lambda can only
     * capture effectively final locals.
     */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        }, 10));
        return type.cast(found[0]);
    }

    @Test
    public void aFinishedTaskGivesItsReward() {
        NewUserTaskDialog dialog = show();
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_active_task);
        // A count of two matches the seeded list, so both rows are bound before a row is read.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.content_view).getVisibility());

        AppDriver.tap(AppDriver.row(list, 1).findViewById(R.id.bt_operate));
        // Claiming moves the second task's server status from FINISH to REWARD.
        assertTrue(AppDriver.waitUntil(() -> "REWARD".equals(server.state.userExtras.tasks.get(me.uid).get(1).status), 10));
        assertNotNull(shown(main, RewardResultDialog.class));
        // The button text is a CharSequence, hence contentEquals against the task_finished string
        // rather than equals.
        assertTrue(AppDriver.waitUntil(() -> main.getString(R.string.task_finished).contentEquals(
                ((TextView) AppDriver.row(list, 1).findViewById(R.id.bt_operate)).getText()), 10));
    }

    @Test
    public void anUnfinishedTaskLeadsToItsPlace() {
        NewUserTaskDialog dialog = show();
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_active_task);
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10));
        // Row 0 is the sign-in task still to do, so its button should lead to the sign-in dialog
        // rather than claim anything.
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.bt_operate));
        // the link opens on the screen the router takes for the current one
        FragmentManager current = DeepLinkRouter.getCurrentFragmentManager();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : current.getFragments()) {
                if (fragment instanceof SignInDialog2) {
                    return true;
                }
            }
            return false;
        }, 10));
        // The sheet closes itself once it has led away.
        assertTrue(AppDriver.waitUntil(() -> dialog.getView() == null, 10));
        assertEquals("TODO", server.state.userExtras.tasks.get(me.uid).get(0).status);
    }

    @Test
    public void noTasksShowTheEnd() {
        // With the account's entry removed the server has no task list for it, and the sheet
        // should switch to end_view.
        server.state.userExtras.tasks.remove(me.uid);
        NewUserTaskDialog dialog = show();
        View end = dialog.requireView().findViewById(R.id.end_view);
        assertTrue(AppDriver.waitUntil(() -> end.getVisibility() == View.VISIBLE, 10));
    }
}
