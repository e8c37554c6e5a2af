/*
 * Drives entry into a password-locked room from a bare host activity. The test posts a NewRoom
 * event on the default EventBus to a VoiceRoomEnterFragment added to a plain FragmentActivity,
 * waits for the PasswordDialog to appear in that activity, and types into its code view. A wrong
 * code must leave the dialog up and open no room; the right code must open VoiceRoomActivity and
 * make the local server list the user as online in that room.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.PasswordDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.NewRoom;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Entering a room by id through VoiceRoomEnterFragment (no screen of the tree hosts it: here a plain FragmentActivity
 * does): the NewRoom event that VoiceRoomEntry posts asks for a locked room's password, then opens the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterByIdTest {

    private static final String PHONE = "13800000092";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    /**
     * Another account owns the locked room, so the logged-in user enters it as a visitor who has
     * to pass the password check.
     */
    private ServerState.Account host;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        host = AppDriver.otherUser(server, "Host");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    @Test
    public void newRoomEventAsksThePasswordAndEntersTheRoom() {
        VoiceRoomState.Room locked = server.state.voiceRoom.createRoom(host.uid, "Locked Room", "FUN");
        // The password is set before the room goes live, so entering by id has to go through the
        // password dialog.
        locked.password = "1234";
        server.state.voiceRoom.startLive(locked);
        FragmentActivity screen = app.open(FragmentActivity.class, null);
        // commitNow adds the fragment synchronously, so it is already attached when the event is
        // posted on the next line; a queued commit might not have run by then.
        screen.getSupportFragmentManager().beginTransaction().add(new VoiceRoomEnterFragment(), "enter").commitNow();

        EventBus.getDefault().post(new NewRoom(locked.id));
        AtomicReference<PasswordDialog> dialog = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // A dialog only counts once its view exists, because the code below looks its
                // children up through requireView; if several match, the last one scanned is kept.
                if (fragment instanceof PasswordDialog && fragment.getView() != null) {
                    dialog.set((PasswordDialog) fragment);
                }
            }
            return dialog.get() != null;
        }, 10));
        View view = dialog.get().requireView();
        ViewGroup code = view.findViewById(R.id.verification_code_view);
        // The last child of the code view is taken as the text field the digits go into.
        EditText input = (EditText) code.getChildAt(code.getChildCount() - 1);
        input.setText("9999");
        AppDriver.tap(view.findViewById(R.id.enter_button_tv));
        // The condition never holds, so this only lets the wait run to its limit of 1, giving the
        // wrong-password reply time to arrive; its result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(screen.getString(R.string.pass_word_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.get().isAdded());
        // A rejected password must neither close the dialog nor start the room screen.
        assertNull(app.openNext(VoiceRoomActivity.class));

        input.setText("1234");
        AppDriver.tap(view.findViewById(R.id.enter_button_tv));
        AtomicReference<VoiceRoomActivity> room = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            room.set(app.openNext(VoiceRoomActivity.class));
            return room.get() != null;
        }, 10));
        assertEquals("Locked Room", room.get().binding.tvChatRoomName.getText().toString());
        // Checks the server side as well: the user is in the room's online set, not just shown the
        // screen.
        assertTrue(AppDriver.waitUntil(() -> locked.online.contains(me.uid), 10));
    }
}
