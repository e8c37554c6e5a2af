package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.dialog.SeatSelectDialog;
import app.notice.filter.AppPrefs;
import app.util.ClickThrottle;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.room.LantaRenSetDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.IconTextItem;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Items of the room settings panel (LantaRenSetDialog) as the host in his own room: the seats' heart count
 * (SeatSelectDialog) and the play animations.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelItemsTest {

    private static final String PHONE = "13800000099";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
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
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    /** Enters my own new living room through the app's room route. */
    private LantaRenActivity enterMyRoom(VoiceRoomState.Room room) {
        LantaRenActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }

    /** Opens the panel with the room's settings button and taps its "more" item with subtitle. */
    private static void tap(LantaRenActivity room, String subtitle) throws Exception {
        room.findViewById(R.id.iv_bottom_set).performClick();
        AtomicReference<LantaRenSetDialog> panel = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            panel.set((LantaRenSetDialog) room.getSupportFragmentManager().findFragmentByTag(LantaRenSetDialog.class.getName()));
            return panel.get() != null && panel.get().getView() != null;
        }, 10));
        RecyclerView more = panel.get().requireView().findViewById(R.id.room_set_more_list_rv);
        List<?> items = ((BaseQuickAdapter<?, ?>) more.getAdapter()).getData();
        int index = 0;
        while (!subtitle.equals(((IconTextItem) items.get(index)).getSubtitle())) {
            index++;
        }
        // The panel drops taps within 1 s of the previous one; the clock of each test starts anew.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppDriver.row(more, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The heart count dialog that the panel's heart item opened; its start button toggles the count. */
    private static void toggleHeartCount(LantaRenActivity room) throws Exception {
        tap(room, "heart");
        SeatSelectDialog hearts = (SeatSelectDialog) room.getSupportFragmentManager()
                .findFragmentByTag(SeatSelectDialog.class.getName());
        assertNotNull(hearts);
        hearts.requireView().findViewById(R.id.tv_clear).performClick();
        assertTrue(AppDriver.waitUntil(() -> room.getSupportFragmentManager()
                .findFragmentByTag(SeatSelectDialog.class.getName()) == null, 10));
    }

    @Test
    public void heartCountIsTurnedOnAndOff() throws Exception {
        VoiceRoomState.Room room = roomDriver.living(me, "Heart Room", "FUN");
        LantaRenActivity screen = enterMyRoom(room);
        assertFalse(LantaRenManager.Companion.getInstance().isGroupHeartOpened());
        toggleHeartCount(screen);
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isGroupHeartOpened(), 10));
        assertTrue(server.state.seatHeart.counting.contains(room.liveRecordId));
        toggleHeartCount(screen);
        assertTrue(AppDriver.waitUntil(() -> !LantaRenManager.Companion.getInstance().isGroupHeartOpened(), 10));
        assertFalse(server.state.seatHeart.counting.contains(room.liveRecordId));
    }

    @Test
    public void playAnimTurnsTheAnimationsOffAndOn() throws Exception {
        LantaRenActivity screen = enterMyRoom(roomDriver.living(me, "Anim Room", "FUN"));
        assertTrue(MainApplication.playAnimEnabled);
        tap(screen, "play_anim");
        assertFalse(MainApplication.playAnimEnabled);
        assertEquals(screen.getString(R.string.toast_room_more_anim_off), ShadowToast.getTextOfLatestToast());
        tap(screen, "play_anim");
        assertTrue(MainApplication.playAnimEnabled);
        assertEquals(screen.getString(R.string.toast_room_more_anim_on), ShadowToast.getTextOfLatestToast());
    }
}
