package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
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

import app.lantaren.dialog.ShareDialog;
import app.notice.filter.AppPrefs;
import app.share.ShareSelectFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * Sharing a voice room from its share dialog (the settings panel's share item opens it): to a friend in the app,
 * whose chat then shows the room's card, and a second tap on a platform while its share card is still being fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomShareTest {

    private static final String PHONE = "13800000111";
    private static final String FRIEND_PHONE = "13800000112";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account host;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = account(PHONE, "Ann");
        host = AppDriver.otherUser(server, "Host");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        roomDriver.close();
    }

    private ServerState.Account account(String phone, String nickname) {
        ServerState.Account account = AppDriver.account(server, phone, nickname);
        return account;
    }

    /** Enters the host's living room through the app's room route, as RoomSeatTest does. */
    private VoiceRoomActivity enter(String name) {
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(host.uid, name, "FUN");
        VoiceRoomActivity screen = roomDriver.enter(main, room, me);
        return screen;
    }

    /** Opens the share dialog as the settings panel's share item does, laid out in its window. */
    private static ShareDialog openShare(VoiceRoomActivity room) {
        ShareDialog.Companion.show4(room.getSupportFragmentManager());
        AppDriver.waitUntil(() -> false, 1);
        ShareDialog share = (ShareDialog) room.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getName());
        assertNotNull(share);
        layOut(share.requireView());
        return share;
    }

    /** Lays the screen that holds view out in its window, as the system does after a change. */
    private static void layOut(View view) {
        view.getRootView().requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The dialog's page of the list type, once its list holds the friend. */
    private static ShareSelectFragment page(ShareDialog share, String type, long friendUid) {
        AtomicReference<ShareSelectFragment> found = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            layOut(share.requireView());
            for (Fragment fragment : share.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ShareSelectFragment && fragment.getArguments() != null
                        && type.equals(fragment.getArguments().getString("SHARE_LIST_TYPE"))
                        && indexOfFriend(((ShareSelectFragment) fragment).getData(), friendUid) >= 0) {
                    found.set((ShareSelectFragment) fragment);
                }
            }
            return found.get() != null;
        }, 10));
        return found.get();
    }

    private static int indexOfFriend(List<Object> rows, long uid) {
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i) instanceof FriendBean && ((FriendBean) rows.get(i)).uid == uid) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void roomSharedToAFriendShowsInTheFriendsChat() {
        ServerState.Account friend = account(FRIEND_PHONE, "Bob");
        server.state.relations.follow(me.uid, friend.uid);
        server.state.relations.follow(friend.uid, me.uid);
        VoiceRoomActivity room = enter("Night owls");
        long roomId = CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId();

        // the friends' page lists Bob; tapping his share button sends him the room's card
        ShareDialog share = openShare(room);
        ShareSelectFragment friends = page(share, "FRIEND", friend.uid);
        int position = indexOfFriend(friends.getData(), friend.uid)
                + ((BaseQuickAdapter<?, ?>) friends.getRecyclerView().getAdapter()).getHeaderLayoutCount();
        AppDriver.tap(((android.view.ViewGroup) share.requireView().findViewById(R.id.title_container)).getChildAt(1));
        AppDriver.frames(share.requireView());
        AppDriver.tap(AppDriver.row(friends.getRecyclerView(), position).findViewById(R.id.share_tv));
        String bob = String.valueOf(friend.uid);
        assertTrue(AppDriver.waitUntil(() -> {
            for (NIMMessage message : NimCore.messages) {
                if (bob.equals(message.getSessionId()) && message.getMsgType() == MsgTypeEnum.custom) {
                    return true;
                }
            }
            return false;
        }, 10));
        CurrentVoiceRoomManager.Companion.getInstance().leaveRoom(false, true);

        // Bob logs in on this phone; his chat with Ann shows the card of the room
        AppDriver.ChatCard<ShareVoiceRoomAttachment> card = app.cardFrom(me, FRIEND_PHONE, ShareVoiceRoomAttachment.class);
        assertEquals(roomId, card.bean.voice_room_id);
        assertTrue(AppDriver.shows(card.row, "Night owls"));
    }

    @Test
    public void secondTapWhileSharingSaysSharing() throws Exception {
        VoiceRoomActivity room = enter("Early birds");
        ShareDialog share = openShare(room);
        View weixin = share.requireView().findViewById(R.id.share_weixin_iv);
        // the card comes over a phone's network after the second tap: the local server answers within the time the
        // driver's checks of that tap take, so the test holds the server's state until then, as a slow network would
        synchronized (server.state) {
            AppDriver.tap(weixin);
            AppDriver.tap(weixin);
            assertEquals(room.getString(R.string.txt_shareing), ShadowToast.getTextOfLatestToast());
        }
    }
}
