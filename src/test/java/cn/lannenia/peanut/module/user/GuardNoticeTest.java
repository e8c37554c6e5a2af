/*
 * Checks the guard dialog in two ways. The first test pushes a GUARD_UPDATE custom notification
 * through NimCore and polls until a GuardDialog is showing. The second test builds the dialog
 * directly and binds a Guard that carries avatars. shownGuardDialog reads Robolectric's latest
 * dialog, so both tests can poll for it. The second test also seeds a voice room with four guards
 * on the server, so the list opened from the dialog has a full header plus one more row.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.peanut.bean.Guard;
import cn.lannenia.peanut.dialog.GuardDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;

/** The guard notice: the IM's GUARD_UPDATE command shows the guard dialog, whose guard row opens the guard list. */
@RunWith(RobolectricTestRunner.class)
public class GuardNoticeTest {

    /**
     * Phone number of this class's test account, used to create it and to log in.
     */
    private static final String PHONE = "13800000272";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * The MainActivity returned by logIn; guardRowOpensTheGuardList uses it as the context of the
     * dialog it builds.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static GuardDialog shownGuardDialog() {
        // Only the most recent dialog is inspected, and only while it is showing. After dismissal
        // this returns null, which is how the first test sees that tapping tvOk closed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof GuardDialog && dialog.isShowing() ? (GuardDialog) dialog : null;
    }

    /** The notice carries no avatars, so the dialog hides the guard row. */
    @Test
    public void noticeShowsTheGuardDialogWithoutTheGuardRow() throws Exception {
        JSONObject data = new JSONObject().put("text", "Bob guards you now").put("btn_text", "Fine");
        // Packs the command name and its JSON data in the app's custom attachment format and
        // delivers it as a notification addressed to me.
        NimCore.pushCustomNotification(String.valueOf(me.uid), CustomAttachParser.packData("GUARD_UPDATE", data));
        assertTrue(AppDriver.waitUntil(() -> shownGuardDialog() != null, 5));
        GuardDialog dialog = shownGuardDialog();
        assertEquals("Bob guards you now", ((TextView) dialog.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("Fine", ((TextView) dialog.findViewById(R.id.tvOk)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cs_guard_list).getVisibility());
        AppDriver.tap(dialog.findViewById(R.id.tvOk));
        assertTrue(AppDriver.waitUntil(() -> shownGuardDialog() == null, 3));
    }

    /** With avatars the row shows; tapping it opens the user's guard list, the top three in its header. */
    @Test
    public void guardRowOpensTheGuardList() {
        // The room belongs to me, so the guards opened in it are my guards.
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(me.uid, "My Room", "FUN");
        String[] names = {"Bob", "Cid", "Dan", "Eve"};
        ServerState.Account[] guards = new ServerState.Account[names.length];
        for (int i = 0; i < names.length; i++) {
            guards[i] = AppDriver.otherUser(server, names[i]);
            // Bob, index 0, opens GOLD; Cid, Dan and Eve open SILVER.
            server.state.guard.open(room.id, guards[i].uid, i == 0 ? "GOLD" : "SILVER");
        }
        // Cid opens SILVER a second time; the header later expects the order Bob, Cid, Dan, with
        // Eve below it.
        server.state.guard.open(room.id, guards[1].uid, "SILVER");

        GuardDialog dialog = new GuardDialog(main);
        // The Guard carries a list of two avatar strings, which is what makes the row visible;
        // me.uid is passed both inside the Guard and as the bound uid.
        dialog.bindGuard(new Guard("", "", Arrays.asList("a", "b"), "OK", "", "Guards", me.uid, 4, 0), me.uid);
        // Always false, so this just lets one wait period pass for the binding to settle before
        // the visibility check.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cs_guard_list).getVisibility());
        AppDriver.tap(dialog.findViewById(R.id.cs_guard_list));

        GuardListActivity list = app.next(GuardListActivity.class);
        assertNotNull(list);
        Fragment fragment = list.getSupportFragmentManager().findFragmentByTag(GuardListFragment.class.getName());
        assertTrue(fragment instanceof GuardListFragment);
        RecyclerView rows = fragment.requireView().findViewById(R.id.rv_list);
        // Four guards give two items: the header holding the top three, and one row for Eve.
        assertTrue(AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 2, 10));
        View header = AppDriver.row(rows, 0);
        assertEquals("Bob", ((TextView) header.findViewById(R.id.tv_nick_no1)).getText().toString());
        assertEquals("Cid", ((TextView) header.findViewById(R.id.tv_nick_no2)).getText().toString());
        assertEquals("Dan", ((TextView) header.findViewById(R.id.tv_nick_no3)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Eve", ((TextView) AppDriver.row(rows, 1).findViewById(android.R.id.text1)).getText().toString());
    }
}
