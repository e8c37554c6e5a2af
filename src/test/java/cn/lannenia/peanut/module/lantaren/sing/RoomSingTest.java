/*
 * Robolectric tests for song picks in a SING-type voice room, driven against a shared LocalServer.
 * Before each test, three accounts are made (the logged-in user, a host and Kim) and the user is
 * logged in. Each test then opens a room through the room driver. The first test buys a pick
 * through the sing icon's dialog; the second starts existing picks from the pick list. Results are
 * read back from server.state.sing and the wallet.
 */
package cn.lannenia.peanut.module.lantaren.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.sing.SingSelectDialog;
import app.lantaren.sing.SingTipDialog;
import app.notice.filter.AppPrefs;
import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.SingState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Song picks in a song room (voice_room_type SING): a listener picks a seated singer's song with the song-pick gift
 * from the room's sing icon; a seated user starts any pick from the pick list whose singer is on a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSingTest {

    private static final String PHONE = "13800000771";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account host;
    private ServerState.Account kim;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Sue");
        host = AppDriver.otherUser(server, "Host");
        kim = AppDriver.otherUser(server, "Kim");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /**
     * Enters the room as the logged-in user and waits until the seat adapter holds nine seats, so
     * that seat indexes used afterwards exist.
     */
    private VoiceRoomActivity enterSingRoom(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }



    @Test
    public void pickASeatedSingersSongWithTheGift() throws Exception {
        server.state.sing.addSong(kim.uid, "晴天");
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomState.Room room = roomDriver.living(host, "Sing Room", "SING");
        VoiceRoomActivity screen = enterSingRoom(room);
        // Kim takes seat 1, making him the one seated singer the select dialog can offer.
        roomDriver.takeSeat(screen, kim, 1);

        View singIcon = screen.findViewById(R.id.sing_icon_entry);
        assertNotNull(singIcon);
        RoomDriver.forgetLastTap();
        // The sing icon opens the song select dialog as a top-level fragment of the room activity.
        AppDriver.tap(singIcon);
        SingSelectDialog select = AppDriver.shown(screen.getSupportFragmentManager(), SingSelectDialog.class);
        assertNotNull(select);

        // the rules
        AppDriver.tap(select.requireView().findViewById(R.id.icon_qa));
        SingTipDialog tip = AppDriver.shown(screen.getSupportFragmentManager(), SingTipDialog.class);
        assertNotNull(tip);
        assertTrue(AppDriver.shows(tip.requireView(), tip.getString(R.string.txt_sing_rule_content)));
        AppDriver.tap(tip.requireView().findViewById(R.id.close_iv));
        assertTrue(AppDriver.waitUntil(() -> !tip.isAdded(), 10));

        // the guide selects Kim, the one seated singer; his list is the free song and his own
        SingChooseFragment songs = AppDriver.shown(select.getChildFragmentManager(), SingChooseFragment.class);
        assertNotNull(songs);
        // Two rows are expected: row 0 is the free song, row 1 is Kim's "晴天".
        assertTrue(AppDriver.waitUntil(() -> songs.getData().size() == 2, 10));
        AppDriver.tap(AppDriver.row(songs.mRecyclerView, 1).findViewById(R.id.icon_pick));
        // The condition is never true, so this only gives the pick tap time to register before
        // sending.
        AppDriver.waitUntil(() -> false, 1);
        AppDriver.tap(select.requireView().findViewById(R.id.send_button));

        assertTrue(AppDriver.waitUntil(() -> server.state.sing.picks(room.id).size() == 1, 10));
        SingState.Pick pick = server.state.sing.picks(room.id).get(0);
        assertEquals("晴天", pick.title);
        assertEquals(kim.uid, pick.singerUid);
        assertEquals(me.uid, pick.pickerUid);
        // One pick costs 10 diamonds: 100 goes to 90.
        assertEquals(90, server.state.pay.wallet(me.uid).diamond);
        // Sending the pick also closes the select dialog.
        assertTrue(AppDriver.waitUntil(() -> !select.isAdded(), 10));
    }

    @Test
    public void aSeatedUserStartsASongWhoseSingerIsOnASeat() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(host, "Sing Room", "SING");
        // Both picks are made by the host before entry: "away" for Kim, who is not seated yet, and
        // "mine" for the test user. They are listed in that order.
        SingState.Pick away = server.state.sing.addPick(room.id, host.uid, kim.uid, "晴天");
        SingState.Pick mine = server.state.sing.addPick(room.id, host.uid, me.uid, "稻香");
        VoiceRoomActivity screen = enterSingRoom(room);
        roomDriver.takeSeat(screen, me, 2);
        // The user's own seat must be registered before the pick list is opened.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().getMySeat() != null, 10));

        View entry = screen.findViewById(R.id.sing_pick_entry);
        assertNotNull(entry);
        RoomDriver.forgetLastTap();
        AppDriver.tap(entry);
        SingPickListDialogFragment list = AppDriver.shown(screen.getSupportFragmentManager(), SingPickListDialogFragment.class);
        assertNotNull(list);
        // The list shows both picks whatever their singer's seat.
        assertTrue(AppDriver.waitUntil(() -> list.getData().size() == 2, 10));

        // Kim is not on a seat: his song is not started
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.music_operate));
        assertEquals(screen.getString(R.string.singer_not_mike), ShadowToast.getTextOfLatestToast());
        // A pick's status goes from 0 to 1 when it is started, and Kim's stays 0 while he has no
        // seat.
        assertEquals(0, away.status);

        // The user's own pick in row 1 starts, and Kim's pick is left untouched.
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 1).findViewById(R.id.music_operate));
        assertTrue(AppDriver.waitUntil(() -> mine.status == 1, 10));
        assertEquals(0, away.status);

        // Kim takes a seat: his song, shown to a seated user with its start button, is started by her too
        roomDriver.takeSeat(screen, kim, 1);
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.music_operate));
        assertTrue(AppDriver.waitUntil(() -> away.status == 1, 10));
    }
}
