/*
 * Robolectric tests of the rare gift pack entrance in a voice room, against a shared local server.
 * The offer's end time on the server decides whether the pack is offered. After login the app
 * loads the pack info, and entering a living room owned by a second account mounts the entrance.
 * Before each test every room is stopped and both accounts are set up; after each test the offer
 * is cleared, any joined room is left and the screens are closed, so the next test starts outside
 * a room.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.dialog3.DiamondRechargeDialog;
import app.dialog3.RareGiftPackDialog2;
import app.dialog3.RareGiftPackRuleDialog;
import app.notice.filter.AppPrefs;
import audio.AudioController;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.PayState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;

/**
 * The rare gift pack in a room: the offer's entrance opens the pack, its rule, and the pay sheet, whose order the
 * stand-in leaves unpaid; with the offer over, the room shows no entrance.
 */
@RunWith(RobolectricTestRunner.class)
public class RareGiftPackTest {

    private static final String PHONE = "13800000282";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * The room owner, a separate account, so me joins someone else's room.
     */
    private ServerState.Account host;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void accounts() {
        AppPrefs.setPrivacyAgreed();
        // Rooms stay on the shared server between tests, so every earlier room is stopped and only
        // the one enter creates is living.
        for (VoiceRoomState.Room room : server.state.voiceRoom.rooms.values()) {
            room.living = false;
        }
        me = AppDriver.account(server, PHONE, "Ann");
        host = AppDriver.otherUser(server, "Host");
    }

    @After
    public void close() {
        // 0 clears the offer's end time for the next test.
        server.state.pay.rarePackEnd = 0;
        // The room manager is a shared instance that outlives a test, so a joined room is left
        // explicitly, and only when there is one.
        if (CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo() != null) {
            CurrentVoiceRoomManager.Companion.getInstance().leaveRoom(false, true);
        }
        app.closeAll();
    }

    /** Enters the host's living room through the app's room route. */
    private VoiceRoomActivity enter(MainActivity main) {
        // Each call creates a new room, so tests never reuse one.
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, "Pack Room", "FUN");
        server.state.voiceRoom.startLive(room);
        VoiceRoomEntry.INSTANCE.enterRoom(main, String.valueOf(room.id));
        VoiceRoomActivity screen = app.next(VoiceRoomActivity.class);
        assertNotNull(screen);
        // My uid in the room's online set shows the join reached the server before the room's
        // views are checked.
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(me.uid), 10));
        return screen;
    }

    private static <T extends Fragment> T dialog(VoiceRoomActivity room, Class<T> type) {
        // The lambda cannot assign a local variable, so the match is kept in an AtomicReference; a
        // fragment is taken only once its view exists, found by its full class name tag.
        AtomicReference<T> found = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            Fragment fragment = room.getSupportFragmentManager().findFragmentByTag(type.getName());
            if (type.isInstance(fragment) && fragment.getView() != null) {
                found.set(type.cast(fragment));
            }
            return found.get() != null;
        }, 5));
        return found.get();
    }

    @Test
    public void packFromTheRoomEntranceLeavesAnUnpaidOrder() {
        // The offer ends an hour after now (3 600 000 ms), so it is running for the whole test.
        server.state.pay.rarePackEnd = System.currentTimeMillis() + 3_600_000L;
        MainActivity main = app.logIn(PHONE);
        // The pack info must have loaded before entering, because the entrance is checked right
        // after the join.
        assertTrue(AppDriver.waitUntil(() -> AudioController.INSTANCE.getRareGiftPackInfo() != null, 10));
        VoiceRoomActivity room = enter(main);

        // Exactly one child: the entrance view added to the frame.
        assertEquals(1, room.binding.rareGiftPackFl.getChildCount());
        assertTrue(AppDriver.seen(room.binding.rareGiftPackFl.findViewById(R.id.time_tv)));
        AppDriver.tap(room.binding.rareGiftPackFl.findViewById(R.id.rare_gift_pack_entrance_iv));
        View pack = dialog(room, RareGiftPackDialog2.class).requireView();

        // the rule
        AppDriver.tap(pack.findViewById(R.id.time_hint_tv));
        View rule = dialog(room, RareGiftPackRuleDialog.class).requireView();
        assertEquals("One pack a user while the offer lasts.", ((TextView) rule.findViewById(R.id.content_tv)).getText().toString());
        AppDriver.tap(rule.findViewById(R.id.close_iv));

        // buying: the pay sheet orders the pack; the provider answers cancel, the order stays unpaid
        PayState.Order before = server.state.pay.lastOrder(me.uid);
        AppDriver.tap(pack.findViewById(R.id.gift_pack_price_tv));
        View pay = dialog(room, DiamondRechargeDialog.class).requireView();
        // the rows show from the layout at once; the channels have loaded once one of them is selected
        assertTrue(AppDriver.waitUntil(() -> pay.findViewById(R.id.llAlipay).getVisibility() == View.VISIBLE
                && (pay.findViewById(R.id.llAlipay).isSelected() || pay.findViewById(R.id.llWechat).isSelected()), 10));
        AppDriver.tap(pay.findViewById(R.id.buy_btn));
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.txt_pay_cancel)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        PayState.Order order = server.state.pay.lastOrder(me.uid);
        // != compares references, so the order must be a new object, not the earlier one returned
        // again.
        assertTrue(order != null && order != before);
        assertEquals(server.state.pay.rarePack.id, order.goods.id);
        assertEquals("UNPAID", order.status);
    }

    @Test
    public void endedOfferShowsNoEntrance() {
        // The offer ended a second ago.
        server.state.pay.rarePackEnd = System.currentTimeMillis() - 1000;
        MainActivity main = app.logIn(PHONE);
        VoiceRoomActivity room = enter(main);
        // A condition that never holds makes this wait run to its limit, as a pause for any late
        // entrance to be added; its result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        // No child in the frame means no entrance was shown.
        assertEquals(0, room.binding.rareGiftPackFl.getChildCount());
    }
}
