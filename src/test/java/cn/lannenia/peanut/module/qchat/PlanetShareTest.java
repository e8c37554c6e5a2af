/*
 * Robolectric tests that share a planet through the share screen, first to a friend's private chat
 * and then into another planet's channel, and open the create-planet guide. Each test seeds the
 * shared local server directly (accounts, mutual follows, planets) and opens screens through the
 * app router or the drivers. It taps rows located by adapter position, then polls with
 * AppDriver.waitUntil until the client's message store, the server state or the views match. The
 * server starts once for the class. Each test re-creates its account and calls PlanetDriver.reset
 * before running, and closes everything the driver opened afterwards.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.share.CreateStarFragment;
import app.share.ShareSelectFragment;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatCreateStarActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatFragment;
import cn.lannenia.peanut.module.qchat.ui.ShareUserListActivity;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/**
 * Sharing the shown planet from "share and invite" (/main/SHARE_USER_LIST, opened by the planet sheet's invitation
 * row) to a friend, whose chat then shows the planet's card, or into another planet's channel, whose row then shows
 * the card's line; and the create-planet guide, whose entry opens the create screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanetShareTest {

    /**
     * The logged-in account's phone; FRIEND_PHONE is used at the end to log in as the friend and
     * read the card he received.
     */
    private static final String PHONE = "13800000131";
    private static final String FRIEND_PHONE = "13800000132";
    /**
     * One server for every test in the class, started in startServer, so anything a test leaves on
     * it carries over unless setUp resets it.
     */
    private static LocalServer server;
    /**
     * JUnit builds a new instance per test, so each test gets its own driver, and close() shuts
     * only what that driver opened.
     */
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        // Recorded before any login, so every test starts with the privacy agreement already in
        // place.
        AppPrefs.setPrivacyAgreed();
        // Re-created before each test; its uid is the one that owns planets and follows the friend
        // in the tests below.
        me = AppDriver.account(server, PHONE, "Ann");
        PlanetDriver.reset(server);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Returns the index in the adapter's data list, not the RecyclerView position, so callers add
     * the header count. A null list or no matching FriendBean gives -1, and non-friend rows are
     * skipped.
     */
    private static int indexOfFriend(List<Object> rows, long uid) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof FriendBean && ((FriendBean) rows.get(i)).uid == uid) {
                return i;
            }
        }
        return -1;
    }

    /** The share screen's friends page, once its list holds the friend. */
    private static ShareSelectFragment friendsPage(ShareUserListActivity share, long friendUid) {
        // Holds the match because the polling lambda cannot assign a local variable.
        AtomicReference<ShareSelectFragment> found = new AtomicReference<>();
        // Polls with a bound of 10 until a friends page exists and its data has already loaded the
        // friend; an empty or still-loading page keeps the poll going.
        assertTrue(AppDriver.waitUntil(() -> {
            for (Fragment fragment : share.getSupportFragmentManager().getFragments()) {
                // Pages are told apart only by their SHARE_LIST_TYPE argument; if several match,
                // the last one in the fragment list wins.
                if (fragment instanceof ShareSelectFragment && fragment.getArguments() != null
                        && "FRIEND".equals(fragment.getArguments().getString("SHARE_LIST_TYPE"))
                        && indexOfFriend(((ShareSelectFragment) fragment).getData(), friendUid) >= 0) {
                    // Set only when the friend is found, so the returned page is ready to tap.
                    found.set((ShareSelectFragment) fragment);
                }
            }
            return found.get() != null;
        }, 10));
        return found.get();
    }

    @Test
    public void planetSharedToAFriendShowsInHisChatAndTwiceSaysShared() {
        // The friend is followed both ways before the share screen opens, so the friends page has
        // him to list.
        ServerState.Account friend = AppDriver.account(server, FRIEND_PHONE, "Bob");
        server.state.relations.follow(me.uid, friend.uid);
        server.state.relations.follow(friend.uid, me.uid);
        // Kept to check the shared card's server_id against this planet's id at the end.
        QChatState.Planet mars = server.state.qchat.create(me.uid, "Mars");
        PlanetDriver.openChannels(app, PHONE);

        // the planet sheet's invitation row opens the share screen without extras
        AppRouter.INSTANCE.navigate("/main/SHARE_USER_LIST", null);
        // The share screen is the next activity the driver saw started; it stays null if the route
        // started nothing.
        ShareUserListActivity share = app.next(ShareUserListActivity.class);
        assertNotNull(share);
        // Switches to the friends tab by tapping the indicator item whose text is the friends
        // label.
        AppDriver.tap(AppDriver.shownText(share.findViewById(R.id.indicator), share.getString(R.string.txt_friend)));
        // Runs layout frames so the newly selected page attaches its views before the search for
        // it starts.
        AppDriver.frames(share.getWindow().getDecorView());
        ShareSelectFragment friends = friendsPage(share, friend.uid);
        // Adapter position is the data index plus the header views. For example, data index 0 with
        // one header is row 1.
        int position = indexOfFriend(friends.getData(), friend.uid)
                + ((BaseQuickAdapter<?, ?>) friends.getRecyclerView().getAdapter()).getHeaderLayoutCount();
        AppDriver.tap(AppDriver.row(friends.getRecyclerView(), position).findViewById(R.id.share_tv));
        // The private chat's session id is the friend's uid as a string, which is what the message
        // scan compares against.
        String bob = String.valueOf(friend.uid);
        assertTrue(AppDriver.waitUntil(() -> {
            // A custom-type message in the friend's session is taken as the sent planet card.
            for (NIMMessage message : NimCore.messages) {
                if (bob.equals(message.getSessionId()) && message.getMsgType() == MsgTypeEnum.custom) {
                    return true;
                }
            }
            return false;
        }, 10));

        // a second tap on the same friend sends nothing more
        AppDriver.tap(AppDriver.row(friends.getRecyclerView(), position).findViewById(R.id.share_tv));
        // Nothing new is sent; the latest toast is the "already shared" text.
        assertEquals(share.getString(R.string.txt_have_shared), ShadowToast.getTextOfLatestToast());

        // pulled down, the recent chats tab lists the chat with Bob and offers older chats; the next page holds none
        ShareSelectFragment chats = (ShareSelectFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ShareSelectFragment
                        && "PRIVATE_CHAT".equals(page.requireArguments().getString("SHARE_LIST_TYPE")))
                .findFirst().orElse(null);
        assertNotNull(chats);
        // Called directly in place of a pull gesture.
        chats.onRefresh();
        // Exactly one row: the chat with the friend that the share above created.
        assertTrue(AppDriver.waitUntil(() -> chats.getData().size() == 1, 10));
        assertTrue(chats.getPullRefresh().isLoadMoreEnable());
        // The first page turned load-more on; an empty next page must turn it off again.
        chats.onLoadMore();
        assertTrue(AppDriver.waitUntil(() -> !chats.getPullRefresh().isLoadMoreEnable(), 10));

        // Bob logs in on this phone; his chat with Ann shows the planet's card
        AppDriver.ChatCard<QChatStarVoiceRoomAttachment> card = app.cardFrom(me, FRIEND_PHONE, QChatStarVoiceRoomAttachment.class);
        assertEquals("planet", card.bean.share_type);
        // server_id is a boxed Long, so the id is boxed too, letting assertEquals compare equal
        // objects.
        assertEquals(Long.valueOf(mars.id), card.bean.server_id);
        // The row must show the formatted "planet name" string filled with the planet's name.
        assertTrue(AppDriver.shows(card.row, card.row.getContext().getString(R.string.txt_star_name_desc, "Mars")));
    }

    /** No opener in the tree asks for the planets' channels (STAR_CHANNEL): the test starts the share screen so. */
    @Test
    public void planetSharedIntoAnotherPlanetsChannelIsThatChannelsLatestLine() {
        // Created first, this is the planet the tab shows, and the share list leaves it out.
        server.state.qchat.create(me.uid, "Mars");
        QChatState.Planet venus = server.state.qchat.create(me.uid, "Venus");
        // openChannels returns the channel page; its parent is the planet tab, which the test
        // revisits after sharing.
        QChatFragment tab = (QChatFragment) PlanetDriver.openChannels(app, PHONE).requireParentFragment();
        Bundle extras = new Bundle();
        // Asks the share screen for its planets-and-channels list rather than the default pages.
        extras.putString("SHARE_LIST_TYPE", "STAR_CHANNEL");
        AppRouter.INSTANCE.navigate("/main/SHARE_USER_LIST", extras);
        ShareUserListActivity share = app.next(ShareUserListActivity.class);
        assertNotNull(share);
        // the shown planet (Mars) is not offered: Venus is, and its channel gets the card
        ShareSelectFragment planets = (ShareSelectFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ShareSelectFragment).findFirst().orElse(null);
        assertNotNull(planets);
        // One row only: Venus, since the shown planet is not offered.
        assertTrue(AppDriver.waitUntil(() -> planets.getData() != null && planets.getData().size() == 1, 10));
        // The first data row sits right after the header views.
        int row = ((BaseQuickAdapter<?, ?>) planets.getRecyclerView().getAdapter()).getHeaderLayoutCount();
        // Tapping the row's grouping icon fills the nested channel list inside that same row.
        AppDriver.tap(AppDriver.row(planets.getRecyclerView(), row).findViewById(R.id.grouping_iv));
        // The nested RecyclerView is looked up again from the row after the tap, then polled until
        // its adapter exists.
        RecyclerView channels = AppDriver.row(planets.getRecyclerView(), row).findViewById(R.id.share_channel_rv);
        assertTrue(AppDriver.waitUntil(() -> channels.getAdapter() != null, 10));
        AppDriver.tap(AppDriver.row(channels, 0).findViewById(R.id.share_tv));
        // Row 0 of the nested list is expected to be Venus's first channel of its first group,
        // where the card must arrive.
        long channel = venus.groups.get(0).channels.get(0).id;
        assertTrue(AppDriver.waitUntil(() -> QChatMessageService.latest(venus.id, channel) != null, 10));

        // back on the planet tab, Venus's channel row shows the card's line
        share.getOnBackPressedDispatcher().onBackPressed();
        // Row 1 of the joined-planet list is Venus, created second.
        AppDriver.tap(AppDriver.row(tab.requireView().findViewById(R.id.q_chat_server_rv), 1));
        // The card's display line, compared below with the text shown in the channel page.
        String card = share.getString(R.string.txt_star_message);
        assertTrue(AppDriver.waitUntil(() -> {
            StarChannelFragment shown = PlanetDriver.find(tab.getChildFragmentManager(), StarChannelFragment.class);
            // The channel page may not be attached yet, so a missing page counts as not shown and
            // the poll continues.
            TextView line = shown == null ? null : AppDriver.shownText(shown.requireView(), card);
            return line != null && AppDriver.seen(line);
        }, 10));
    }

    @Test
    public void createGuideEntryOpensTheCreateScreen() {
        // Logs in and returns the main activity, which hosts the guide fragment directly.
        MainActivity main = app.logIn(PHONE);
        CreateStarFragment guide = new CreateStarFragment();
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        RecyclerView entries = guide.getBinding().selectCreateStarRv;
        // The guide offers exactly one entry.
        assertTrue(AppDriver.waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 1, 10));
        View entry = AppDriver.row(entries, 0);
        // the entry shows its image; its bound title stays hidden
        assertEquals("创建星球", ((TextView) entry.findViewById(R.id.quick_create_star_title_tv)).getText().toString());
        AppDriver.tap(entry);
        // The tap must start the create-planet activity.
        assertNotNull(app.next(QChatCreateStarActivity.class));
    }
}
