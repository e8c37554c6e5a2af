/*
 * Exercises the channel details screen on a planet Ann owns. openDetails takes the same path a
 * user would: planet tab, first channel row, the chat page's right icon, then the details
 * activity. It also sets the channels field, which firstChannelRow reads, so that helper works
 * only after openDetails. dialog waits for a DialogFragment registered under its class name, and
 * codeInput digs the EditText out of the password view. Tests check the server's
 * QChatState.Channel fields alongside the screen.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.PasswordDialog;
import app.notice.filter.AppPrefs;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelDetailsActivity;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A channel's details (the channel page's "more"): the owner renames it, sets and clears a password, deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsTest {

    /**
     * Login phone for Ann's account.
     */
    private static final String PHONE = "13800000151";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The server record, whose name and passwordMd the tests read and set.
     */
    private QChatState.Channel channel;
    private QChatState.Planet planet;
    /**
     * Set by openDetails and null until then.
     */
    private StarChannelFragment channels;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Ann's own planet. */
    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, PHONE, "Ann");
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(me.uid, "Mars");
        channel = planet.groups.get(0).channels.get(0);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** The first channel row of the planet tab's list, as the list shows it now. */
    private View firstChannelRow() {
        RecyclerView groups = channels.requireView().findViewById(R.id.expandable_list_rv);
        // Row 0 of the outer list is the first group, and row 0 of its children_rv is its first
        // channel. The lookup is redone on each call so it sees the list after refreshes.
        return AppDriver.row(AppDriver.row(groups, 0).findViewById(R.id.children_rv), 0);
    }

    /** The planet tab, a tap on the first channel, then the channel page's "more". */
    private QChatChannelDetailsActivity openDetails() {
        channels = PlanetDriver.openChannels(app, PHONE);
        AppDriver.tap(firstChannelRow());
        QChatChannelActivity chat = app.next(QChatChannelActivity.class);
        assertNotNull(chat);
        AppDriver.tap(chat.findViewById(R.id.iv_right));
        QChatChannelDetailsActivity details = app.next(QChatChannelDetailsActivity.class);
        assertNotNull(details);
        return details;
    }

    private static <T extends DialogFragment> T dialog(QChatChannelDetailsActivity details, Class<T> type) {
        AtomicReference<T> dialog = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // Finds the dialog only if it was shown with its class name as tag. type.cast throws
            // if the tag holds another class.
            dialog.set(type.cast(details.getSupportFragmentManager().findFragmentByTag(type.getName())));
            return dialog.get() != null && dialog.get().getView() != null;
        }, 10));
        return dialog.get();
    }

    /**
     * A depth-first search that returns the first EditText, the view itself included, or null if
     * there is none. The instanceof check in the loop condition skips children of non-group views.
     */
    private static EditText codeInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = codeInput(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNameEditorSurvivesARotation() {
        QChatChannelDetailsActivity details = openDetails();
        // Idling lets the details load before the name row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(details.findViewById(R.id.channel_name_view));
        dialog(details, EditContentDialog.class);
        // Recreates the activity while the name editor is open. The test passes if this does not
        // throw and the old instance ends up destroyed.
        details.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isDestroyed());
    }

    @Test
    public void ownerRenamesLocksUnlocksAndDeletesTheChannel() {
        QChatChannelDetailsActivity details = openDetails();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(details.findViewById(R.id.channel_name_view));
        EditContentDialog edit = dialog(details, EditContentDialog.class);
        ((EditText) edit.requireView().findViewById(R.id.et_name_content)).setText("Chat");
        AppDriver.tap(edit.requireView().findViewById(R.id.complete_tv));
        // The rename is checked in three places in turn: the server record, the details label, and
        // the row on the planet tab.
        assertTrue(AppDriver.waitUntil(() -> "Chat".equals(channel.name), 10));
        TextView name = details.findViewById(R.id.channel_name_tv);
        assertTrue(AppDriver.waitUntil(() -> "Chat".contentEquals(name.getText()), 10));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(firstChannelRow(), "Chat"), 10));

        SwitchCompat lock = details.findViewById(R.id.switch_pass_word);
        AppDriver.tap(lock);
        PasswordDialog password = dialog(details, PasswordDialog.class);
        // Enters "1234" into the code field inside the verification view.
        codeInput(password.requireView().findViewById(R.id.verification_code_view)).setText("1234");
        // The count is taken before the tap, so the wait below sees a new toast.
        int toasts = ShadowToast.shownToastCount();
        AppDriver.tap(password.requireView().findViewById(R.id.enter_button_tv));
        // the answer shows "update success"
        assertTrue(AppDriver.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10));
        // A non-empty passwordMd means the server stored a password, and the switch shows it.
        assertFalse(channel.passwordMd.isEmpty());
        assertTrue(lock.isChecked());

        // Turning the switch off clears the password on the server with no dialog.
        AppDriver.tap(lock);
        assertTrue(AppDriver.waitUntil(() -> channel.passwordMd.isEmpty(), 10));
        assertFalse(lock.isChecked());

        AppDriver.tap(details.findViewById(R.id.delete_view));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms deletion on the most recent dialog.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppDriver.waitUntil(details::isFinishing, 10));
        // The planet's only channel is gone.
        assertTrue(planet.groups.get(0).channels.isEmpty());
        // the list no longer offers it
        RecyclerView groups = channels.requireView().findViewById(R.id.expandable_list_rv);
        // The group's row stays in the list while the channel row named "Chat" disappears.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.shows(groups, "Chat") && AppDriver.shows(groups, "默认分组"), 10));
    }

    /** A channel whose password was set shows the switch on when its details open. */
    @Test
    public void aLockedChannelShowsTheSwitchOn() {
        // A non-empty passwordMd is set on the server before opening, so the details screen reads
        // it at load.
        channel.passwordMd = "81aaec388138a8a2b5d0e79943c660c6";
        QChatChannelDetailsActivity details = openDetails();
        assertTrue(((SwitchCompat) details.findViewById(R.id.switch_pass_word)).isChecked());
    }

    @Test
    public void anEmptyPasswordSendsNothing() {
        QChatChannelDetailsActivity details = openDetails();
        SwitchCompat lock = details.findViewById(R.id.switch_pass_word);
        AppDriver.tap(lock);
        PasswordDialog password = dialog(details, PasswordDialog.class);
        // renamed elsewhere: an answer to an update would show the new name
        channel.name = "Renamed";
        AppDriver.tap(password.requireView().findViewById(R.id.enter_button_tv));
        // Lets up to the limit of 1 pass so any request the tap started could finish. The result
        // is ignored.
        AppDriver.waitUntil(() -> false, 1);
        // Still off, the password is unchanged, and the label keeps the name it loaded, so no
        // update answer arrived.
        assertFalse(lock.isChecked());
        assertEquals("", channel.passwordMd);
        assertEquals("大厅", ((TextView) details.findViewById(R.id.channel_name_tv)).getText().toString());
    }
}
