/*
 * Walks the graffiti gift through a voice room: gift panel, then a seat-picker child dialog, then
 * a drawing canvas, then send. The cost is not fixed in advance: the test counts the stamps the
 * canvas actually laid down, multiplies by STAMP_PRICE and compares with the balance change on the
 * local server. A second test repeats the send under a German default locale. The helpers wait for
 * fragments by tag, either in the activity or in a dialog's child fragment manager.
 */
package cn.lannenia.peanut.module.lantaren.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.config3.GiftManager;
import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.MainApplication;
import app.userprofile.UserProfileDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GraffitiGiftDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import com.lannenia.work.view.drawgift.view.DrawGiftView;
import gift.GraffitiFragment;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The graffiti gift in a voice room: the gift panel's graffiti button opens the seat choice (a seat is required),
 * then the canvas; what is drawn costs the sum of its stamps per receiver, and the room shows the gift.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGraffitiTest {

    private static final String PHONE = "13800000182";
    private static final long GRAFFITI = 203;
    /**
     * Diamonds charged per stamp on the canvas, for each receiver.
     */
    private static final int STAMP_PRICE = 5;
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
        // the init info carries the gift catalogue, as the splash loads it
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(AppDriver.waitUntil(() -> GiftManager.INSTANCE.getGift(101) != null, 10));
        // the graffiti gift heads the panel's tab
        server.state.gift.tab.add(0, GRAFFITI);
    }

    @After
    public void close() {
        // Passing a long removes the value, not an index: a long does not narrow to the int
        // overload, so it is boxed instead.
        server.state.gift.tab.remove(GRAFFITI);
        roomDriver.close();
    }

    @Test
    public void drawingCostsItsStampsAndIsShownInTheRoom() throws Exception {
        server.state.gift.setDiamonds(me.uid, 500);
        VoiceRoomActivity room = roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
        roomDriver.takeSeat(room, bob, 1);

        // Bob's card ▸ gift: the graffiti gift is picked, its button opens the graffiti dialog
        UserProfileDialog.Companion.show(room.getSupportFragmentManager(), bob.uid, null);
        UserProfileDialog card = shown(room, UserProfileDialog.class.getName());
        AppDriver.tap(card.requireView().findViewById(R.id.send_gift));
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ((GiftSendDialog) ShadowDialog.getLatestDialog()).binding.goToGraffiti.getVisibility() == View.VISIBLE, 10));
        AppDriver.tap(((GiftSendDialog) ShadowDialog.getLatestDialog()).binding.goToGraffiti);
        GraffitiGiftDialog graffiti = shown(room, GraffitiGiftDialog.class.getName());

        // no seat chosen: the next step asks for one
        Fragment seats = child(graffiti, "GraffitiMCDialog");
        AppDriver.tap(seats.requireView().findViewById(R.id.toGraffitiBt));
        // Without a chosen seat, the step only shows its toast and does not add the canvas
        // fragment.
        assertEquals("请选择送礼人", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, graffiti.getChildFragmentManager().findFragmentByTag("GraffitiGiftDialog"));

        // Bob's seat, then the canvas
        RecyclerView list = seats.requireView().findViewById(R.id.seats_rv);
        @SuppressWarnings("unchecked")
        List<VoiceRoomSeat> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<VoiceRoomSeat, ?>) list.getAdapter()).getData();
        // Finds bob's row by uid; if several rows match, the last one is kept.
        int bobRow = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getUser() != null && rows.get(i).getUser().uid == bob.uid) {
                bobRow = i;
            }
        }
        AppDriver.tap(AppDriver.row(list, bobRow));
        AppDriver.tap(seats.requireView().findViewById(R.id.toGraffitiBt));
        GraffitiFragment canvas = (GraffitiFragment) child(graffiti, "GraffitiGiftDialog");

        // one stroke across the canvas, once the stamp's picture is loaded
        DrawGiftView drawing = canvas.requireView().findViewById(R.id.draw_gift_view);
        // Draws again on every poll, because stamps only appear once their picture has loaded.
        // Several strokes may land, which is why the cost is taken from the final count.
        assertTrue(AppDriver.waitUntil(() -> {
            stroke(drawing);
            return !drawing.getAllDrawGiftArray().isEmpty();
        }, 10));
        int stamps = drawing.getAllDrawGiftArray().size();
        // For example, 12 stamps × 5 = 60 diamonds; the cost label must show 60, and the balance
        // then falls from 500 to 440.
        int cost = stamps * STAMP_PRICE;
        assertTrue(((android.widget.TextView) canvas.requireView().findViewById(R.id.tv_cost)).getText().toString()
                .contains(String.valueOf(cost)));
        AppDriver.tap(canvas.requireView().findViewById(R.id.tv_send));

        // the stamps' sum for the one receiver; the room shows the graffiti gift to Bob
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 500 - cost, 10));
        assertEquals(1, server.state.gift.wallCount(bob.uid, GRAFFITI));
        assertTrue(AppDriver.waitUntil(() -> RoomGiftTest.giftShown(room, bob) != null, 10));
        assertEquals(GRAFFITI, RoomGiftTest.giftShown(room, bob).getGift().getId());
        // After sending, the dialog may be cleared or only hidden, and either counts as closed.
        assertTrue(AppDriver.waitUntil(() -> graffiti.getDialog() == null || !graffiti.getDialog().isShowing(), 5));
    }

    @Test
    public void sendingWorksWhereTheDecimalMarkIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, and the send must still charge the stamp
        // sum.
        Locale.setDefault(Locale.GERMANY);
        try {
            server.state.gift.setDiamonds(me.uid, 500);
            VoiceRoomActivity room = roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
            roomDriver.takeSeat(room, bob, 1);
            // Opens the graffiti dialog directly with the catalogue's gift, skipping the card and
            // the panel.
            GraffitiGiftDialog.Companion.show(room.getSupportFragmentManager(), GiftManager.INSTANCE.getGift(GRAFFITI));
            GraffitiGiftDialog graffiti = shown(room, GraffitiGiftDialog.class.getName());
            Fragment seats = child(graffiti, "GraffitiMCDialog");
            RecyclerView list = seats.requireView().findViewById(R.id.seats_rv);
            List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Taps every row that holds bob; with him on a single seat, that is one row.
            for (int i = 0; i < rows.size(); i++) {
                VoiceRoomSeat seat = (VoiceRoomSeat) rows.get(i);
                if (seat.getUser() != null && seat.getUser().uid == bob.uid) {
                    AppDriver.tap(AppDriver.row(list, i));
                }
            }
            AppDriver.tap(seats.requireView().findViewById(R.id.toGraffitiBt));
            GraffitiFragment canvas = (GraffitiFragment) child(graffiti, "GraffitiGiftDialog");
            DrawGiftView drawing = canvas.requireView().findViewById(R.id.draw_gift_view);
            assertTrue(AppDriver.waitUntil(() -> {
                stroke(drawing);
                return !drawing.getAllDrawGiftArray().isEmpty();
            }, 10));
            int cost = drawing.getAllDrawGiftArray().size() * STAMP_PRICE;
            AppDriver.tap(canvas.requireView().findViewById(R.id.tv_send));
            assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 500 - cost, 10));
        } finally {
            // Restores the JVM default, so later tests run under the original locale.
            Locale.setDefault(locale);
        }
    }

    /** A finger drawn from the left to the right of the canvas. */
    private static void stroke(View view) {
        // All three events share one down time, and their event times step by 10 ms. The stroke
        // runs along y 40 from x 20 to x 200, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 40, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(VoiceRoomActivity room, String tag) {
        AtomicReference<Fragment> fragment = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            fragment.set(room.getSupportFragmentManager().findFragmentByTag(tag));
            return fragment.get() != null && fragment.get().getView() != null;
        }, 10);
        assertNotNull(tag, fragment.get());
        return (T) fragment.get();
    }

    private static Fragment child(Fragment parent, String tag) {
        // Same wait in parent's child fragment manager; it returns a plain Fragment, so callers
        // cast it where they need to.
        AtomicReference<Fragment> fragment = new AtomicReference<>();
        AppDriver.waitUntil(() -> {
            fragment.set(parent.getChildFragmentManager().findFragmentByTag(tag));
            return fragment.get() != null && fragment.get().getView() != null;
        }, 10);
        assertNotNull(tag, fragment.get());
        return fragment.get();
    }
}
