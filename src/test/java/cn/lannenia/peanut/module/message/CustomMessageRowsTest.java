package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chat2.NimMessageHelper;
import app.chat3.SingleChatFragment;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.util.Md5Utils;
import bundles.ChatBundles;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.NewVoiceRoomInviteAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;
import cn.lannenia.im.custom.command.TrendAttachment;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.GiftBean;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Custom messages of the one-to-one chat: Ann sends each kind from her chat with Bob; Bob logs in on the app, opens
 * his chat with Ann and sees each one rebuilt as the same bean and drawn by its row.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageRowsTest {

    private static final String ANN = "13800000071";
    private static final String BOB = "13800000072";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void close() {
        app.closeAll();
    }

    private ServerState.Account account(String phone, String nickname) {
        ServerState.Account account = server.state.createAccount(phone);
        account.password = Md5Utils.md5String("password" + phone);
        account.nickname = nickname;
        account.complete = true;
        return account;
    }

    /** Logs in with the password on the phone login page, as the app does; the IM login follows. */
    private void logIn(String phone) {
        app.logIn(phone);
    }

    /** Opens the chat with the peer through its route and waits for chat/info. */
    private SingleChatFragment openChat(ServerState.Account peer) {
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle(peer.nickname, "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return (SingleChatFragment) chat.getChatFragment();
    }

    /** A kind of custom message: the bean Ann sends, the row Bob's list draws it with and a text that row shows. */
    private static final class Kind {
        final IAttachmentBean bean;
        final int peerRow;
        final String shows;

        Kind(IAttachmentBean bean, int peerRow, String shows) {
            this.bean = bean;
            this.peerRow = peerRow;
            this.shows = shows;
        }
    }

    private static List<Kind> kinds() {
        List<Kind> kinds = new ArrayList<>();
        kinds.add(new Kind(new PokeAttachment("Ann", "Bob"), 44, "Poke from Ann"));
        kinds.add(new Kind((TrendAttachment) JsonUtils.parseObject(
                "{\"trend\":{\"id\":7,\"uid\":1,\"content\":\"Sunset at the pier\",\"create_time\":1700000000000}}",
                TrendAttachment.class), 14, "Sunset at the pier"));
        NewVoiceRoomInviteAttachment invite = new NewVoiceRoomInviteAttachment();
        invite.voice_room_id = 31;
        invite.name = "Ann's karaoke";
        kinds.add(new Kind(invite, 63, "Ann's karaoke"));
        kinds.add(new Kind(new ShareVoiceRoomAttachment("Night owls", "5 online", "", 32, ""), 56, "Night owls"));
        kinds.add(new Kind(new QChatStarVoiceRoomAttachment("star", 0, "Planet Jazz", 9L, "Jazz", "120 members", ""),
                52, "Planet Jazz"));
        PrivacyImageAttachment unlock = new PrivacyImageAttachment();
        unlock.diamond_cost = 20;
        kinds.add(new Kind(unlock, 47, "Unlock photo cost 20"));
        GiftAttachment gift = new GiftAttachment();
        gift.setGift((GiftBean) JsonUtils.parseObject("{\"id\":5,\"name\":\"Rose\",\"gift_num\":3,\"icon\":\"\"}", GiftBean.class));
        kinds.add(new Kind(gift, 16, "Gift send 3 Rose"));
        ChatRoomRedPackageAttachment redPacket = new ChatRoomRedPackageAttachment();
        redPacket.rid = 11;
        redPacket.diamonds = 100;
        redPacket.title = "Happy new year";
        redPacket.status = "HAS_BEEN_SENT";
        kinds.add(new Kind(redPacket, 26, "Happy new year"));
        return kinds;
    }

    @Test
    public void eachKindIsRebuiltOnThePeerAndDrawnByItsRow() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account ann = account(ANN, "Ann");
        ServerState.Account bob = account(BOB, "Bob");
        server.state.relations.follow(ann.uid, bob.uid);
        server.state.relations.follow(bob.uid, ann.uid);
        List<Kind> kinds = kinds();

        // Ann sends each kind from her chat with Bob, as the chat screen sends its custom messages
        logIn(ANN);
        SingleChatFragment annChat = openChat(bob);
        for (Kind kind : kinds) {
            annChat.sendMessage(NimMessageHelper.createP2PCustomMessage(String.valueOf(bob.uid),
                    kind.bean.getDesc(true).toString(), kind.bean, 3), false, true, false);
        }
        assertTrue(AppDriver.waitUntil(() -> annChat.presenter.adapter.getData().size() >= kinds.size(), 10));

        // Bob's login replaces Ann's on this phone; his chat with Ann loads what she sent
        AuthService.loginOnOtherDevice(String.valueOf(ann.uid));
        assertTrue(AppDriver.waitUntil(() -> UserSession.getAcctk().isEmpty(), 5));
        app.closeAll();
        logIn(BOB);
        SingleChatFragment bobChat = openChat(ann);
        assertTrue(AppDriver.waitUntil(() -> bobChat.presenter.adapter.getData().size() >= kinds.size(), 10));

        BaseMessageListAdapter adapter = bobChat.presenter.adapter;
        for (Kind kind : kinds) {
            int position = positionOf(adapter.getData(), kind.bean.getClass());
            assertTrue(kind.bean.getMsgType() + " reached Bob", position >= 0);
            // the list draws the row: a holder of the row's view type, bound to the message
            position += adapter.getHeaderLayoutCount();
            DefaultViewHolder holder = adapter.createViewHolder(bobChat.presenter.recyclerView, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            assertEquals(kind.bean.getMsgType(), kind.peerRow, holder.getItemViewType());
            assertTrue(kind.bean.getMsgType() + " shows " + kind.shows, AppDriver.shows(holder.itemView, kind.shows));
        }
    }

    /** The position of the first row whose custom message was rebuilt as a bean of this class; -1 if none. */
    private static int positionOf(List<IMessageWrapper> rows, Class<?> beanClass) {
        for (int i = 0; i < rows.size(); i++) {
            IAttachmentBean bean = CommandAttachmentUtil.getCommand(rows.get(i));
            if (bean != null && bean.getClass() == beanClass) {
                return i;
            }
        }
        return -1;
    }
}
