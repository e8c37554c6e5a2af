/*
 * Drives the planet's member and role screens against a local server. It reaches the member list
 * from the role screen opened by deep link, then a member's role list and the search that adds
 * members to a role. Before each test a planet "Mars" is made for Ann, Bob and Carl are put in its
 * member set, and one custom role "Admin" is made on the server. UI steps use AppDriver taps and
 * app.next to get each started activity, while the checks poll server objects held by reference,
 * such as planet.members and admin.members. Bottom menus are taken from Robolectric's latest
 * dialog and searched by visible text.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import app.share.StarUserListFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.qchat.ui.QChatAddStarUserListActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarIdentityGroupsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarIdentityGroupsUserActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarPermissionsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarUserIdentityGroupsListActivity;
import cn.lannenia.peanut.module.qchat.ui.StarUserListActivity;
import localserver.LocalServer;
import localserver.QChatRoleState;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A planet's members, from its role screen: the owner kicks one, adds members to a role by nick search, and sets a member's roles. */
@RunWith(RobolectricTestRunner.class)
public class PlanetMembersTest {

    /**
     * Phone of Ann, the owner; setUp creates her account with it and each test logs in with it.
     */
    private static final String PHONE = "13800000192";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private QChatState.Planet planet;
    /**
     * Bob and Carl are plain members; setUp adds their uids to planet.members.
     */
    private ServerState.Account bob;
    private ServerState.Account carl;
    /**
     * The planet's only custom role, which openRoles waits to see as the custom list's single row.
     */
    private QChatRoleState.Role admin;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        carl = AppDriver.otherUser(server, "Carl");
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(me.uid, "Mars");
        // Members are put straight into server state, so the app sees them only when it loads a
        // list from the server.
        planet.members.add(bob.uid);
        planet.members.add(carl.uid);
        admin = server.state.qchatRoles.create(planet, "Admin");
    }

    @After
    public void close() {
        app.closeAll();
    }

    private QChatStarIdentityGroupsActivity openRoles() {
        app.logIn(PHONE);
        // The deep link carries the planet's id as serverId.
        DeepLinkRouter.handleUrl("dbeat://planet/edit/group_manager?serverId=" + planet.id, null);
        QChatStarIdentityGroupsActivity roles = app.next(QChatStarIdentityGroupsActivity.class);
        assertNotNull(roles);
        RecyclerView custom = roles.findViewById(R.id.star_custom_identity_groups_rv);
        // Waits until the adapter is attached and holds exactly one row, the Admin role, so the
        // server's data has loaded.
        assertTrue(AppDriver.waitUntil(() -> custom.getAdapter() != null && custom.getAdapter().getItemCount() == 1, 10));
        return roles;
    }

    /**
     * Reads the nick text off each row view in adapter order, so the result is what the list
     * displays rather than its data.
     */
    private static List<String> nicks(RecyclerView list) {
        List<String> nicks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            nicks.add(((TextView) AppDriver.row(list, i).findViewById(R.id.nick_name_tv)).getText().toString());
        }
        return nicks;
    }

    /** Taps the item of the bottom menu on top that shows text. */
    private static void tapMenuItem(String text) {
        // The latest dialog is the menu that the tap before this call opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu);
        // Runs pending main-thread work so the menu's content is in place before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(menu.getWindow().getDecorView(), text);
        assertNotNull(item);
        AppDriver.tap(item);
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; the search
        // is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView in this subtree shows the text; tapMenuItem asserts the result is
        // not null.
        return null;
    }

    @Test
    public void ownerKicksAMemberAndSetsAnotherOnesRoles() {
        QChatStarIdentityGroupsActivity roles = openRoles();
        // The right-hand title of the role screen opens the member list.
        AppDriver.tap(roles.findViewById(R.id.tv_right_title));
        StarUserListActivity users = app.next(StarUserListActivity.class);
        assertNotNull(users);
        // the first tab lists all members
        StarUserListFragment[] all = new StarUserListFragment[1];
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : users.getSupportFragmentManager().getFragments()) {
                // The EVERYONE tab is taken only once its view exists, because the list is read
                // from it with requireView; the loop keeps the last match.
                if (fragment instanceof StarUserListFragment && "EVERYONE".equals(((StarUserListFragment) fragment).getRoleType())
                        && fragment.getView() != null) {
                    all[0] = (StarUserListFragment) fragment;
                }
            }
            return all[0] != null;
        }, 10));
        RecyclerView list = all[0].requireView().findViewById(R.id.rv_list);
        // Three rows: the owner and the two members.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10));
        assertEquals(List.of("Ann", "Bob", "Carl"), nicks(list));
        // Row 0, the owner's own row, offers no more menu.
        assertEquals(View.GONE, AppDriver.row(list, 0).findViewById(R.id.more_iv).getVisibility());

        // kick Bob: he leaves the planet and the list, also after a reload
        AppDriver.tap(AppDriver.row(list, 1).findViewById(R.id.more_iv));
        // The menu item is matched by the app's own string resource, so the test follows its
        // wording.
        tapMenuItem(users.getString(R.string.txt_delete_star));
        assertTrue(AppDriver.waitUntil(() -> !planet.members.contains(bob.uid), 10));
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10));
        // onRefresh reloads from the server, and the pause after it lets that load finish, so the
        // check shows Bob gone from fresh data and not just from the local list.
        all[0].onRefresh();
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(List.of("Ann", "Carl"), nicks(list));

        // Carl's roles: "Admin" is offered unchecked; a tap gives it to him, another takes it back
        AppDriver.tap(AppDriver.row(list, 1).findViewById(R.id.more_iv));
        tapMenuItem(users.getString(R.string.txt_administrative_identity_group));
        QChatStarUserIdentityGroupsListActivity carlRoles = app.next(QChatStarUserIdentityGroupsListActivity.class);
        assertNotNull(carlRoles);
        RecyclerView roleList = carlRoles.findViewById(R.id.star_user_identity_groups_list_rv);
        // One row, the Admin role.
        assertTrue(AppDriver.waitUntil(() -> roleList.getAdapter() != null && roleList.getAdapter().getItemCount() == 1, 10));
        CheckBox check = AppDriver.row(roleList, 0).findViewById(R.id.cb_choose);
        assertFalse(check.isChecked());
        AppDriver.tap(check);
        // The first tap ticks the box and the server adds Carl to the role.
        assertTrue(AppDriver.waitUntil(() -> admin.members.contains(carl.uid), 10));
        // A second tap on the same row's box takes the role away again.
        AppDriver.tap(AppDriver.row(roleList, 0).findViewById(R.id.cb_choose));
        assertTrue(AppDriver.waitUntil(() -> !admin.members.contains(carl.uid), 10));
    }

    @Test
    public void ownerAddsAMemberFoundByNickToARole() {
        QChatStarIdentityGroupsActivity roles = openRoles();
        // Tapping the Admin row opens its permission screen, from which the member list and then
        // the add screen follow.
        AppDriver.tap(AppDriver.row(roles.findViewById(R.id.star_custom_identity_groups_rv), 0));
        QChatStarPermissionsActivity permissions = app.next(QChatStarPermissionsActivity.class);
        assertNotNull(permissions);
        AppDriver.tap(permissions.findViewById(R.id.member_modify_tv));
        QChatStarIdentityGroupsUserActivity roleMembers = app.next(QChatStarIdentityGroupsUserActivity.class);
        assertNotNull(roleMembers);
        AppDriver.tap(roleMembers.findViewById(R.id.tv_right_title));
        QChatAddStarUserListActivity add = app.next(QChatAddStarUserListActivity.class);
        assertNotNull(add);
        RecyclerView list = add.findViewById(R.id.star_user_list_rv);
        // All three members are listed before any search, the owner included.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10));

        EditText search = add.findViewById(R.id.star_user_keyword_et);
        // Among Ann, Bob and Carl, only Bob matches "Bo".
        search.setText("Bo");
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        assertEquals(List.of("Bob"), nicks(list));
        // an empty search shows all members again
        search.setText("");
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 3, 10));
        assertEquals(List.of("Ann", "Bob", "Carl"), nicks(list));

        search.setText("Bo");
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        View complete = add.findViewById(R.id.complete_tv);
        // Complete stays disabled until a member is ticked.
        assertFalse(complete.isEnabled());
        AppDriver.tap(AppDriver.row(list, 0).findViewById(R.id.cb_choose));
        assertTrue(complete.isEnabled());
        AppDriver.tap(complete);
        assertTrue(AppDriver.waitUntil(() -> admin.members.contains(bob.uid), 10));
        // A size of 1 shows that only Bob was added.
        assertEquals(1, admin.members.size());
        // Polls the activity's isFinishing, so the add screen must close itself after the save.
        assertTrue(AppDriver.waitUntil(add::isFinishing, 10));
    }

    /** Ticking a role deleted meanwhile fails: the member's role list reloads without it. */
    @Test
    public void tickingARoleDeletedMeanwhileDropsIt() {
        app.logIn(PHONE);
        // Called before AppRouter is used directly, as memberChoosesMentionsOnly in the privacy
        // test does without it.
        AppDriver.pointRouterAtThisApplication();
        Bundle extras = new Bundle();
        extras.putLong("star_id", planet.id);
        // Carl's uid is passed as a string under ACCID, the planet's id as a long under star_id.
        extras.putString("ACCID", String.valueOf(carl.uid));
        AppRouter.INSTANCE.navigate("/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS", extras);
        QChatStarUserIdentityGroupsListActivity carlRoles = app.next(QChatStarUserIdentityGroupsListActivity.class);
        RecyclerView roleList = carlRoles.findViewById(R.id.star_user_identity_groups_list_rv);
        assertTrue(AppDriver.waitUntil(() -> roleList.getAdapter() != null && roleList.getAdapter().getItemCount() == 1, 10));
        // The role is removed on the server after the list has loaded, so the screen still shows
        // it when its box is tapped.
        server.state.qchatRoles.roles(planet).remove(admin);
        AppDriver.tap(AppDriver.row(roleList, 0).findViewById(R.id.cb_choose));
        // After the failed tick the list reloads from the server and shows no roles.
        assertTrue(AppDriver.waitUntil(() -> roleList.getAdapter().getItemCount() == 0, 10));
    }
}
