/*
 * Drives a planet's role screen, opened by deep link, and a role's permission screen against a
 * local server. Creating and renaming a role go through an EditContentDialog found under its class
 * name as tag. Role order is changed by calling the role list's ItemTouchHelper callback, taken by
 * reflection. serverCustomRoles copies the server's CUSTOM roles under the server's state lock,
 * and the tests poll it to see each save arrive. The edit text toggles edit mode, with one tap
 * entering it and the next saving and leaving it.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog;
import cn.lannenia.peanut.module.qchat.ui.QChatStarIdentityGroupsActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatStarPermissionsActivity;
import localserver.LocalServer;
import localserver.QChatRoleState;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A planet's roles (dbeat://planet/edit/group_manager): its owner creates, sorts and deletes them, and sets one's name and permissions. */
@RunWith(RobolectricTestRunner.class)
public class PlanetRolesTest {

    /**
     * Phone of the account that owns the planet; setUp creates the account and openRoles logs in
     * with it.
     */
    private static final String PHONE = "13800000191";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private QChatState.Planet planet;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, PHONE, "Ann");
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(me.uid, "Mars");
    }

    @After
    public void close() {
        app.closeAll();
    }

    private QChatStarIdentityGroupsActivity openRoles() {
        app.logIn(PHONE);
        DeepLinkRouter.handleUrl("dbeat://planet/edit/group_manager?serverId=" + planet.id, null);
        QChatStarIdentityGroupsActivity roles = app.next(QChatStarIdentityGroupsActivity.class);
        assertNotNull(roles);
        RecyclerView defaults = roles.findViewById(R.id.star_default_identity_groups_rv);
        // A new planet's default list holds two roles, so waiting for both shows the screen has
        // loaded.
        assertTrue(AppDriver.waitUntil(() -> defaults.getAdapter() != null && defaults.getAdapter().getItemCount() == 2, 10));
        return roles;
    }

    /** The open name dialog of manager's screen. */
    private static View nameDialog(FragmentManager manager) {
        assertTrue(AppDriver.waitUntil(() -> {
            // Both the fragment and its view must exist before requireView is called below.
            EditContentDialog dialog = (EditContentDialog) manager.findFragmentByTag(EditContentDialog.class.getName());
            return dialog != null && dialog.getView() != null;
        }, 10));
        return manager.findFragmentByTag(EditContentDialog.class.getName()).requireView();
    }

    /**
     * Only CUSTOM roles are collected, so the default roles don't count; the order is the
     * server's.
     */
    private List<String> serverCustomRoles() {
        List<String> names = new ArrayList<>();
        // the server changes its state under this lock, while it answers
        synchronized (server.state) {
            // The names are copied while the lock is held, so callers get a list that the server
            // can't change under them.
            for (QChatRoleState.Role role : server.state.qchatRoles.roles(planet)) {
                if ("CUSTOM".equals(role.type)) {
                    names.add(role.name);
                }
            }
        }
        return names;
    }

    private void createRole(QChatStarIdentityGroupsActivity roles, String name) {
        // The count is taken before the tap, and the wait is for exactly one more, so each call
        // works from the current total; the second call waits for 2.
        int before = serverCustomRoles().size();
        AppDriver.tap(roles.findViewById(R.id.create_identity_groups_more_iv));
        View dialog = nameDialog(roles.getSupportFragmentManager());
        // an empty name disables "complete"
        assertFalse(dialog.findViewById(R.id.complete_tv).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_name_content)).setText(name);
        assertTrue(dialog.findViewById(R.id.complete_tv).isEnabled());
        AppDriver.tap(dialog.findViewById(R.id.complete_tv));
        assertTrue(AppDriver.waitUntil(() -> serverCustomRoles().size() == before + 1, 10));
    }

    @Test
    public void ownerCreatesSortsAndDeletesRoles() throws Exception {
        QChatStarIdentityGroupsActivity roles = openRoles();
        RecyclerView custom = roles.findViewById(R.id.star_custom_identity_groups_rv);
        createRole(roles, "Admin");
        createRole(roles, "Mod");
        assertEquals(List.of("Admin", "Mod"), serverCustomRoles());
        // The server holds both roles; this waits for the screen's list to show both too.
        assertTrue(AppDriver.waitUntil(() -> custom.getAdapter() != null && custom.getAdapter().getItemCount() == 2, 10));

        // edit mode: drag "Mod" above "Admin", then "complete" saves the order
        TextView edit = roles.findViewById(R.id.edit_star_identity_groups_tv);
        AppDriver.tap(edit);
        // In edit mode the button shows the "complete" string.
        assertEquals(roles.getString(R.string.complete), edit.getText().toString());
        ItemTouchHelper.Callback drag = dragCallback(custom);
        // onMove from row 1 to row 0 moves "Mod" above "Admin", as a drag would.
        drag.onMove(custom, custom.getChildViewHolder(AppDriver.row(custom, 1)), custom.getChildViewHolder(AppDriver.row(custom, 0)));
        AppDriver.tap(edit);
        assertTrue(AppDriver.waitUntil(() -> List.of("Mod", "Admin").equals(serverCustomRoles()), 10));
        // After the save, row 0 on screen shows "Mod".
        assertEquals("Mod", ((TextView) AppDriver.row(custom, 0).findViewById(R.id.name_tv)).getText().toString());

        // delete the first custom role
        AppDriver.tap(edit);
        // This tap happens in edit mode, entered by the tap on the line above.
        AppDriver.tap(AppDriver.row(custom, 0).findViewById(R.id.delete_iv));
        // "Mod" was first, so "Admin" is the one left.
        assertTrue(AppDriver.waitUntil(() -> List.of("Admin").equals(serverCustomRoles()), 10));
        assertTrue(AppDriver.waitUntil(() -> custom.getAdapter().getItemCount() == 1, 10));
    }

    @Test
    public void ownerSwitchesAPermissionAndRenamesARole() {
        // Made on the server before the screen opens; a new role starts with MANAGE_SERVER denied.
        QChatRoleState.Role role = server.state.qchatRoles.create(planet, "Admin");
        assertEquals("deny", role.auths.get("MANAGE_SERVER"));
        QChatStarIdentityGroupsActivity roles = openRoles();
        RecyclerView custom = roles.findViewById(R.id.star_custom_identity_groups_rv);
        assertTrue(AppDriver.waitUntil(() -> custom.getAdapter() != null && custom.getAdapter().getItemCount() == 1, 10));
        AppDriver.tap(AppDriver.row(custom, 0));
        QChatStarPermissionsActivity permissions = app.next(QChatStarPermissionsActivity.class);
        assertNotNull(permissions);
        RecyclerView categories = permissions.findViewById(R.id.permissions_rv);
        assertTrue(AppDriver.waitUntil(() -> categories.getAdapter() != null, 10));
        assertEquals("Admin", ((TextView) permissions.findViewById(R.id.name_tv)).getText().toString());
        View complete = permissions.findViewById(R.id.tv_right_title);
        // Complete stays disabled until a permission or the name changes.
        assertFalse(complete.isEnabled());

        // the first permission of the first category (MANAGE_SERVER) goes from deny to allow
        RecyclerView items = AppDriver.row(categories, 0).findViewById(R.id.star_permissions_rv);
        // Flips the switch of the first permission in the first category.
        AppDriver.tap(AppDriver.row(items, 0).findViewById(R.id.star_permissions_sc));
        assertTrue(complete.isEnabled());

        // rename: an emptied name disables the dialog's "complete"
        AppDriver.tap(permissions.findViewById(R.id.name_tv));
        View dialog = nameDialog(permissions.getSupportFragmentManager());
        EditText name = dialog.findViewById(R.id.et_name_content);
        // The dialog opens filled with the role's current name.
        assertEquals("Admin", name.getText().toString());
        name.setText("");
        assertFalse(dialog.findViewById(R.id.complete_tv).isEnabled());
        name.setText("Boss");
        AppDriver.tap(dialog.findViewById(R.id.complete_tv));
        // The dialog's complete updates the name on the screen; the server's role name is checked
        // only after the screen's own complete below.
        assertEquals("Boss", ((TextView) permissions.findViewById(R.id.name_tv)).getText().toString());

        AppDriver.tap(complete);
        // the server renames the role, then sets its permissions
        assertTrue(AppDriver.waitUntil(() -> "Boss".equals(role.name) && "allow".equals(role.auths.get("MANAGE_SERVER"))
                && "allow".equals(role.auths.get("SEND_MSG")), 10));
        // Complete disables again once the save has gone through.
        assertTrue(AppDriver.waitUntil(() -> !complete.isEnabled(), 10));
    }

    /** The drag callback that the role list's touch helper runs (the newest one attached). */
    private static ItemTouchHelper.Callback dragCallback(RecyclerView list) throws Exception {
        ItemTouchHelper helper = null;
        // ItemTouchHelper.attachToRecyclerView adds the helper as an item decoration, which is how
        // it is found among the decorations here.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull(helper);
        // mCallback is a private field of ItemTouchHelper, read by reflection; if it is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(helper);
    }
}
