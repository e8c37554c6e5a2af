/*
 * Drives the one-to-one chat's gift panel against a local server under Robolectric and checks the
 * results on both sides. Each test starts with an account that mutually follows a second user,
 * logs in and loads the gift catalogue. It then opens the chat by its route and opens the panel
 * with the chat's gift button. The server state is set before each action and read after it:
 * diamond balances, the gift tab and the receiver's wall counts. The IM's message list is scanned
 * newest-first for the gift message. The server is shared by the whole class, so close puts back
 * the gift tab that one test empties.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chat3.SingleChatFragment;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Gifts sent from the one-to-one chat's gift panel: diamonds taken, the receiver's gift message and gift wall, and
 * the panel's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    private static final String PHONE = "13800000081";
    private static final long ROSE = 101;
    /**
     * Static and started once in startServer, so every test of the class shares its state; a test
     * that changes that state must undo it in close.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Reassigned by logInWithAFriend before each test, so each test gets a fresh pair of accounts.
     */
    private ServerState.Account me;
    private ServerState.Account peer;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page with a friend, and loads the init info (the gift catalogue) as the splash does. */
    @Before
    public void logInWithAFriend() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        peer = AppDriver.otherUser(server, "Bob");
        // Both follow directions are set, which makes the two accounts friends before the chat is
        // opened.
        server.state.relations.follow(me.uid, peer.uid);
        server.state.relations.follow(peer.uid, me.uid);
        app.logIn(PHONE);
        // Runs after app.logIn, so the catalogue is loaded for the logged-in account; ROSE is the
        // gift the tests expect to find first in the tab.
        AppDriver.loadGifts(ROSE);
    }

    @After
    public void close() {
        // sendWithoutAGiftAsksForOne empties the tab, and the shared server would keep it empty
        // for later tests, so the tab is refilled with every gift id in the catalogue.
        server.state.gift.tab.clear();
        server.state.gift.tab.addAll(server.state.gift.gifts.keySet());
        app.closeAll();
    }

    private SingleChatFragment openChat() {
        // The route's bundle carries the peer's name and uid; openNext then returns the activity
        // that this navigation started.
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle("Bob", "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        // chatInfo is filled after the chat's data loads, and tests that tap chat buttons before
        // then would find no panel to act on.
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return (SingleChatFragment) chat.getChatFragment();
    }

    /** Taps the input panel's gift button; the panel opens with the server's tabs and wallet. */
    private static GiftSendDialog openGiftPanel(SingleChatFragment fragment) {
        AppDriver.tap(fragment.requireView().findViewById(R.id.btn_gift));
        // The dialog can appear before its server data arrives, so the wait also requires
        // giftCombine to be filled, meaning the tabs and wallet have been loaded.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ((GiftSendDialog) ShadowDialog.getLatestDialog()).giftCombine != null, 10));
        return (GiftSendDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void giftIsPaidForAndReachesThePeerAndItsWall() {
        // 500 diamonds is enough for ten roses at 10 each; after that send the balance should be
        // 500 − 100 = 400.
        server.state.gift.setDiamonds(me.uid, 500);
        GiftSendDialog panel = openGiftPanel(openChat());
        // the first gift of the tab (a rose, 10 diamonds) is picked
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == ROSE, 5));
        assertEquals("500", panel.binding.tvDiamondCount.getText().toString());

        // 10 of them, from the count list
        AppDriver.tap(panel.binding.sendCountTv);
        PopupWindow counts = latestPopup();
        // The count list lives in a popup, and its rows are only laid out after the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        View ten = findText(counts.getContentView(), "10");
        // The "10" label may not be clickable itself, so the loop climbs the parents until it
        // reaches the view with a click listener, which is the whole row.
        while (!ten.hasOnClickListeners()) {
            ten = (View) ten.getParent();
        }
        AppDriver.tap(ten);
        assertEquals("10", panel.binding.sendCountTv.getText().toString());
        AppDriver.tap(panel.binding.tvSend);

        // 10 × 10 diamonds for the one receiver; the panel shows the new balance
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 400, 10));
        assertTrue(AppDriver.waitUntil(() -> "400".contentEquals(panel.binding.tvDiamondCount.getText()), 5));
        // The receiver's wall counts each gift sent, so 10 roses give a count of 10.
        assertEquals(10, server.state.gift.wallCount(peer.uid, ROSE));

        // the gift message goes to the peer, whose client reads it through the custom attachment parser
        assertTrue(AppDriver.waitUntil(() -> giftTo(peer) != null && giftTo(peer).getStatus() == MsgStatusEnum.success, 10));
        // The observer only collects messages pushed to this client; it is added before the peer
        // logs in so that nothing is missed.
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(peer.uid), "token"));
        // the peer's client opens its messages
        NIMClient.getService(MsgService.class).queryLastMessage(String.valueOf(me.uid), SessionTypeEnum.P2P);
        AppDriver.waitUntil(() -> !received.isEmpty(), 3);
        // The observer is removed before the asserts, so that a failure cannot leave it listening
        // for later tests.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals(1, received.size());
        // The casts only succeed if the custom attachment parser produced a CommandAttachment
        // wrapping GiftAttachment data; any other type fails the test with a ClassCastException.
        GiftAttachment gift = (GiftAttachment) ((CommandAttachment) received.get(0).getAttachment()).getData();
        assertEquals(ROSE, gift.getGift().getId());
        assertEquals(10, gift.getGift().getGiftNum());
        assertEquals(String.valueOf(me.uid), received.get(0).getFromAccount());
    }

    @Test
    public void sendWithoutAGiftAsksForOne() {
        // With the tab empty the panel has no gift to select, so a tap on Send has nothing to pay
        // for.
        server.state.gift.tab.clear();
        server.state.gift.setDiamonds(me.uid, 500);
        GiftSendDialog panel = openGiftPanel(openChat());
        AppDriver.tap(panel.binding.tvSend);
        assertEquals(panel.getContext().getString(R.string.txt_select_gift), ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this waits the full period, giving any request that was
        // started time to reach the server before the balance is checked.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(500, server.state.gift.diamonds(me.uid));
        assertEquals(null, giftTo(peer));
    }

    @Test
    public void tooFewDiamondsOpensTheRechargeSheet() {
        // 5 diamonds is less than the 10 one rose costs, so sending must be refused.
        server.state.gift.setDiamonds(me.uid, 5);
        SingleChatFragment fragment = openChat();
        GiftSendDialog panel = openGiftPanel(fragment);
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == ROSE, 5));
        AppDriver.tap(panel.binding.tvSend);
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        // The recharge sheet is a fragment added under its class name as the tag.
        assertTrue(AppDriver.waitUntil(() -> chat.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null, 10));
        assertEquals(chat.getString(R.string.diamond_not_enough_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.state.gift.diamonds(me.uid));
        assertEquals(0, server.state.gift.wallCount(peer.uid, ROSE));
        assertEquals(null, giftTo(peer));
    }

    /** The IM's last gift message to the peer, or null. */
    private static IMMessage giftTo(ServerState.Account peer) {
        // Walks from the newest message back, so the most recent gift to the peer is returned. A
        // match needs the session id to equal the peer's uid and the attachment to wrap
        // GiftAttachment data.
        for (int i = NimCore.messages.size() - 1; i >= 0; i--) {
            IMMessage message = NimCore.messages.get(i);
            if (String.valueOf(peer.uid).equals(message.getSessionId()) && message.getAttachment() instanceof CommandAttachment
                    && ((CommandAttachment) message.getAttachment()).getData() instanceof GiftAttachment) {
                return message;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View findText(View view, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // given string exactly; it returns null when no view in the tree matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
