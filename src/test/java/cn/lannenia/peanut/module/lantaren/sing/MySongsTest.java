/*
 * Robolectric tests for a user's song list against a shared LocalServer started once for the
 * class. Each test first seeds songs, and sometimes a diamond balance, in server.state. It then
 * walks the UI down nested fragment managers to the list fragment and checks the rows shown. The
 * pick test goes on to compare server.state.sing picks and the wallet after sending. Setup and
 * teardown match the other room tests: privacy flag, end lives, log in, close the room driver.
 */
package cn.lannenia.peanut.module.lantaren.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.lantaren.sing.SingSelectDialog2;
import app.lantaren.sing.UserSingListFragment;
import app.notice.filter.AppPrefs;
import app.deeplink.AppRouter;
import app.userprofile.UserProfileDialog;
import app.userprofile.UserProfileFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * A user's songs: the profile page's song tab lists them; on a seated singer's profile card in a room a listener
 * picks up to three of them (SingSelectDialog2 with its song list SingChooseFragment) and pays the song-pick gift.
 */
@RunWith(RobolectricTestRunner.class)
public class MySongsTest {

    private static final String PHONE = "13800000772";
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
        me = AppDriver.account(server, PHONE, "Sue");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }


    @Test
    public void profileSongTabListsMySongs() {
        // Songs are added in this order, and the list shows "晴天" first.
        server.state.sing.addSong(me.uid, "晴天");
        server.state.sing.addSong(me.uid, "稻香");
        // The profile opens through the app router, and the resulting activity is taken with
        // app.next.
        AppRouter.INSTANCE.openUserInfo(me.uid);
        UserProfileActivity screen = app.next(UserProfileActivity.class);
        assertNotNull(screen);
        AtomicReference<UserProfileFragment> page = new AtomicReference<>();
        // The profile fragment sits in the child fragment manager of one of the activity's top
        // fragments, so both levels are searched on each poll. The wait ends only once its pager
        // has an adapter.
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment child : host.getChildFragmentManager().getFragments()) {
                    if (child instanceof UserProfileFragment && child.getView() != null) {
                        page.set((UserProfileFragment) child);
                    }
                }
            }
            return page.get() != null && ((ViewPager) page.get().requireView().findViewById(R.id.view_pager))
                    .getAdapter() != null;
        }, 10));
        ViewPager pager = page.get().requireView().findViewById(R.id.view_pager);
        // The pager has four pages, and the song tab is index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        UserSingListFragment songs = AppDriver.shown(page.get().getChildFragmentManager(), UserSingListFragment.class);
        assertNotNull(songs);
        assertTrue(AppDriver.waitUntil(() -> songs.getData().size() == 2, 10));
        assertEquals("晴天", songs.getData().get(0).getTitle());
        assertEquals(screen.getString(R.string.txt_mine_sing_list),
                ((TextView) songs.requireView().findViewById(R.id.sing_title_tv)).getText().toString());
    }

    @Test
    public void profileCardPicksAtMostThreeSongs() throws Exception {
        ServerState.Account host = AppDriver.otherUser(server, "Host");
        ServerState.Account kim = AppDriver.otherUser(server, "Kim");
        // Kim gets four songs so the list can hold more rows than the three allowed picks.
        for (String title : new String[]{"晴天", "稻香", "七里香", "夜曲"}) {
            server.state.sing.addSong(kim.uid, title);
        }
        // The buyer starts with 100 diamonds, so the drop checked at the end shows the price of
        // three picks.
        server.state.pay.wallet(me.uid).diamond = 100;
        VoiceRoomState.Room room = roomDriver.living(host, "Sing Room", "SING");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        // The song room's seat grid has nine seats, and the test waits for them before seating
        // Kim.
        assertTrue(AppDriver.waitUntil(() -> screen.getSeatAdapter().getData().size() == 9, 10));
        roomDriver.takeSeat(screen, kim, 3);

        // The seat grid is the first child of the seat area, and grid row 3 is the seat Kim took.
        RecyclerView grid = (RecyclerView) screen.binding.seatAreaFl.getChildAt(0);
        AppDriver.tap(AppDriver.row(grid, 3).findViewById(R.id.iv_avatar));
        AtomicReference<UserProfileDialog> card = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            // The profile card is found by its class name used as the fragment tag. The test polls
            // until the singer entry is visible, which happens only for a user who has songs.
            card.set((UserProfileDialog) screen.getSupportFragmentManager().findFragmentByTag(UserProfileDialog.class.getName()));
            return card.get() != null && card.get().getView() != null
                    && card.get().mBinding.singerGroupView.getVisibility() == View.VISIBLE;
        }, 10));
        AppDriver.tap(card.get().mBinding.singerGroupView);
        // The pick dialog lives in the card's child fragment manager, and the song list in the
        // pick dialog's.
        SingSelectDialog2 pickDialog = AppDriver.shown(card.get().getChildFragmentManager(), SingSelectDialog2.class);
        assertNotNull(pickDialog);
        SingChooseFragment songs = AppDriver.shown(pickDialog.getChildFragmentManager(), SingChooseFragment.class);
        assertNotNull(songs);
        // the free song and Kim's four
        assertTrue(AppDriver.waitUntil(() -> songs.getData().size() == 5, 10));
        // Rows 1 to 3 are picked, skipping row 0, the free song. The short wait after each tap
        // lets it take effect before the next.
        for (int i = 1; i <= 3; i++) {
            AppDriver.tap(AppDriver.row(songs.mRecyclerView, i).findViewById(R.id.icon_pick));
            AppDriver.waitUntil(() -> false, 1);
        }
        // A fourth pick is refused with the maximum-songs toast.
        AppDriver.tap(AppDriver.row(songs.mRecyclerView, 4).findViewById(R.id.icon_pick));
        assertEquals(screen.getString(R.string.max_sing_tip), ShadowToast.getTextOfLatestToast());

        AppDriver.tap(pickDialog.requireView().findViewById(R.id.send_button));
        // Three picks are recorded, the first for row 1's "晴天" sung by Kim.
        assertTrue(AppDriver.waitUntil(() -> server.state.sing.picks(room.id).size() == 3, 10));
        assertEquals("晴天", server.state.sing.picks(room.id).get(0).title);
        assertEquals(kim.uid, server.state.sing.picks(room.id).get(0).singerUid);
        // 100 - 70 = 30 diamonds for three picks, the same 10 per pick that RoomSingTest sees for
        // one.
        assertEquals(70, server.state.pay.wallet(me.uid).diamond);
    }
}
