/*
 * Robolectric tests for the planet sheet, opened on the planet tab's child fragment manager the
 * way its callers open it. The owner renames the planet through an editor dialog, is refused a
 * name that is too long, sets a description and dissolves the planet. A member leaves the planet
 * instead. Each step is checked on the shared local server's planet objects and on the tab's
 * joined-planet count, with waitUntil polling between taps. Two accounts are re-created and
 * planets reset before each test; the server is shared by the whole class.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog;
import cn.lannenia.peanut.module.qchat.dialog.StarDetailsInfoDialog;
import cn.lannenia.peanut.module.qchat.ui.QChatFragment;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** The planet sheet (StarDetailsInfoDialog): the owner edits and dissolves the planet, a member leaves it. */
@RunWith(RobolectricTestRunner.class)
public class PlanetSheetTest {

    private static final String PHONE = "13800000152";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * A second account that owns the planets this account only joins.
     */
    private ServerState.Account peer;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        // Unlike the logged-in account, this one is only an owner or member on the server and
        // never logs in.
        peer = AppDriver.otherUser(server, "Bob");
        PlanetDriver.reset(server);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The planet tab with its channels shown, and the sheet of planet opened on it as its callers would. */
    private StarDetailsInfoDialog openSheet(QChatFragment tab, QChatState.Planet planet, boolean owner) {
        // Shown with the planet id and owner flag on the tab's child manager, then found again by
        // its class-name tag, since showing commits asynchronously.
        StarDetailsInfoDialog.Companion.show(planet.id, "", owner, tab.getChildFragmentManager(), null);
        AtomicReference<StarDetailsInfoDialog> sheet = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            sheet.set((StarDetailsInfoDialog) tab.getChildFragmentManager().findFragmentByTag(StarDetailsInfoDialog.class.getName()));
            // The view is also awaited, because the tests look up views on the sheet immediately.
            return sheet.get() != null && sheet.get().getView() != null;
        }, 10));
        return sheet.get();
    }

    /**
     * Looks in the sheet's own child manager. isRemoving skips an editor still being dismissed
     * from a previous edit, so a second call returns the newly opened one.
     */
    private static EditContentDialog editor(StarDetailsInfoDialog sheet) {
        AtomicReference<EditContentDialog> edit = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            edit.set((EditContentDialog) sheet.getChildFragmentManager().findFragmentByTag(EditContentDialog.class.getName()));
            return edit.get() != null && edit.get().getView() != null && !edit.get().isRemoving();
        }, 10));
        return edit.get();
    }

    private static int shownPlanets(QChatFragment tab) {
        RecyclerView stars = tab.requireView().findViewById(R.id.q_chat_server_rv);
        // A hidden list or one with no adapter counts as 0 planets. The tab hides this list when
        // nothing is joined, so the count can drop to 0.
        return stars.getVisibility() != View.VISIBLE || stars.getAdapter() == null ? 0 : stars.getAdapter().getItemCount();
    }

    @Test
    public void ownerEditsTheNameAndDescriptionThenDissolves() {
        QChatState.Planet planet = server.state.qchat.create(me.uid, "Mars");
        // A second, joined planet keeps the tab listing one planet after the dissolve, so the
        // count can go from 2 to 1.
        QChatState.Planet other = server.state.qchat.create(peer.uid, "Moon");
        other.members.add(me.uid);
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        assertTrue(AppDriver.waitUntil(() -> shownPlanets(tab) == 2, 10));
        StarDetailsInfoDialog sheet = openSheet(tab, planet, true);
        View top = sheet.requireView().findViewById(R.id.layout_star_details_info_top);
        TextView name = top.findViewById(R.id.star_name_tv);
        // contentEquals is used because getText returns a CharSequence that may not be a String.
        assertTrue(AppDriver.waitUntil(() -> "Mars".contentEquals(name.getText()), 10));

        AppDriver.tap(name);
        EditContentDialog edit = editor(sheet);
        EditText input = edit.requireView().findViewById(R.id.et_name_content);
        View complete = edit.requireView().findViewById(R.id.complete_tv);
        // An empty name must disable the complete button, and any text must enable it again.
        input.setText("");
        assertFalse(complete.isEnabled());
        input.setText("Venus");
        assertTrue(complete.isEnabled());
        AppDriver.tap(complete);
        // Both the server's planet object and the sheet's title must change.
        assertTrue(AppDriver.waitUntil(() -> "Venus".equals(planet.name) && "Venus".contentEquals(name.getText()), 10));

        // more than 5 characters: the server keeps the name
        AppDriver.waitUntil(() -> false, 1);
        AppDriver.tap(name);
        EditContentDialog longer = editor(sheet);
        ((EditText) longer.requireView().findViewById(R.id.et_name_content)).setText("Jupiter");
        AppDriver.tap(longer.requireView().findViewById(R.id.complete_tv));
        AppDriver.waitUntil(() -> false, 1);
        // "Jupiter" has 7 characters, more than the 5 allowed, so the server keeps the previous
        // name.
        assertEquals("Venus", planet.name);

        AppDriver.waitUntil(() -> false, 1);
        // no description yet: the row's title opens the editor
        AppDriver.tap(top.findViewById(R.id.star_desc_hint_tv));
        EditContentDialog desc = editor(sheet);
        ((EditText) desc.requireView().findViewById(R.id.et_desc_content)).setText("Red and dusty");
        AppDriver.tap(desc.requireView().findViewById(R.id.complete_tv));
        assertTrue(AppDriver.waitUntil(() -> "Red and dusty".equals(planet.introduction), 10));

        AppDriver.tap(sheet.requireView().findViewById(R.id.star_dissolve_tv));
        // Idling the main looper shows the confirm dialog before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // A dissolved planet is removed from the server's planet map, not just left without
        // members.
        assertTrue(AppDriver.waitUntil(() -> !server.state.qchat.planets.containsKey(planet.id), 10));
        // The tab then lists only the joined planet.
        assertTrue(AppDriver.waitUntil(() -> shownPlanets(tab) == 1, 10));
    }

    @Test
    public void memberLeavesThePlanet() {
        QChatState.Planet planet = server.state.qchat.create(peer.uid, "Moon");
        // This account is a member but not the owner, so the sheet opens with owner false.
        planet.members.add(me.uid);
        server.state.qchat.create(me.uid, "Mars");
        QChatFragment tab = PlanetDriver.openTab(app, PHONE);
        assertTrue(AppDriver.waitUntil(() -> shownPlanets(tab) == 2, 10));
        StarDetailsInfoDialog sheet = openSheet(tab, planet, false);
        TextView exit = sheet.requireView().findViewById(R.id.star_dissolve_tv);
        // For a member, the same view carries the "exit planet" label instead of dissolve.
        assertEquals(sheet.getString(R.string.txt_exit_star), exit.getText().toString());
        AppDriver.tap(exit);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Leaving removes only this account from the members, and the tab count drops from 2 to 1.
        assertTrue(AppDriver.waitUntil(() -> !planet.members.contains(me.uid), 10));
        assertTrue(AppDriver.waitUntil(() -> shownPlanets(tab) == 1, 10));
        // The planet itself stays on the server after a member leaves.
        assertTrue(server.state.qchat.planets.containsKey(planet.id));
    }
}
