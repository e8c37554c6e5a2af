/*
 * Checks the music dialog's local upload from start to end. A 4096-byte file in the app's files
 * directory, together with one MediaStore audio row held by PhoneMedia, makes up the phone's only
 * song. The test enters its own room, takes a seat and opens the music dialog with RoomMusicTest's
 * helpers. It then goes through the upload popup into UploadMusicDialog and taps the scanned song.
 * Finally it checks the server's stored song, fetches its bytes back over HTTP, and reads the play
 * list after reopening the dialog.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.alreno.SeatDialogsKt;
import app.bgmusic.BgMusicPlayListFragment;
import app.lantaren.dialog.SeatMenuDialog;
import app.music.player.MusicPlayer;
import app.notice.filter.AppPrefs;
import bgmusic2.BgMusicDialog;
import bgmusic2.UploadMusicDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.MusicState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;
import testsupport.RoomDriver;

/** A song of the phone uploaded from the music dialog's local upload: it is stored and joins the user's play list. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicUploadTest {

    private static final String PHONE = "13800000601";
    /**
     * Assigned in startServer. JUnit runs that before creating each instance, whose roomDriver
     * field reads it.
     */
    private static LocalServer server;
    /**
     * Static, but rewritten in every logIn, because its directory comes from the activity that
     * login returns.
     */
    private static File songFile;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() throws Exception {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        // Adds me to the server's uploaders before login; the test later requires the upload entry
        // to be visible.
        server.state.music.uploaders.add(me.uid);
        server.state.music.lists.clear();
        MusicPlayer.INSTANCE.reset();
        // Storage permissions let the song scan read the media row and the file; RECORD_AUDIO is
        // needed for the seat's RTC join.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = app.logIn(PHONE);
        File music = new File(main.getFilesDir(), "Music");
        music.mkdirs();
        songFile = new File(music, "rainy_day.mp3");
        // 4096 bytes of the pattern i*7 cast to byte, which wraps past 127. Byte 1 is 7, and byte
        // 37 is 259 mod 256 = 3. The uploaded copy is compared byte for byte.
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(songFile.toPath(), bytes);
        // One audio row whose values follow the column order: id 7, display name, title Rainy Day,
        // artist Bo, the file's path, a duration of 180000 ms, the file's real length as size, and
        // album id 1. The size must match, because the server's stored size is asserted against
        // it.
        PhoneMedia.holdOne(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ALBUM_ID},
                7L, "rainy_day.mp3", "Rainy Day", "Bo", songFile.getPath(), 180000, songFile.length(), 1L);
        // a phone's MIME table knows mp3 (Robolectric's holds a few image and video types)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
    }

    @After
    public void close() {
        roomDriver.close();
    }

    @Test
    public void aLocalSongUploadedJoinsMyPlayList() throws Exception {
        VoiceRoomState.Room created = server.state.voiceRoom.createRoom(me.uid, "Upload Room", "FUN");
        created.servingType = "FREEDOM";
        VoiceRoomActivity room = roomDriver.enter(main, created, me);
        // Nine seat entries show that the room has loaded before taking a seat.
        assertTrue(AppDriver.waitUntil(() -> room.getSeatAdapter().getData().size() == 9, 10));
        RoomMusicTest.takeSeat(room);
        BgMusicDialog music = RoomMusicTest.openMusic(room);

        // the upload entry (shown to is_white_user accounts) offers a local upload
        View upload = music.requireView().findViewById(R.id.bgmusic_upload);
        assertEquals(View.VISIBLE, upload.getVisibility());
        AppDriver.tap(upload);
        // Lets the popup from the upload tap be shown, so the application shadow can return it as
        // the latest popup window.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(popup.getContentView().findViewById(R.id.upload_local_txt));
        UploadMusicDialog dialog = AppDriver.shown(room.getSupportFragmentManager(), UploadMusicDialog.class);
        assertNotNull(dialog);

        // the phone's songs show once the scan animation (at least 3 s) is over
        RecyclerView songs = dialog.requireView().findViewById(R.id.select_music_item_rv);
        // Each poll also idles the main looper a further 200 ms, so a scan of at least 3 s needs
        // at least 15 polls within waitUntil's timeout of 10.
        assertTrue(AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return songs.getAdapter() != null && ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData().size() == 1;
        }, 10));
        View row = AppDriver.row(songs, 0);
        // The row's title is formatted with the title first and the artist wrapped in parentheses.
        assertEquals(room.getString(R.string.txt_bgmusic_title, "Rainy Day", "(Bo)"),
                ((TextView) row.findViewById(R.id.music_title_tv)).getText().toString());

        // a tap uploads it; the server stores the file and adds the song to my play list
        assertTrue(songFile.exists());
        // Tapping the row itself starts the upload.
        AppDriver.tap(row);
        // On failure, the message carries the latest toast and the row's status from its
        // InquireMusicBean, which shows how far the upload got.
        assertTrue("upload: " + ShadowToast.getTextOfLatestToast() + " status "
                        + ((cn.lannenia.peanut.bean.InquireMusicBean) ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData().get(0)).getStatus(),
                AppDriver.waitUntil(() -> server.state.music.list(me.uid).size() == 1, 10));
        // The one song the upload added to my server-side list.
        MusicState.Song song = server.state.music.list(me.uid).get(0);
        assertEquals("Rainy Day", song.name);
        assertEquals("Bo", song.singer);
        assertEquals(songFile.length(), song.size);
        // song.url is opened as it stands, so an uploaded song carries a full URL. The body must
        // equal the bytes written in logIn.
        try (InputStream in = new URL(song.url).openStream()) {
            assertArrayEquals(Files.readAllBytes(songFile.toPath()), in.readAllBytes());
        }

        // back to the room and into the music again: the play list shows the song
        AppDriver.tap(dialog.requireView().findViewById(R.id.upload_music_back_iv));
        // Dismisses the music dialog and waits until it leaves the fragment manager, so openMusic
        // below builds a new one whose play list loads from the server again.
        music.dismiss();
        assertTrue(AppDriver.waitUntil(() -> !room.getSupportFragmentManager().getFragments().contains(music), 5));
        BgMusicPlayListFragment list = AppDriver.shown(RoomMusicTest.openMusic(room).getChildFragmentManager(), BgMusicPlayListFragment.class);
        assertNotNull(list);
        assertTrue(AppDriver.waitUntil(() -> list.getData() != null && list.getData().size() == 1
                && list.getData().get(0).getId() == song.id, 10));
    }
}
