/*
 * Drives the one-to-one chat screen against a local server under Robolectric. Before each test the
 * user and a peer are made mutual followers and the user logs in through the app, and the test
 * waits until the IM client is LOGINED as the user's uid. The Microphone shadow replaces
 * MediaRecorder, so stopping a recording leaves 2048 bytes in its output file. holdToTalk presses
 * the record button, advances the main looper's clock and releases it. The tests then read
 * NimCore's message list and the server's chat and relation state to check sending, playback, the
 * peer's copy, a too-short hold, a cancelled gesture and a friendship removed on the server.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.chat2.AudioMessagePlayer;
import app.chat2.ChatInputPanel;
import app.chat3.SingleChatFragment;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import localserver.FriendRoutes;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** Voice messages in the one-to-one chat (hold to talk, send, tap to play) and a friendship the peer ends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatVoiceTest.Microphone.class)
public class ChatVoiceTest {

    /**
     * Phone number the user's account is created with and logged in with in each test's setup.
     */
    private static final String PHONE = "13800000071";
    /**
     * Set once in startServer and shared by all tests of the class.
     */
    private static LocalServer server;
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, which close()
     * shuts down.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Both accounts are assigned in logInWithAFriend before any test body runs.
     */
    private ServerState.Account me;
    private ServerState.Account peer;

    /** The phone's microphone: what was recorded is in the output file once the recorder stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Runs the shadow's own stop first, then writes 2048 bytes to the path the app set, so the
         * file the chat sends after release is not empty. The checked IOException is rethrown
         * unchecked because stop() declares none.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[2048]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Returns the same constant on every call, so whatever the app derives from the microphone
         * level is the same in every run.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return 10000;
        }
    }

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page (the IM login follows); the peer is a friend (mutual follows). */
    @Before
    public void logInWithAFriend() {
        // Accepts the privacy agreement before any screen is opened by the login.
        AppPrefs.setPrivacyAgreed();
        // Grants recording on the shadow application, so the app's runtime permission check passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        me = AppDriver.account(server, PHONE, "Ann");
        peer = AppDriver.otherUser(server, "Bob");
        // Friends here means follows in both directions. The next line adds the reverse follow.
        server.state.relations.follow(me.uid, peer.uid);
        server.state.relations.follow(peer.uid, me.uid);
        app.logIn(PHONE);
        // Both checks must hold: LOGINED alone could belong to a session of another account, so
        // the IM account must also equal the user's uid as a string.
        assertTrue(AppDriver.waitUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED
                && String.valueOf(me.uid).equals(NimCore.account), 10));
    }

    @After
    public void close() {
        app.closeAll();
    }

    private SingleChatFragment openChat() {
        // Opens the chat through the app's own route with the peer's uid given both as a string
        // and as a long. openNext then takes the activity that route started.
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle("Bob", "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        // Tests use the fragment's input panel and presenter next, so this waits for chatInfo
        // before handing the fragment out.
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return (SingleChatFragment) chat.getChatFragment();
    }

    /** Switches to voice input, holds the record button for millis and lets go on it. */
    private static void holdToTalk(SingleChatFragment fragment, long millis) {
        ChatInputPanel panel = fragment.inputPanel;
        // Switches the panel to voice input. Idling the main looper lets the record button be laid
        // out before the seen check.
        AppDriver.tap(panel.audioButton);
        View button = panel.keyboardHelper.recordButton;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.seen(button));
        // The button's on-screen position is used for both events, so the press and the release
        // land on the button.
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // Both events carry this downTime, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        assertTrue(panel.keyboardHelper.recording);
        // Advances Robolectric's clock by millis and runs what falls due, so the app measures a
        // recording of that length. For example, 2500 gives the duration of 2500 to 2999 asserted
        // in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Releasing on the same point as the press ends the gesture over the button, so the
        // recording is finished rather than abandoned.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        // The condition never holds, so this only lets the app run for the full timeout of 1 while
        // the send starts. The result is ignored.
        AppDriver.waitUntil(() -> false, 1);
    }

    /** The IM's copies of the audio messages to the peer. */
    private List<IMMessage> audioToPeer() {
        // Builds a fresh list on every call, so the wait lambdas see new messages. Only audio
        // messages whose session is the peer's uid string are kept.
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : NimCore.messages) {
            if (message.getMsgType() == MsgTypeEnum.audio && String.valueOf(peer.uid).equals(message.getSessionId())) {
                list.add(message);
            }
        }
        return list;
    }

    /** The voice row of the message as the list shows it. */
    private static View voiceRow(SingleChatFragment fragment, IMMessage message) {
        // Only rows currently attached to the RecyclerView are searched. A message that is
        // off-screen or not yet bound gives null.
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            Object item = fragment.presenter.adapter.getItem(list.getChildAdapterPosition(child));
            // Compares the wrapped object by identity, so only the very IMMessage instance sent
            // matches, not an equal copy.
            if (item instanceof IMessageWrapper && ((IMessageWrapper) item).getPackageObj() == message) {
                return child.findViewById(R.id.root_item);
            }
        }
        return null;
    }

    @Test
    public void voiceIsRecordedSentToThePeerAndPlaysOnTap() {
        SingleChatFragment fragment = openChat();
        holdToTalk(fragment, 2500);
        // Waits for exactly one audio message to the peer and for its status to become success.
        assertTrue(AppDriver.waitUntil(() -> audioToPeer().size() == 1
                && audioToPeer().get(0).getStatus() == MsgStatusEnum.success, 10));
        IMMessage sent = audioToPeer().get(0);
        AudioAttachment audio = (AudioAttachment) sent.getAttachment();
        // The lower bound comes from the 2500 ms hold. Extra time from idling during the press and
        // release is allowed up to, but not including, 3000.
        assertTrue(audio.getDuration() >= 2500 && audio.getDuration() < 3000);
        assertEquals(1, server.state.chat.unanswered(me.uid, peer.uid));

        // the row shows the message; a tap plays the recording
        assertTrue(AppDriver.waitUntil(() -> voiceRow(fragment, sent) != null, 5));
        // ShadowMediaPlayer rejects data sources it has no info for, so the recording's path is
        // registered with a 2500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        View row = voiceRow(fragment, sent);
        AppDriver.tap(row);
        // 500 ms is well inside the 2500 ms duration, so playback is still running when the icon
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ImageView icon = row.findViewById(R.id.iv_audio_animation);
        assertTrue(icon.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) icon.getDrawable()).isRunning());
        // The player is a singleton, so the instance used by the row's tap is the one read here.
        AudioMessagePlayer player = AudioMessagePlayer.getInstance(fragment.requireContext());
        assertNotNull(player.getPlayingMessage());
        assertTrue(player.getPlayingMessage().isTheSame(sent));

        // the peer's client receives it and keeps it in its history
        List<IMMessage> received = new ArrayList<>();
        // The observer is registered before the peer's login, so messages delivered during that
        // login are captured.
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(peer.uid), "token"));
        // Queried right after the login and before the wait, so the peer's history must already
        // hold the message once login returns.
        IMMessage last = NIMClient.getService(MsgService.class).queryLastMessage(String.valueOf(me.uid),
                com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P);
        AppDriver.waitUntil(() -> !received.isEmpty(), 3);
        // Unregisters the observer, so later deliveries don't land in the list after the checks.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals(1, received.size());
        assertEquals(MsgTypeEnum.audio, received.get(0).getMsgType());
        assertEquals(String.valueOf(me.uid), received.get(0).getFromAccount());
        assertEquals(audio.getDuration(), ((AudioAttachment) received.get(0).getAttachment()).getDuration());
        assertTrue(last.isTheSame(received.get(0)));
    }

    @Test
    public void recordingUnderOneSecondIsDropped() {
        SingleChatFragment fragment = openChat();
        // 600 ms is under one second, which the test expects to be discarded.
        holdToTalk(fragment, 600);
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(audioToPeer().isEmpty());
        assertEquals(0, server.state.chat.unanswered(me.uid, peer.uid));
        // The recording overlay is hidden again even though nothing was sent.
        assertEquals(View.GONE, fragment.inputPanel.keyboardHelper.recordLayout.getVisibility());
    }

    @Test
    public void aCancelledTouchStopsTheRecordingWithoutSending() {
        SingleChatFragment fragment = openChat();
        ChatInputPanel panel = fragment.inputPanel;
        AppDriver.tap(panel.audioButton);
        View button = panel.keyboardHelper.recordButton;
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        assertTrue(panel.keyboardHelper.recording);
        // Holds as long as the first test's successful send, so only the cancel, not the length,
        // decides that nothing is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // the system takes the gesture away (ACTION_CANCEL) while the finger is still down
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        AppDriver.waitUntil(() -> false, 1);
        // Recording must be off after ACTION_CANCEL, without any ACTION_UP.
        assertTrue(!panel.keyboardHelper.recording);
        assertEquals(View.GONE, panel.keyboardHelper.recordLayout.getVisibility());
        assertTrue(audioToPeer().isEmpty());
    }

    @Test
    public void friendDeletedOnTheServerRefusesTheNextText() {
        SingleChatFragment fragment = openChat();
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        // The server removes the relation directly, without the app asking for it.
        FriendRoutes.deleteFriend(server.state, peer.uid, me.uid);
        // Waits until the open chat screen itself learns that the pair is no longer friends.
        assertTrue(AppDriver.waitUntil(() -> !chat.isFriend(), 5));
        fragment.inputPanel.inputEdit.setText("still friends?");
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(fragment.inputPanel.sendButton);
        // The refusal is shown at once on the tap, as a toast with the not_friend_relation text.
        assertEquals(chat.getString(R.string.not_friend_relation), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 1);
        // Scans every IM message, so the text must not have been sent or kept locally under any
        // session.
        for (IMMessage message : NimCore.messages) {
            assertTrue(!"still friends?".equals(message.getContent()));
        }
        assertTrue(!server.state.relations.isFriend(me.uid, peer.uid));
    }
}
