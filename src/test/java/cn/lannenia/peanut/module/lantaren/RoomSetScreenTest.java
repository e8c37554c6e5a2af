/*
 * Opens the room set screen by its route for a room that the logged-in user owns, and checks the
 * screen against the server. The room is entered first so that CurrentVoiceRoomManager holds the
 * room info and live record id, which are then passed as the route's extras. A manager is added
 * both to the server room and to the info's manager list, and is then removed with the row's
 * button. Finally the save button is tried with a blank name.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.keep.IMManagerInfo;
import cn.lannenia.peanut.bean.VRBaseInfo;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The room set screen (/chat/voice_room_set), which nothing in the tree starts: started with the room's info (its
 * managers in manager_user_list) and live record, it shows the room and takes a manager off through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSetScreenTest {

    private static final String PHONE = "13800000602";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    @Test
    public void showsTheRoomAndRemovesAManager() {
        VoiceRoomState.Room created = server.state.voiceRoom.createRoom(me.uid, "Set Room", "FUN");
        // Makes Bob a manager on the server, which is the state the removal below is checked
        // against.
        created.managers.add(bob.uid);
        VoiceRoomActivity room = roomDriver.enter(main, created, me);

        // The info comes from the room just entered. The screen lists managers from
        // manager_user_list, so Bob is put there with the nick his row should show.
        VRBaseInfo info = CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo().getVoice_room();
        IMManagerInfo manager = new IMManagerInfo(bob.uid);
        manager.nick = "Bob";
        info.setManager_user_list(new ArrayList<>(java.util.List.of(manager)));
        Bundle extras = new Bundle();
        // Two extras go with the route: the parcelable room info and the live record id.
        extras.putParcelable("voice_room_info", info);
        extras.putLong("voice_room_LIVE_RECORD_ID", CurrentVoiceRoomManager.Companion.getInstance().getLiveRecordId());
        AppRouter.INSTANCE.navigate("/chat/voice_room_set", extras);
        VoiceRoomSetActivity set = app.openNext(VoiceRoomSetActivity.class);
        assertNotNull(set);

        assertEquals("Set Room", ((EditText) set.findViewById(R.id.et_room_name)).getText().toString());
        assertTrue(((CompoundButton) set.findViewById(R.id.switcher)).isChecked());
        RecyclerView managers = set.findViewById(R.id.rv_manager);
        assertEquals("Bob", ((TextView) AppDriver.row(managers, 0).findViewById(R.id.tv_nick)).getText().toString());

        // the remove button: Bob is no longer a manager of the room, and his row goes
        AppDriver.tap(AppDriver.row(managers, 0).findViewById(R.id.iv_remove));
        // Both conditions must hold: the server's manager set no longer has Bob, and the list has
        // no rows left.
        assertTrue(AppDriver.waitUntil(() -> !created.managers.contains(bob.uid)
                && managers.getAdapter().getItemCount() == 0, 10));

        // an empty name is refused before anything else
        ((EditText) set.findViewById(R.id.et_room_name)).setText(" ");
        // tv_room_set is the save action; the toast and the screen still running show that saving
        // a one-space name was refused.
        AppDriver.tap(set.findViewById(R.id.tv_room_set));
        assertEquals(set.getString(R.string.toast_please_input_room_name), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
    }
}
