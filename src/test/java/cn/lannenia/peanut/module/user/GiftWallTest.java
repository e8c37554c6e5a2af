/*
 * Drives the gift wall screen against a local server that is started once and shared by every test
 * of the class. Each test first seeds the server's gift wall state (suits, gifts given), then
 * opens the wall through AppRouter and checks the activity's views, its fragments or what the
 * server recorded. logIn saves a two-gift catalogue in KvStore and logs in before each test. close
 * empties the server's suits, claims and walls, so one test's seed never reaches the next.
 * openWall returns only once the tab list has items, and openFirstSuit relies on that to find and
 * tap the last tab.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.belsafen.BelsaFenListFragment;
import app.deeplink.AppRouter;
import app.mibelio.GiftWallFragment2;
import app.notice.filter.AppPrefs;
import app.util.KvStore;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.GiftItemBean;
import cn.lannenia.peanut.bean.GiftWallBean;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.gift.ui.GiftWallActivity;
import cn.lannenia.peanut.module.user.gift.ui.suit.BelsaFenDetailActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * The gift wall (/me/gift_wall): a user's received gifts with their counts and stats; an unknown user's wall is empty.
 * Gift suits of the wall's suit tab: a complete suit's reward is claimed; a click on an incomplete suit's button does
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {

    /**
     * Phone number of the test account, used both to create it on the server and to log in with.
     */
    private static final String PHONE = "13800000081";
    /**
     * Static so that startServer runs once for the class; all tests share it, which is why close
     * must clear what they add.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * The logged-in account, set again in each logIn; its uid keys the wall, the gifts given and
     * the claim record.
     */
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page; the gift catalogue (as the gift CDN gives it) holds a rose. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // The catalogue JSON holds two gifts, 11 (Rose, price 10) and 12 (Ring, price 99); the
        // tests give gift 11 and build suits from 11 and 12.
        KvStore.putString("key_gift_data", "{\"gifts\":{\"11\":{\"id\":11,\"name\":\"Rose\",\"price\":10},"
                + "\"12\":{\"id\":12,\"name\":\"Ring\",\"price\":99}}}");
        me = AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        // Without these clears, a suit added by one test would still be listed in the next and
        // break its exactly-one-suit check.
        server.state.giftWall.suits.clear();
        server.state.giftWall.claimed.clear();
        server.state.giftWall.walls.clear();
        app.closeAll();
    }

    /** Opens my gift wall, once its tabs have come. */
    private GiftWallActivity openWall() {
        // Routes to the wall of me.uid; openNext then picks up the GiftWallActivity that the route
        // started.
        AppRouter.INSTANCE.openPrinoLia(me.uid, 0, "");
        GiftWallActivity wall = app.openNext(GiftWallActivity.class);
        assertNotNull(wall);
        RecyclerView tabs = wall.findViewById(R.id.prinoLiaTabRv);
        // The wait needs an adapter with at least one tab, because openFirstSuit computes the last
        // tab from getItemCount and would tap the wrong row, or fail, on an empty list.
        assertTrue(AppDriver.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0, 10));
        return wall;
    }

    /** The wall's stat at index of its stats row (items and dividers), e.g. "1 /2". */
    private static String stat(GiftWallActivity wall, int index) {
        // The row's children mix stat items and dividers, so a stat's index counts the dividers
        // too: the tests read the gift stat at 0 and the suit stat at 4.
        View item = ((ViewGroup) wall.findViewById(R.id.giftProgressLl)).getChildAt(index);
        return ((TextView) item.findViewById(R.id.giftProgressTxt)).getText().toString();
    }

    /** On the wall's suit tab (the last), taps the first suit, which opens the suit's detail. */
    private TextView openFirstSuit(GiftWallActivity wall) {
        RecyclerView tabs = wall.findViewById(R.id.prinoLiaTabRv);
        // The suit tab is the last one, so with three tabs this taps row 2.
        AppDriver.tap(AppDriver.row(tabs, tabs.getAdapter().getItemCount() - 1));
        // the ring and the pager scroll to the tab's page, frame by frame
        AppDriver.frames(wall.findViewById(R.id.prinoLiaTabRv));
        BelsaFenListFragment suits = AppDriver.shown(wall, BelsaFenListFragment.class);
        assertNotNull(suits);
        // Exactly one, because addSuit adds a single suit per test and close clears the list
        // between tests.
        assertEquals(1, suits.mAdapter.getData().size());
        AppDriver.tap(AppDriver.row(suits.mRecyclerView, 1)); // below the list's hint
        BelsaFenDetailActivity detail = app.next(BelsaFenDetailActivity.class);
        assertNotNull(detail);
        // The detail's operator button, which both suit tests tap and then read.
        return detail.findViewById(R.id.gift_suit_operator_btn);
    }

    /**
     * Adds suit 5 to the server with the given gifts. The fixed id makes the claim key me.uid +
     * "/5". The gift list decides completeness: {11} is complete once gift 11 is given, while {11,
     * 12} stays incomplete because gift 12 is never given.
     */
    private void addSuit(Long... giftIds) {
        localserver.GiftWallState.Suit suit = new localserver.GiftWallState.Suit();
        suit.id = 5;
        suit.name = "Lovers";
        suit.rewardName = "Frame";
        suit.giftIds.addAll(Arrays.asList(giftIds));
        server.state.giftWall.suits.add(suit);
    }

    @Test
    public void completeSuitRewardIsReceived() {
        addSuit(11L);
        // One gift 11 sent to me from the uid just above mine; arguments are sender, receiver,
        // gift id, count, as in wallShowsTheReceivedGiftsWithTheirCounts.
        server.state.giftWall.give(me.uid + 1, me.uid, 11, 1);
        GiftWallActivity wall = openWall();
        assertEquals("1 /1", stat(wall, 0)); // received gifts of the wall's gifts
        assertEquals("1 /1", stat(wall, 4)); // complete suits
        TextView button = openFirstSuit(wall);
        AppDriver.tap(button);
        String received = button.getContext().getString(R.string.txt_gift_rewards_received);
        // The claim answer comes back asynchronously, so the test polls until the button reads the
        // received text instead of checking right after the tap.
        assertTrue(AppDriver.waitUntil(() -> received.contentEquals(button.getText()), 10));
        // Claims are stored as "uid/suitId", so for uid 100 this looks for "100/5".
        assertTrue(server.state.giftWall.claimed.contains(me.uid + "/5"));
    }

    @Test
    public void incompleteSuitClickIsIgnored() {
        addSuit(11L, 12L);
        server.state.giftWall.give(me.uid + 1, me.uid, 11, 1);
        TextView button = openFirstSuit(openWall());
        // Snapshot of the label before the tap, compared afterwards to show that the tap changed
        // nothing.
        CharSequence before = button.getText().toString();
        AppDriver.tap(button);
        // The condition is never true, so this only lets one wait period pass, giving a late
        // server answer time to arrive before the checks.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(before, button.getText().toString());
        assertTrue(server.state.giftWall.claimed.isEmpty());
    }

    /**
     * The adapter's element type cannot be checked at run time, hence the unchecked cast to an
     * adapter of GiftItemBean.
     */
    @SuppressWarnings("unchecked")
    private static List<GiftItemBean> shownGifts(GiftWallActivity wall) {
        // Returns the data of the first GiftWallFragment2 that already has a view, whose root is
        // the list. It returns null until one has been created, which the caller's wait treats as
        // "not yet".
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftWallFragment2 && f.getView() != null) {
                return ((BaseQuickAdapter<GiftItemBean, ?>) ((RecyclerView) f.getView()).getAdapter()).getData();
            }
        }
        return null;
    }

    @Test
    public void wallShowsTheReceivedGiftsWithTheirCounts() {
        // A sender with a phone built from the account count: with 5 accounts it is "1380000" +
        // 3005 = "13800003005". The number grows with each new account, so a second call against
        // the same server gets another phone.
        ServerState.Account peer = server.state.createAccount("1380000" + (3000 + server.state.accounts.size()));
        server.state.giftWall.give(peer.uid, me.uid, 11, 3);
        AppRouter.INSTANCE.openPrinoLia(me.uid, 0, "");
        GiftWallActivity wall = app.openNext(GiftWallActivity.class);
        assertNotNull(wall);
        // shownGifts is called twice because the first call may still return null; the second runs
        // only once the list exists.
        assertTrue(AppDriver.waitUntil(() -> shownGifts(wall) != null && !shownGifts(wall).isEmpty(), 10));
        GiftItemBean rose = shownGifts(wall).get(0);
        assertEquals("Rose", rose.getName());
        // 3 matches the count passed to give above.
        assertEquals(3, rose.getReceive_gift_num());
        assertEquals(View.GONE, wall.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void unknownUserShowsTheEmptyView() {
        // A uid the server holds no wall for.
        AppRouter.INSTANCE.openPrinoLia(987654321L, 0, "");
        GiftWallActivity wall = app.openNext(GiftWallActivity.class);
        assertNotNull(wall);
        assertTrue(AppDriver.waitUntil(() -> wall.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10));
        // Besides the empty view, the loading view must be gone, so the screen does not show both
        // at once.
        assertEquals(View.GONE, wall.findViewById(R.id.load_View).getVisibility());
    }
}
