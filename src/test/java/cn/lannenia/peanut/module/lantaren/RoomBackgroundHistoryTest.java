/*
 * Runs the room-background history through the app's own screens. It stores two backgrounds for my
 * room on a local server, opens the create screen from the voice-room tab and goes to the history
 * list. There it deletes one background in edit mode and picks the other for the room. The server
 * starts once for the class and is shared by every test, so room types and my room are created
 * only when they are missing. Each test logs in again and closes all activities afterwards.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.mike.VoiceRoomHomeFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.background.RoomBackgroundHistoryActivity;
import cn.lannenia.peanut.module.lantaren.module.creator.VoiceRoomOpenActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import localserver.RoomBackgroundState;
import testsupport.AppDriver;
import zensavex.RoomBackgroundFragment;

/** My room's background history, from the create screen: deleting a background, picking one for the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomBackgroundHistoryTest {

    /**
     * The same number creates the server account and logs in, so the logged-in user is the account
     * held in me.
     */
    private static final String PHONE = "13800000093";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Room types on the server, as RoomOpenTest sets them; logs in. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        VoiceRoomState rooms = server.state.voiceRoom;
        // The shared server keeps its types between tests, so they are added only on the first run
        // and later tests do not add them again.
        if (rooms.types.isEmpty()) {
            rooms.addType("All", "ALL").selected = true;
            rooms.addType("Fun", "FUN");
        }
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Tab 2's create button; the create screen once it has loaded my room. */
    private VoiceRoomOpenActivity openCreateScreen() {
        AppDriver.tap(main.findViewById(R.id.tab_voice_room_cl));
        // waitUntil polls the condition with a limit of 10. If the fragment never appears,
        // assertTrue fails the test here instead of failing later with a null.
        assertTrue(AppDriver.waitUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName()) != null, 10));
        VoiceRoomHomeFragment home = (VoiceRoomHomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(VoiceRoomHomeFragment.class.getName());
        // requireView throws while the fragment has no view, so the test waits for the view before
        // looking up the create button.
        assertTrue(AppDriver.waitUntil(() -> home.getView() != null, 10));
        AppDriver.tap(home.requireView().findViewById(R.id.createRoomIv));
        VoiceRoomOpenActivity open = app.next(VoiceRoomOpenActivity.class);
        assertNotNull(open);
        // The history link turns visible only once the create screen has loaded my room, so it is
        // the sign that the screen is ready.
        assertTrue(AppDriver.waitUntil(() -> open.findViewById(R.id.tv_room_bg_history).getVisibility() == View.VISIBLE, 10));
        return open;
    }

    @Test
    public void deleteABackgroundThenPickOneForTheRoom() {
        VoiceRoomState.Room mine = server.state.voiceRoom.roomOf(me.uid);
        if (mine == null) {
            mine = server.state.voiceRoom.createRoom(me.uid, "Ann's Room", "FUN");
        }
        // Beach is added first and night second. The list is expected to put night on top, so it
        // shows the newest first.
        RoomBackgroundState.Background beach = server.state.zensaVex.add(mine.id, server.baseUrl() + "bg/beach.png");
        RoomBackgroundState.Background night = server.state.zensaVex.add(mine.id, server.baseUrl() + "bg/night.png");
        VoiceRoomOpenActivity open = openCreateScreen();
        AppDriver.tap(open.findViewById(R.id.tv_room_bg_history));
        RoomBackgroundHistoryActivity history = app.next(RoomBackgroundHistoryActivity.class);
        assertNotNull(history);
        RoomBackgroundFragment fragment = (RoomBackgroundFragment) history.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The adapter is created asynchronously, so the condition checks that it exists before
        // checking that it holds both backgrounds.
        assertTrue(AppDriver.waitUntil(() -> fragment.mAdapter != null && fragment.mAdapter.getData().size() == 2, 10));
        assertEquals(night.url, fragment.mAdapter.getData().get(0).getUrl());

        View edit = history.binding.includeTitleBar.rightText;
        assertEquals(history.getString(R.string.edit), history.binding.includeTitleBar.rightText.getText().toString());
        // Edit changes the title's right text to cancel and shows the delete bar.
        AppDriver.tap(edit);
        assertEquals(history.getString(R.string.btn_cancel), history.binding.includeTitleBar.rightText.getText().toString());
        assertEquals(View.VISIBLE, fragment.getBinding().tvDelete.getVisibility());
        // In edit mode, tapping a row selects it instead of picking it, and the selection enables
        // delete.
        AppDriver.tap(AppDriver.row(fragment.mRecyclerView, 0));
        assertTrue(fragment.getBinding().tvDelete.isEnabled());
        AppDriver.tap(fragment.getBinding().tvDelete);
        // The main looper is run until idle so that the confirm dialog is showing before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // mine may be reassigned above, so it cannot be used in a lambda. This final copy can.
        VoiceRoomState.Room room = mine;
        // The server's count drops to one before the list does, which shows that the delete
        // reached the server and did not only change the list.
        assertTrue(AppDriver.waitUntil(() -> server.state.zensaVex.of(room.id).size() == 1, 10));
        assertTrue(AppDriver.waitUntil(() -> fragment.mAdapter.getData().size() == 1, 10));
        assertEquals(beach.url, fragment.mAdapter.getData().get(0).getUrl());
        // After a delete the screen leaves edit mode, and the title shows Edit again.
        assertEquals(history.getString(R.string.edit), history.binding.includeTitleBar.rightText.getText().toString());

        // Outside edit mode, tapping a row picks that background. The activity finishes with
        // RESULT_OK and puts the URL in the extra "room_bg_img".
        AppDriver.tap(AppDriver.row(fragment.mRecyclerView, 0));
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertEquals(beach.url, shadowOf(history).getResultIntent().getStringExtra("room_bg_img"));
    }
}
