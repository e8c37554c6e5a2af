package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lantaren.pkrank.WelraLixRankFragment;
import app.notice.filter.AppPrefs;
import app.pk.dialog.PkGameListDialog;
import app.pk.dialog.PridaTecFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.threedpk.adapter.WelraLixRankAdapter;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The 3D PK rank lists (dbeat://live/pk_disco/enter, PridaTecFragment's title ▸ PkGameListDialog): the room's players
 * by points (the top three above the list) and the record with the matched room's players.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDPkRankTest {

    private static final String PHONE = "13800001314";
    private static final String LINK = "dbeat://live/pk_disco/enter";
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
        server.state.welraLix.scores.clear();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        server.state.roomMatch.matched.clear();
        roomDriver.close();
    }

    /** Opens the 3D PK panel and its rank lists; answers the page of rankType. */
    private static WelraLixRankFragment rankPage(LantaRenActivity room, int rankType) throws Exception {
        RoomDiscoTest.tapPlayItem(room, LINK);
        PridaTecFragment pk = AppDriver.shown(room, PridaTecFragment.class);
        assertNotNull(pk);
        pk.requireView().findViewById(R.id.roomPK3DTitleIv).performClick();
        PkGameListDialog ranks = AppDriver.shown(room, PkGameListDialog.class);
        assertNotNull(ranks);
        ((ViewPager) ranks.requireView().findViewById(R.id.gameViewPager)).setCurrentItem(rankType, false);
        assertTrue(AppDriver.waitUntil(() -> page(ranks, rankType) != null, 10));
        return page(ranks, rankType);
    }

    private static WelraLixRankFragment page(PkGameListDialog ranks, int rankType) {
        for (Fragment fragment : ranks.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WelraLixRankFragment && fragment.isResumed()
                    && ((WelraLixRankFragment) fragment).getRankType() == rankType) {
                return (WelraLixRankFragment) fragment;
            }
        }
        return null;
    }

    private static String text(WelraLixRankFragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static WelraLixRankAdapter list(WelraLixRankFragment page) {
        return (WelraLixRankAdapter) ((RecyclerView) page.requireView().findViewById(R.id.welraLixRankRv)).getAdapter();
    }

    @Test
    public void hostSeesTheRoomsPlayersByPoints() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        ServerState.Account cid = AppDriver.otherUser(server, "Cid");
        ServerState.Account dan = AppDriver.otherUser(server, "Dan");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        server.state.welraLix.addScore(mine.id, me.uid, 50, 1);
        server.state.welraLix.addScore(mine.id, bob.uid, 90, 2);
        server.state.welraLix.addScore(mine.id, cid.uid, 70, 1);
        server.state.welraLix.addScore(mine.id, dan.uid, 10, 0);
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        WelraLixRankFragment page = rankPage(room, 0);
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(page, R.id.firstNameTxt)), 10));
        assertEquals("Cid", text(page, R.id.secondNameTxt));
        assertEquals("Ann", text(page, R.id.thirdNameTxt));
        assertEquals(room.getString(R.string.txt_room_3d_pk_seat_contribution_point, 90L), text(page, R.id.firstRecordTxt));
        assertEquals(1, list(page).getData().size());
        assertEquals("Dan", list(page).getData().get(0).getNick_name());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.rankEmptyView).getVisibility());
    }

    @Test
    public void theRecordAlsoListsTheMatchedRoomsPlayers() throws Exception {
        ServerState.Account bob = AppDriver.otherUser(server, "Bob");
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomState.Room mine = roomDriver.living(me, "Ann Room", "FUN");
        server.state.roomMatch.matched.put(mine.id, bobs.id);
        server.state.roomMatch.matched.put(bobs.id, mine.id);
        server.state.welraLix.addScore(mine.id, me.uid, 50, 3);
        server.state.welraLix.addScore(bobs.id, bob.uid, 80, 4);
        LantaRenActivity room = roomDriver.enterAsHost(main, mine, me);
        WelraLixRankFragment page = rankPage(room, 1);
        assertTrue(AppDriver.waitUntil(() -> "Bob".equals(text(page, R.id.firstNameTxt)), 10));
        assertEquals("Ann", text(page, R.id.secondNameTxt));
        assertEquals(room.getString(R.string.txt_room_3d_pk_seat_record, 4L), text(page, R.id.firstOtherTxt));
        assertEquals(View.GONE, page.requireView().findViewById(R.id.rankEmptyView).getVisibility());
    }
}
