/*
 * Tests chat in a QChat channel on Bob's planet, seen from Ann's phone through
 * PlanetDriver.openChannel. Before each test, a planet is created for Bob, Ann is added to its
 * members, and the first channel of the first group becomes the target. Tests check three places:
 * rows in the fragment's list adapter (shown), the channel's history fetched through
 * QChatMessageService (stored), and toasts. postAsBob injects a message as if another member sent
 * it. type fills the input and taps send.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.share.ChannelDetailFragment;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelActivity;
import fenreria.AddAtUserDialog;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** Chat in a planet's channel: a tap on the channel row opens it; text and @member go out, others' arrive. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChatTest {

    /**
     * Login phone for Ann's account.
     */
    private static final String PHONE = "13800000141";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account peer;
    private QChatState.Planet planet;
    private QChatState.Channel channel;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Bob's planet, which Ann has joined. */
    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        peer = AppDriver.otherUser(server, "Bob");
        // The reset runs before create, so the planet made next is the one these tests use.
        PlanetDriver.reset(server);
        planet = server.state.qchat.create(peer.uid, "Mars");
        // Members are edited directly on server state. Without this line, Ann would not belong to
        // Bob's planet.
        planet.members.add(me.uid);
        // The channel whose history stored() reads and into which postAsBob posts.
        channel = planet.groups.get(0).channels.get(0);
    }

    @After
    public void close() {
        app.closeAll();
    }


    private static void type(ChannelDetailFragment fragment, String text) {
        fragment.inputPanel.inputEdit.setText(text);
        // Idling the main looper lets the input's text change take effect before send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(fragment.inputPanel.sendButton);
    }

    /**
     * Counts rows whose message string equals text. Returning a count rather than a boolean
     * catches duplicates: a message listed twice gives 2.
     */
    private static int shown(ChannelDetailFragment fragment, String text) {
        int count = 0;
        for (IMessageWrapper row : fragment.listPanel.adapter.getData()) {
            if (text.equals(String.valueOf(row.getMessage()))) {
                count++;
            }
        }
        return count;
    }

    /** The channel's stored messages, newest first. */
    private List<QChatMessage> stored() {
        QChatGetMessageHistoryParam param = new QChatGetMessageHistoryParam(planet.id, channel.id);
        // A limit of 100 is well above the 25 messages any test here creates.
        param.setLimit(100);
        AtomicReference<List<QChatMessage>> messages = new AtomicReference<>();
        NIMClient.getService(QChatMessageService.class).getMessageHistory(param).setCallback(
                new com.netease.nimlib.sdk.RequestCallback<QChatGetMessageHistoryResult>() {
                    @Override
                    public void onSuccess(QChatGetMessageHistoryResult result) {
                        // Copies the result into a new list. onFailed and onException leave the
                        // reference null, so the wait below fails the test.
                        messages.set(new ArrayList<>(result.getMessages()));
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        // Blocks until the callback has succeeded, or fails after the waitUntil limit of 10.
        assertTrue(AppDriver.waitUntil(() -> messages.get() != null, 10));
        return messages.get();
    }

    private void postAsBob(String text) {
        QChatSendMessageParam param = new QChatSendMessageParam(planet.id, channel.id, MsgTypeEnum.text);
        param.setBody(text);
        // Delivers the text as an incoming channel message, not through the fragment's send path.
        QChatMessageService.receive(param);
    }

    @Test
    public void textIsSentAndOthersArriveLive() {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        type(fragment, "hello planet");
        // Exactly one row: the send must not list the same text twice.
        assertEquals(1, shown(fragment, "hello planet"));
        // History is newest first, so index 0 holds the latest message.
        assertTrue(AppDriver.waitUntil(() -> !stored().isEmpty() && "hello planet".equals(stored().get(0).getContent()), 10));
        // The input is cleared after a successful send.
        assertEquals("", fragment.inputPanel.inputEdit.getText().toString());

        postAsBob("hi from bob");
        assertTrue(AppDriver.waitUntil(() -> shown(fragment, "hi from bob") == 1, 10));
    }

    @Test
    public void historyComesTwentyAtATime() throws Exception {
        // Posts 25 messages, old 0 to old 24, spacing them apart in time with a short sleep.
        for (int i = 0; i < 25; i++) {
            postAsBob("old " + i);
            Thread.sleep(2);
        }
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        // The first page holds 20 messages, the newest ones (old 5 to old 24), so old 24 is listed
        // and old 4 is not.
        assertTrue(AppDriver.waitUntil(() -> fragment.listPanel.adapter.getData().size() == 20, 10));
        assertEquals(1, shown(fragment, "old 24"));
        assertEquals(0, shown(fragment, "old 4"));
        // Scrolling to the top loads the older page, adding old 0 to old 4 for a total of 25.
        fragment.listPanel.recyclerView.scrollToPosition(0);
        assertTrue(AppDriver.waitUntil(() -> fragment.listPanel.adapter.getData().size() == 25, 10));
        assertEquals(1, shown(fragment, "old 0"));
        assertEquals(1, shown(fragment, "old 24"));
    }

    @Test
    public void mentionedMemberGoesWithTheText() {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        // Typing "@" alone opens AddAtUserDialog, which is found in the child fragment manager
        // under its class name as tag.
        fragment.inputPanel.inputEdit.setText("@");
        AtomicReference<AddAtUserDialog> dialog = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            dialog.set((AddAtUserDialog) fragment.getChildFragmentManager().findFragmentByTag(AddAtUserDialog.class.getName()));
            return dialog.get() != null && dialog.get().getView() != null;
        }, 10));
        RecyclerView members = dialog.get().requireView().findViewById(R.id.rv_list);
        // Two members are expected: Bob and Ann.
        assertTrue(AppDriver.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2, 10));
        View bob = null;
        // Rows are matched by name, so the test does not rely on member order.
        for (int i = 0; i < 2; i++) {
            View row = AppDriver.row(members, i);
            if ("Bob".contentEquals(((android.widget.TextView) row.findViewById(R.id.all_at_tv)).getText())) {
                bob = row;
            }
        }
        assertNotNull(bob);
        AppDriver.tap(bob);
        assertTrue(fragment.inputPanel.inputEdit.getText().toString().contains("@Bob"));
        AppDriver.tap(fragment.inputPanel.sendButton);
        assertTrue(AppDriver.waitUntil(() -> !stored().isEmpty(), 10));
        // The stored message's mention list carries Bob's uid as a string.
        assertEquals(String.valueOf(peer.uid), stored().get(0).getMentionedAccidList().get(0));
    }

    /** The emoji button opens the emoji panel under the input; a tapped emoji goes into the text. */
    @Test
    public void emojiButtonOpensThePanelAndAnEmojiGoesIntoTheText() {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        AppDriver.tap(fragment.requireView().findViewById(R.id.btn_emoji));
        View panel = fragment.requireView().findViewById(R.id.chat_not_emotion_panel);
        assertTrue(panel.isShown());
        // Idling lets the grid lay out its children before the first one is checked and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        GridView emojis = panel.findViewById(R.id.grid_view);
        assertTrue(AppDriver.seen(emojis.getChildAt(0)));
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        // The input starts empty, so the tapped emoji's adapter item becomes the whole text.
        assertEquals(emojis.getAdapter().getItem(0), fragment.inputPanel.inputEdit.getText().toString());
    }

    @Test
    public void emptyOrTooLongTextIsNotSent() {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        // the send button shows only with text: the keyboard's send key
        fragment.inputPanel.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An empty input sent with the keyboard key gives the please_input_chat_content toast.
        assertEquals(fragment.getString(R.string.please_input_chat_content), ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        // Using <= builds MAX_LENGTH + 1 characters, one over the limit.
        for (int i = 0; i <= ChannelDetailFragment.MAX_LENGTH; i++) {
            longText.append('a');
        }
        type(fragment, longText.toString());
        assertEquals(fragment.getString(R.string.chat_input_max_length, ChannelDetailFragment.MAX_LENGTH),
                ShadowToast.getTextOfLatestToast());
        // A condition that is never true just lets up to the limit of 1 pass, so any stray send
        // has time to reach history before the checks. The result is ignored.
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(stored().isEmpty());
        assertEquals(0, fragment.listPanel.adapter.getData().size());
    }

    /** The owner deletes the channel on another phone: the QChat server's notice closes the open chat. */
    @Test
    public void channelDeletedElsewhereClosesThePage() throws Exception {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        Activity chat = fragment.requireActivity();
        // Maps a second token to Bob, so the DELETE below is made as the owner from another
        // device.
        server.state.tokens.put("bob-phone", peer.uid);
        HttpURLConnection delete = (HttpURLConnection) new URL(server.baseUrl() + "api/auth/qchat/channel/"
                + channel.id + "?auth_token=bob-phone").openConnection();
        delete.setRequestMethod("DELETE");
        assertEquals(200, delete.getResponseCode());
        // The server has removed the channel from its group.
        assertFalse(planet.groups.get(0).channels.contains(channel));
        // The server's notice must make the open chat activity finish.
        assertTrue(AppDriver.waitUntil(chat::isFinishing, 10));
    }
}
