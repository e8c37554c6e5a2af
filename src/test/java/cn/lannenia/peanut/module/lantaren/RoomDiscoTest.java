package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.util.ClickThrottle;
import cn.lannenia.peanut.dialog.room.LantaRenSetDialog;
import lantaren.IconTextItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.lantaren.disco.DiscoInteractionDialog;
import app.lantaren.disco.DiscoSwitchFragment;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Room disco: the host opens and closes it from the settings panel's dbeat://live/dancing/toggle (DiscoSwitchFragment), the room
 * following it through its chat-room queue (DiscosDancing); the disco
 * panel's paid interaction (DiscoInteractionDialog) takes diamonds, and asks for a recharge when they are short.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDiscoTest {

    private static final String PHONE = "13800000172";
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

    private LantaRenActivity enter(VoiceRoomState.Room room) {
        LantaRenActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }


    private static boolean gone(LantaRenActivity room, Class<? extends Fragment> type) {
        return AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag(type.getName()) == null, 10);
    }

    /**
     * Taps the panel's play item with link. DeepLinkRouter opens its dialogs over the activity that is not paused;
     * Robolectric leaves the screens behind the room unpaused, so they are marked paused first, as the system has them.
     */
    static void tapPlayItem(LantaRenActivity room, String link) throws Exception {
        AppDriver.inFront(room);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, link);
    }

    private static DiscoSwitchFragment toggle(LantaRenActivity room) throws Exception {
        tapPlayItem(room, "dbeat://live/dancing/toggle");
        DiscoSwitchFragment toggle = AppDriver.shown(room, DiscoSwitchFragment.class);
        assertNotNull(toggle);
        return toggle;
    }

    @Test
    public void hostOpensAndClosesDisco() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Disco Room", "FUN");
        LantaRenActivity room = enter(mine);
        TextView button = toggle(room).requireView().findViewById(R.id.open_disco_txt);
        assertEquals(room.getString(R.string.text_open_disco), button.getText().toString());
        AppDriver.tap(button);
        assertTrue(gone(room, DiscoSwitchFragment.class));
        assertEquals("DISCOS_DANCE", mine.gameType);

        // the room learns of it from its queue, without entering again, and closes the record it was told
        assertTrue(AppDriver.waitUntil(() -> LantaRenManager.Companion.getInstance().isDiscoDanceRoom(), 10));
        TextView close = toggle(room).requireView().findViewById(R.id.open_disco_txt);
        assertEquals(room.getString(R.string.text_close_disco), close.getText().toString());
        AppDriver.tap(close);
        assertTrue(gone(room, DiscoSwitchFragment.class));
        assertTrue(AppDriver.waitUntil(() -> !server.state.disco.records.containsKey(mine.id), 10));
        assertEquals("NORMAL", mine.gameType);
        assertTrue(AppDriver.waitUntil(() -> !LantaRenManager.Companion.getInstance().isDiscoDanceRoom(), 10));
    }

    /** The disco panel, as the room's disco view opens it, with its interactions listed. */
    private static RecyclerView interactions(LantaRenActivity room, long record) {
        DiscoInteractionDialog.Launcher.show(record, LantaRenManager.Companion.getInstance().getLiveRecordId(),
                room.getSupportFragmentManager());
        DiscoInteractionDialog panel = AppDriver.shown(room, DiscoInteractionDialog.class);
        assertNotNull(panel);
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            list.set(panel.requireView().findViewById(R.id.disco_interaction_list_rv));
            return list.get() != null && list.get().getAdapter().getItemCount() == 2;
        }, 10));
        return list.get();
    }

    @Test
    public void paidInteractionTakesDiamondsOrAsksForARecharge() {
        VoiceRoomState.Room mine = roomDriver.living(me, "Disco Room", "FUN");
        mine.gameType = "DISCOS_DANCE";
        LantaRenActivity room = enter(mine);
        long record = server.state.disco.records.computeIfAbsent(mine.id, id -> 77L);

        // 50 diamonds, fireworks cost 100: confirmed, refused as short.
        server.state.pay.wallet(me.uid).diamond = 50;
        AppDriver.tap(AppDriver.row(interactions(room, record), 0));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.bottomButton.tvConfirm);
        assertTrue(AppDriver.waitUntil(() ->
                room.getString(R.string.diamond_not_enough_tip).equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(50, server.state.pay.wallet(me.uid).diamond);

        server.state.pay.wallet(me.uid).diamond = 1000;
        AppDriver.tap(AppDriver.row(interactions(room, record), 0));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.bottomButton.tvConfirm);
        assertTrue(gone(room, DiscoInteractionDialog.class));
        assertEquals(room.getString(R.string.toast_operator_success), ShadowToast.getTextOfLatestToast());
        assertEquals(900, server.state.pay.wallet(me.uid).diamond);
    }
}
