package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;
import lantaren.IconTextItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.cybeza.DiscoManager;
import app.lantaren.dialog.QuitRoomDialog;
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
 * following it through its chat-room queue (DiscosDancing): while disco is on the dance game (DiscoManager) runs in the
 * room's game area and the room's disco button opens the disco panel, released when disco closes or the room is left;
 * the disco panel's paid interaction (DiscoInteractionDialog) takes diamonds, and asks for a recharge when they are short.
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

    private VoiceRoomActivity enter(VoiceRoomState.Room room) {
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isAnchor(), 10));
        return screen;
    }


    private static boolean gone(VoiceRoomActivity room, Class<? extends Fragment> type) {
        return AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag(type.getName()) == null, 10);
    }

    /**
     * Taps the panel's play item with link. DeepLinkRouter opens its dialogs over the activity that is not paused;
     * Robolectric leaves the screens behind the room unpaused, so they are marked paused first, as the system has them.
     */
    static void tapPlayItem(VoiceRoomActivity room, String link) throws Exception {
        AppDriver.inFront(room);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, link);
    }

    private static DiscoSwitchFragment toggle(VoiceRoomActivity room) throws Exception {
        tapPlayItem(room, "dbeat://live/dancing/toggle");
        DiscoSwitchFragment toggle = AppDriver.shown(room, DiscoSwitchFragment.class);
        assertNotNull(toggle);
        return toggle;
    }

    @Test
    public void hostOpensAndClosesDisco() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Disco Room", "FUN");
        VoiceRoomActivity room = enter(mine);
        assertFalse(room.binding.iconDiscoInteractionIv.isShown());
        TextView button = toggle(room).requireView().findViewById(R.id.open_disco_txt);
        assertEquals(room.getString(R.string.text_open_disco), button.getText().toString());
        AppDriver.tap(button);
        assertTrue(gone(room, DiscoSwitchFragment.class));
        // the open succeeded, and the dialog says so
        assertEquals(room.getString(R.string.open_success_text), ShadowToast.getTextOfLatestToast());
        assertEquals("DISCOS_DANCE", mine.gameType);

        // the room learns of it from its queue, without entering again, and closes the record it was told
        assertTrue(AppDriver.waitUntil(() -> CurrentVoiceRoomManager.Companion.getInstance().isDiscoDanceRoom(), 10));
        // the dance game runs in the room's game area, and the room shows its disco button
        assertTrue(DiscoManager.INSTANCE.isGameLoaded());
        View game = DiscoManager.INSTANCE.getVideoViewLiveData().getValue();
        assertTrue(AppDriver.waitUntil(() -> game.getParent() == room.binding.gameContainerFl && game.isShown(), 10));
        assertTrue(AppDriver.seen(room.binding.iconDiscoInteractionIv));

        // the panel's dance tab lists the seated members (SeatAdapter); a tap picks one, ringed, with his seat number
        ServerState.Account bobUser = AppDriver.otherUser(server, "Bob");
        roomDriver.takeSeat(room, bobUser, 1);
        interactions(room);
        DiscoInteractionDialog panel = AppDriver.shown(room, DiscoInteractionDialog.class);
        AppDriver.tap(panel.requireView().findViewById(R.id.disco_tab_dance_iv));
        AppDriver.tap(AppDriver.row(panel.requireView().findViewById(R.id.seats_rv), 0));
        View bob = AppDriver.row(panel.requireView().findViewById(R.id.seats_rv), 0);
        assertTrue(bob.findViewById(R.id.view_select).isShown());
        assertTrue(AppDriver.shows(bob.findViewById(R.id.tv_seat_no), "1"));
        // the tab's gift is the server's (Rose, 10): Send gives it to the picked seat for diamonds, refused when short
        TextView name = panel.requireView().findViewById(R.id.gift_name_tv);
        TextView price = panel.requireView().findViewById(R.id.gift_price_tv);
        assertTrue(AppDriver.seen(name) && AppDriver.shows(name, "Rose"));
        assertTrue(AppDriver.seen(price) && AppDriver.shows(price, room.getString(R.string.txt_gift_suit_money, "10")));
        server.state.pay.wallet(me.uid).diamond = 5;
        AppDriver.tap(panel.requireView().findViewById(R.id.iv_dance_gift));
        assertTrue(AppDriver.waitUntil(() ->
                room.getString(R.string.diamond_not_enough_tip).equals(ShadowToast.getTextOfLatestToast()), 10));
        server.state.pay.wallet(me.uid).diamond = 100;
        AppDriver.tap(panel.requireView().findViewById(R.id.iv_dance_gift));
        assertTrue(gone(room, DiscoInteractionDialog.class));
        assertEquals(90, server.state.pay.wallet(me.uid).diamond);
        assertEquals(1, server.state.gift.wallCount(bobUser.uid, 101));

        TextView close = toggle(room).requireView().findViewById(R.id.open_disco_txt);
        assertEquals(room.getString(R.string.text_close_disco), close.getText().toString());
        AppDriver.tap(close);
        assertTrue(gone(room, DiscoSwitchFragment.class));
        // the server ends the record, then sets the room's game type
        assertTrue(AppDriver.waitUntil(() -> !server.state.disco.records.containsKey(mine.id) && "NORMAL".equals(mine.gameType), 10));
        assertTrue(AppDriver.waitUntil(() -> !CurrentVoiceRoomManager.Companion.getInstance().isDiscoDanceRoom(), 10));
        // the game is released, its view and the disco button gone
        assertFalse(DiscoManager.INSTANCE.isGameLoaded());
        assertNull(DiscoManager.INSTANCE.getVideoViewLiveData());
        assertEquals(0, room.binding.gameContainerFl.getChildCount());
        assertFalse(room.binding.iconDiscoInteractionIv.isShown());
    }

    @Test
    public void visitorDancesInADiscoRoomUntilHeLeaves() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob's Disco", "FUN");
        assertTrue(AppDriver.call(server, bob, "POST", "api/auth/rooms/discos/open?live_record_id=" + bobs.liveRecordId, "{}"));

        VoiceRoomActivity room = roomDriver.enter(main, bobs, me);
        assertTrue(AppDriver.waitUntil(() -> DiscoManager.INSTANCE.getRecordQueue() != null, 10));
        View game = DiscoManager.INSTANCE.getVideoViewLiveData().getValue();
        assertTrue(AppDriver.waitUntil(() -> game.getParent() == room.binding.gameContainerFl && game.isShown(), 10));
        // the disco button opens the disco panel of the room's open record
        AppDriver.tap(room.binding.iconDiscoInteractionIv);
        DiscoInteractionDialog panel = AppDriver.shown(room, DiscoInteractionDialog.class);
        assertNotNull(panel);
        assertEquals((long) server.state.disco.records.get(bobs.id), panel.requireArguments().getLong("discos_record_id"));
        panel.requireDialog().onBackPressed();
        assertTrue(gone(room, DiscoInteractionDialog.class));

        // quit from the room's sheet: the game is released
        AppDriver.tap(room.binding.ivMore);
        QuitRoomDialog sheet = AppDriver.shown(room, QuitRoomDialog.class);
        assertNotNull(sheet);
        AppDriver.tap(AppDriver.row(sheet.mBinding.rvList, 2));
        assertTrue(AppDriver.waitUntil(() -> !bobs.online.contains(me.uid), 10));
        assertFalse(DiscoManager.INSTANCE.isGameLoaded());
        assertNull(DiscoManager.INSTANCE.getVideoViewLiveData());
        assertNull(DiscoManager.INSTANCE.getRecordQueue());
    }

    /** The disco panel, as the room's disco button opens it, with its interactions listed. */
    private static RecyclerView interactions(VoiceRoomActivity room) {
        AppDriver.tap(room.binding.iconDiscoInteractionIv);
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
    public void paidInteractionTakesDiamondsOrAsksForARecharge() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Disco Room", "FUN");
        VoiceRoomActivity room = enter(mine);
        AppDriver.tap(toggle(room).requireView().findViewById(R.id.open_disco_txt));
        assertTrue(AppDriver.waitUntil(() -> DiscoManager.INSTANCE.getRecordQueue() != null, 10));

        // 50 diamonds, fireworks cost 100: confirmed, refused as short.
        server.state.pay.wallet(me.uid).diamond = 50;
        AppDriver.tap(AppDriver.row(interactions(room), 0));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.bottomButton.tvConfirm);
        assertTrue(AppDriver.waitUntil(() ->
                room.getString(R.string.diamond_not_enough_tip).equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(50, server.state.pay.wallet(me.uid).diamond);

        server.state.pay.wallet(me.uid).diamond = 1000;
        AppDriver.tap(AppDriver.row(interactions(room), 0));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(((CommonDialog) ShadowDialog.getLatestDialog()).binding.bottomButton.tvConfirm);
        assertTrue(gone(room, DiscoInteractionDialog.class));
        assertEquals(room.getString(R.string.toast_operator_success), ShadowToast.getTextOfLatestToast());
        assertEquals(900, server.state.pay.wallet(me.uid).diamond);
    }

    @Test
    public void afterFreeInteractionsThePaidOneStillAsks() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Disco Room", "FUN");
        VoiceRoomActivity room = enter(mine);
        AppDriver.tap(toggle(room).requireView().findViewById(R.id.open_disco_txt));
        assertTrue(AppDriver.waitUntil(() -> DiscoManager.INSTANCE.getRecordQueue() != null, 10));
        server.state.pay.wallet(me.uid).diamond = 1000;
        // Leave, then Dance: free, done without a confirmation
        AppDriver.tap(AppDriver.row(interactions(room), 1));
        assertTrue(gone(room, DiscoInteractionDialog.class));
        AppDriver.tap(AppDriver.row(interactions(room), 0));
        assertTrue(gone(room, DiscoInteractionDialog.class));
        // Fireworks, 100 diamonds: the confirmation, nothing taken yet
        AppDriver.tap(AppDriver.row(interactions(room), 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(1000, server.state.pay.wallet(me.uid).diamond);
        // Confirmed with "no show again" unticked: taken, and the next one asks again
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(confirm.findViewById(R.id.notHintFl));
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        assertTrue(gone(room, DiscoInteractionDialog.class));
        assertEquals(900, server.state.pay.wallet(me.uid).diamond);
        AppDriver.tap(AppDriver.row(interactions(room), 0));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }
}
