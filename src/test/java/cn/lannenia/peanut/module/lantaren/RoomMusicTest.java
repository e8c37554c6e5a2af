/*
 * Drives a logged-in user through a voice room's background music against an in-process
 * LocalServer, and checks both the app's views and the server's state. Each test creates a room
 * and enters it through RoomDriver. For the editing cases it first takes seat 3, so the RTC
 * channel is joined before the music dialog opens. BgMusicDialog hosts the play list fragment and
 * the stock dialog as child fragments. The server, the MusicPlayer singleton and the NERtcEx
 * instance are shared across tests, so logIn empties play lists and resets the player first.
 * takeSeat and openMusic are package-level helpers that RoomMusicUploadTest also uses.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.lava.nertc.sdk.NERtcEx;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.alreno.SeatDialogsKt;
import app.bgmusic.BgMusicPlayListFragment;
import app.lantaren.dialog.SeatMenuDialog;
import app.lantaren.dialog.SeekBarDialog;
import app.music.player.MusicPlayer;
import app.notice.filter.AppPrefs;
import bgmusic2.BgMusicDialog;
import bgmusic2.MusicStockDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.MusicState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/** A room's background music: the play list from the server, playing a song into the RTC mix, the stock, delete. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {

    private static final String PHONE = "13800000091";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    /**
     * me is the logged-in user; host is a second account whose room me enters as a plain guest in
     * notTheHostOrAManagerMayNotEditTheList.
     */
    private ServerState.Account me;
    private ServerState.Account host;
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
        host = AppDriver.otherUser(server, "Host");
        // Play lists live on the shared server, so they are emptied before each test. The stock
        // stays, and the tests pick songs from it by index.
        server.state.music.lists.clear();
        // Resets the player singleton so getCurrentMusicId starts at 0, the value expected after a
        // refused play.
        MusicPlayer.INSTANCE.reset();
        // The audio permission is granted on the Robolectric application before login and before
        // any room screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters the living room of owner through the app's room route, as RoomSeatTest does. */
    private VoiceRoomActivity enter(ServerState.Account owner) {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(owner.uid, "Music Room", "FUN");
        room.servingType = "FREEDOM";
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // Nine entries in the seat adapter show that the seats have loaded from the server.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        return screen;
    }

    /** Goes up on seat 3 through the seat menu; the RTC channel is joined then. */
    static void takeSeat(VoiceRoomActivity room) {
        // Row 3 of the seat RecyclerView, the first child of the seat area.
        View seat = AppDriver.row((RecyclerView) room.binding.seatAreaFl.getChildAt(0), 3);
        AppDriver.tap(seat.findViewById(R.id.iv_seat_state));
        SeatMenuDialog menu = AppDriver.shown(room.getSupportFragmentManager(), SeatMenuDialog.class);
        assertNotNull(menu);
        ViewGroup items = menu.requireView().findViewById(R.id.content);
        // Taps every item whose text is the up-seat string. The loop does not stop at a match; if
        // nothing matches, the wait below fails.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && room.getString(R.string.txt_mine_up_seat).equals(((TextView) item).getText().toString())) {
                AppDriver.tap(item);
            }
        }
        // Both must hold within the timeout of 10: the room manager reports a seat, and NERtcEx
        // has a channel name, meaning the RTC channel was joined.
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().getHasSeats()
                && NERtcEx.getInstance().getChannelName() != null, 10));
    }

    /** Opens the music dialog as the room's music entry does. */
    static BgMusicDialog openMusic(VoiceRoomActivity room) {
        // The same call the room's music entry makes. Off a seat it shows a toast instead of the
        // dialog, as offASeatTheMusicDoesNotOpen checks.
        SeatDialogsKt.showBgMusicDialog(room, room.getSupportFragmentManager(), CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo());
        BgMusicDialog dialog = AppDriver.shown(room.getSupportFragmentManager(), BgMusicDialog.class);
        assertNotNull(dialog);
        return dialog;
    }


    /**
     * Reads the BaseQuickAdapter's data list, so rows are counted without depending on laid-out
     * views.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Stock songs hold a path, and the mix is expected to receive the server's base URL joined
     * with that path.
     */
    private static String url(MusicState.Song song) {
        return server.baseUrl() + song.url;
    }

    @Test
    public void onASeatTheListShowsMySongsAndPlaysOneIntoTheMix() {
        // The songs are added in this order, so the play list's row 1 must be second.
        MusicState.Song first = server.state.music.stock.get(0);
        MusicState.Song second = server.state.music.stock.get(1);
        server.state.music.list(me.uid).add(first);
        server.state.music.list(me.uid).add(second);
        VoiceRoomActivity room = enter(me);
        takeSeat(room);

        BgMusicPlayListFragment list = AppDriver.shown(openMusic(room).getChildFragmentManager(), BgMusicPlayListFragment.class);
        assertNotNull(list);
        // The fragment loads the list from the server; the wait allows for a null list before the
        // first response.
        assertTrue(AppDriver.waitUntil(() -> list.getData() != null && list.getData().size() == 2, 10));
        assertEquals(second.id, list.getData().get(1).getId());

        AppDriver.tap(AppDriver.row(list.mRecyclerView, 1).findViewById(R.id.bgmusic_parent_cl));
        // The condition never holds, so this waits out the whole timeout of 1 while the tap's play
        // request and the mixing start settle.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(second.id, MusicPlayer.INSTANCE.getCurrentMusicId());
        assertTrue(MusicPlayer.INSTANCE.isPlaying());
        assertTrue(NERtcEx.getInstance().isAudioMixing());
        // audioMixingPath is read by reflection from the NERtcEx instance, which proves the URL
        // handed to the mix.
        assertEquals(url(second), ReflectionHelpers.getField(NERtcEx.getInstance(), "audioMixingPath"));

        // the volume button: the mix follows the slider
        AppDriver.tap(list.requireView().findViewById(R.id.play_volume));
        SeekBarDialog volume = AppDriver.shown(list.getChildFragmentManager(), SeekBarDialog.class);
        assertNotNull(volume);
        ((SeekBar) volume.requireView().findViewById(R.id.volume_seek)).setProgress(60);
        // setProgress(60) calls the slider's listener synchronously, and the mix volume equals the
        // slider value unscaled: 60 in, 60 out.
        assertEquals(60, (int) ReflectionHelpers.getField(NERtcEx.getInstance(), "audioMixingPlaybackVolume"));
    }

    @Test
    public void aStockSongAddedJoinsTheListAndIsDeleted() {
        // addStock adds a new song to the server's stock. The search for Rainy below must find
        // exactly this one row.
        MusicState.Song song = server.state.music.addStock("Rainy Day", "Bo");
        VoiceRoomActivity room = enter(me);
        takeSeat(room);
        BgMusicDialog dialog = openMusic(room);
        BgMusicPlayListFragment list = AppDriver.shown(dialog.getChildFragmentManager(), BgMusicPlayListFragment.class);
        assertNotNull(list);

        // the stock tab: search, then add the song found
        AppDriver.tap(((ViewGroup) dialog.requireView().findViewById(R.id.title_container)).getChildAt(1));
        // Runs frames on the dialog's view so the tab switch takes effect before the stock dialog
        // is looked up.
        AppDriver.frames(dialog.requireView());
        MusicStockDialog stock = AppDriver.shown(dialog.getChildFragmentManager(), MusicStockDialog.class);
        assertNotNull(stock);
        ((TextView) stock.requireView().findViewById(R.id.search_music_edt)).setText("Rainy");
        RecyclerView found = stock.requireView().findViewById(R.id.rv_list);
        // Setting the search text starts the query; the wait polls the adapter's data until it
        // holds one row.
        assertTrue(AppDriver.waitUntil(() -> rows(found).size() == 1, 10));
        AppDriver.tap(AppDriver.row(found, 0).findViewById(R.id.mine_song_add_txt));
        // Two waits in order: first the server's list holds the song, then the play list fragment,
        // refreshed, shows it with the same id.
        assertTrue(AppDriver.waitUntil(() -> server.state.music.list(me.uid).contains(song), 10));
        assertTrue(AppDriver.waitUntil(() -> list.getData().size() == 1 && list.getData().get(0).getId() == song.id, 10));
        assertEquals(room.getString(R.string.toast_aready_add_play_list), ShadowToast.getTextOfLatestToast());

        // back on the play list: delete it
        AppDriver.tap(((ViewGroup) dialog.requireView().findViewById(R.id.title_container)).getChildAt(0));
        AppDriver.frames(dialog.requireView());
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.bgmusic_del_music));
        // The delete tap must open the confirm dialog at once, as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.hint_delete_song), confirm.getMessageView().getText().toString());
        // Runs pending main-looper work so the confirm dialog is fully shown before its right
        // button, the confirm, is tapped.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(confirm.getRightButton());
        // Deletion must reach the server and empty the fragment's list.
        assertTrue(AppDriver.waitUntil(() -> server.state.music.list(me.uid).isEmpty() && list.getData().isEmpty(), 10));
    }

    @Test
    public void notTheHostOrAManagerMayNotEditTheList() {
        server.state.music.list(me.uid).add(server.state.music.stock.get(2));
        VoiceRoomActivity room = enter(host);
        takeSeat(room);
        BgMusicPlayListFragment list = AppDriver.shown(openMusic(room).getChildFragmentManager(), BgMusicPlayListFragment.class);
        assertNotNull(list);
        assertTrue(AppDriver.waitUntil(() -> list.getData().size() == 1, 10));

        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.bgmusic_del_music));
        // Delete is refused with the no_permission toast; play is checked the same way right
        // after.
        assertEquals(room.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        AppDriver.tap(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.bgmusic_parent_cl));
        assertEquals(room.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 1);
        // After the timeout of 1 has passed, the server list still holds its one song, and the
        // player id is still the 0 left by reset.
        assertEquals(1, server.state.music.list(me.uid).size());
        assertEquals(0L, MusicPlayer.INSTANCE.getCurrentMusicId());
    }

    @Test
    public void offASeatTheMusicDoesNotOpen() {
        VoiceRoomActivity room = enter(host);
        SeatDialogsKt.showBgMusicDialog(room, room.getSupportFragmentManager(), CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo());
        assertEquals(room.getString(R.string.toast_must_onseat_play_bgmusic), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 1);
        // The dialog would be added with its class name as tag; null shows it never was.
        assertNull(room.getSupportFragmentManager().findFragmentByTag(BgMusicDialog.class.getName()));
        // Nothing was mixed, since no song could start.
        assertFalse(NERtcEx.getInstance().isAudioMixing());
    }
}
