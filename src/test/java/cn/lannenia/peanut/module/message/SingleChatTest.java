/*
 * Exercises the one-to-one chat screen against the shared local server and the IM library's
 * in-process state in NimCore. Before each test, an account logs in through the phone login page
 * with a peer that follows back, so the two start as friends. Each test opens the chat through the
 * /chat/single route and waits for chat info. It then sends text through the input panel and
 * checks the adapter rows, NimCore.messages, and the server's chat counters or toasts. Server-side
 * conditions such as forbidden words, the stranger limit, the chat_limit setting and the IM black
 * list are set before the chat opens, so that the send path meets them.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.chat3.SingleChatFragment;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.LocalServer;
import localserver.ServerState;
import app.deeplink.AppRouter;
import testsupport.AppDriver;

/**
 * One-to-one chat from the main screen: /chat/single, a text sent through chat/verify and the IM, and its refusals (the
 * peer's setting of who may message him among them).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatTest {

    private static final String PHONE = "13800000061";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account peer;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page as the app does (the IM login follows); the peer is a friend (mutual follows). */
    @Before
    public void logInWithAFriend() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        peer = AppDriver.otherUser(server, "Bob");
        // Follows both ways make the two friends; tests that need a stranger undo the peer's
        // follow.
        server.state.relations.follow(me.uid, peer.uid);
        server.state.relations.follow(peer.uid, me.uid);
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Opens the chat with the peer through the route, as the app's entry points do, and waits for chat/info. */
    private SingleChatFragment openChat() {
        // The bundle carries the peer's nickname, his uid as a string for the session id, and his
        // uid as a number.
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle("Bob", "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        // chatInfo is set once chat/info has answered; tests send only after that, so the server's
        // rules already apply.
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return (SingleChatFragment) chat.getChatFragment();
    }

    private static void type(SingleChatFragment fragment, String text) {
        // Sets the text and idles so that the send button, which shows only with text, is there to
        // tap.
        fragment.inputPanel.inputEdit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(fragment.inputPanel.sendButton);
    }

    private static boolean listShows(SingleChatFragment fragment, String text) {
        // Compares the text with each row's message turned into a string, so it matches only when
        // that string is the message text.
        for (IMessageWrapper row : fragment.presenter.adapter.getData()) {
            if (text.equals(String.valueOf(row.getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** The IM's copy of the last message with this text. */
    private static IMMessage sent(String text) {
        // Scans from the newest end, so it returns the latest message with this text, or null if
        // the IM has none.
        for (int i = NimCore.messages.size() - 1; i >= 0; i--) {
            if (text.equals(NimCore.messages.get(i).getContent())) {
                return NimCore.messages.get(i);
            }
        }
        return null;
    }

    @Test
    public void textPassesVerifyIsSentAndShows() {
        SingleChatFragment fragment = openChat();
        type(fragment, "hello bob");
        assertTrue(AppDriver.waitUntil(() -> listShows(fragment, "hello bob"), 10));
        // The message counts as sent only once the IM marks it successful; showing in the list
        // alone is not enough.
        assertTrue(AppDriver.waitUntil(() -> sent("hello bob") != null && sent("hello bob").getStatus() == MsgStatusEnum.success, 10));
        assertEquals(String.valueOf(peer.uid), sent("hello bob").getSessionId());
        // The server counts one unanswered message from this user to the peer.
        assertEquals(1, server.state.chat.unanswered(me.uid, peer.uid));
    }

    @Test
    public void emptyTextIsRefused() {
        SingleChatFragment fragment = openChat();
        // the send button shows only with text: the keyboard's send key
        fragment.inputPanel.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(fragment.getString(R.string.please_input_chat_content), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server.
        assertEquals(0, server.state.chat.unanswered(me.uid, peer.uid));
    }

    @Test
    public void forbiddenWordShowsTheTipAndSendsNothing() {
        // Registers the word together with the tip the server returns when a message contains it.
        server.state.chat.addForbiddenWords(Collections.singletonList("wechat"), "No contact details here");
        SingleChatFragment fragment = openChat();
        type(fragment, "add my wechat");
        assertTrue(dialogShows("No contact details here"));
        // A pause so that a send, had one happened, would reach the server before the count is
        // checked.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(0, server.state.chat.unanswered(me.uid, peer.uid));
    }

    @Test
    public void strangerOverTheDailyLimitGetsTheServersToast() {
        server.state.relations.unfollow(peer.uid, me.uid);
        // A limit of 0 means the first message to a stranger is already over it; the value is set
        // back to 5 afterwards because the server's state outlives this test.
        server.state.chat.strangerDailyLimit = 0;
        SingleChatFragment fragment = openChat();
        type(fragment, "hi stranger");
        assertTrue(AppDriver.waitUntil(() -> server.state.chat.limitToast.equals(ShadowToast.getTextOfLatestToast()), 10));
        server.state.chat.strangerDailyLimit = 5;
    }

    @Test
    public void peerWhoTakesMessagesOnlyFromPeopleHeFollowsRefusesMine() throws Exception {
        server.state.relations.unfollow(peer.uid, me.uid);
        // the peer chooses "people I follow" on his phone's message setting
        assertTrue(AppDriver.call(server, peer, "POST", "api/auth/user/setting/chat_limit", "{\"chat_limit\":\"ATTENTION\"}"));
        SingleChatFragment fragment = openChat();
        type(fragment, "hi bob");
        assertTrue(AppDriver.waitUntil(() -> server.state.chat.settingToasts.get("ATTENTION")
                .equals(ShadowToast.getTextOfLatestToast()), 10));
        // Refused before the IM: no message with this text was handed to it.
        assertNull(sent("hi bob"));
    }

    @Test
    public void blacklistedByThePeerFailsWith7101() {
        // the peer's app puts the user on its IM black list
        String mine = NimCore.account;
        // Switching NimCore's account to the peer files the black-list entry as his; the user's
        // own account is set back before the chat opens.
        NimCore.account = String.valueOf(peer.uid);
        NIMClient.getService(FriendService.class).addToBlackList(mine);
        NimCore.account = mine;
        SingleChatFragment fragment = openChat();
        type(fragment, "are you there");
        assertTrue(AppDriver.waitUntil(() -> fragment.getString(R.string.blacklisted).equals(ShadowToast.getTextOfLatestToast()), 10));
        // The IM leaves the refused message in the fail state.
        assertEquals(MsgStatusEnum.fail, sent("are you there").getStatus());
    }

    @Test
    public void menuBlacklistsThePeerThenRemovesIt() {
        FriendService friends = NIMClient.getService(FriendService.class);
        SingleChatExActivity chat = (SingleChatExActivity) openChat().requireActivity();
        // Opens the chat menu dialog, whose items are found by their text.
        chat.onMoreClicked();
        tapInDialog(chat.getString(R.string.txt_add_black_sheet));
        tapInDialog(chat.getString(R.string.confirm));
        assertTrue(friends.isInBlackList(String.valueOf(peer.uid)));
        // Blacklisting also finishes the chat screen, so the chat is opened again to remove the
        // entry.
        assertTrue(chat.isFinishing());
        SingleChatExActivity again = (SingleChatExActivity) openChat().requireActivity();
        again.onMoreClicked();
        tapInDialog(again.getString(R.string.txt_remove_black_sheet));
        assertTrue(AppDriver.waitUntil(() -> again.getString(R.string.txt_remove_success).equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(!friends.isInBlackList(String.valueOf(peer.uid)));
    }

    /**
     * Idles so that the latest dialog is shown, then finds the view with exactly this text in its
     * window; the text is the failure message if nothing matches.
     */
    private static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        AppDriver.tap(view);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string, or null.
     */
    private static View findText(View view, String text) {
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

    /**
     * True only while the latest dialog is showing and some TextView in it holds exactly this
     * text.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holdsText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean holdsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
