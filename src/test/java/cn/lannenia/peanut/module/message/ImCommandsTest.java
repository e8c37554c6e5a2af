/*
 * Exercises the IM layer after a phone login against a local server. Before each test a fresh
 * account logs in through the app, and the IM client must then report LOGINED. The tests push
 * custom notifications to the user's IM account and watch for the level-up dialog, simulate a
 * login on another device, and send custom messages to the user's own account. The copy the IM
 * server hands back is decoded with CommandAttachmentUtil. imAccount, the uid as a string, is both
 * the notification target and the message recipient.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.chat2.NimMessageHelper;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.UnSupportAttachmentBean;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.dialog.LevelUpDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/** The IM side of a login: the IM login after the app's, the server's commands shown on the main screen, a login elsewhere, custom messages. */
@RunWith(RobolectricTestRunner.class)
public class ImCommandsTest {

    private static LocalServer server;
    private static final String PHONE = "13800000051";
    private final AppDriver app = new AppDriver();
    /**
     * Assigned in logInAndEnterMain before each test.
     */
    private String imAccount;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** The user logs in with the password on the phone login page as the app does: the IM login follows, then the main screen. */
    @Before
    public void logInAndEnterMain() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account account = AppDriver.account(server, PHONE, "Ann");
        imAccount = String.valueOf(account.uid);
        app.logIn(PHONE);
        // A fixed wait of 1 rather than a polled condition. The status is asserted only after it
        // has passed.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @After
    public void close() {
        app.closeAll();
    }

    private static Dialog shownLevelUpDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counts only the latest dialog. If another dialog opened after the level-up one, this
        // returns null.
        return dialog instanceof LevelUpDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void levelUpCommandShowsTheLevelUpDialog() throws Exception {
        JSONObject data = new JSONObject().put("title", "Lv.5 ").put("text", "reached").put("content", "New privileges");
        // packData wraps the command type LEVELUP with the JSON data into the string the client
        // parses.
        NimCore.pushCustomNotification(imAccount, CustomAttachParser.packData("LEVELUP", data));
        assertTrue(AppDriver.waitUntil(() -> shownLevelUpDialog() != null, 3));
    }

    @Test
    public void unparsableNotificationIsIgnored() {
        // One notification is plain text and one is JSON with data but no command type. Neither
        // may show the dialog or end the session, which the next assertions check.
        NimCore.pushCustomNotification(imAccount, "not a command");
        NimCore.pushCustomNotification(imAccount, "{\"data\":{\"title\":\"x\"}}");
        AppDriver.waitUntil(() -> false, 1);
        assertTrue(shownLevelUpDialog() == null);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertFalse(UserSession.getAcctk().isEmpty());
    }

    @Test
    public void loginOnAnotherDeviceLogsOutToTheLoginPage() {
        AuthService.loginOnOtherDevice(imAccount);
        // The app clears its saved token when the IM reports the login elsewhere.
        assertTrue(AppDriver.waitUntil(() -> UserSession.getAcctk().isEmpty(), 3));
        SplashActivity splash = app.openNext(SplashActivity.class);
        assertNotNull(splash);
        // The splash screen is started with args phone_login, so the user lands on the phone login
        // page.
        assertEquals("phone_login", splash.getIntent().getStringExtra("args"));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    /** Sends the message to the user's own account, which the IM server hands back as received (its peer's copy). */
    private static IMMessage sendAndReceiveOnThePeer(IMMessage message) {
        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        // Registered before the send, so the echoed copy cannot arrive before anyone listens.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        // The false flag marks a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        AppDriver.waitUntil(() -> !received.isEmpty(), 3);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        // Exactly one message must come back. None within the wait of 3 fails here.
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void pokeIsPackedAndRebuiltAsThePokeOnThePeer() {
        IMMessage sent = NimMessageHelper.createP2PCustomMessage(imAccount, "poke", new PokeAttachment("Ann", "Bob"), 3);
        IMMessage got = sendAndReceiveOnThePeer(sent);
        // A different attachment object proves the peer's copy was rebuilt from the packed data,
        // not handed over by reference.
        assertNotSame(sent.getAttachment(), got.getAttachment());
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(got);
        assertTrue(bean instanceof PokeAttachment);
        // Sender and receiver names survive the round trip unchanged.
        assertEquals("Ann", ((PokeAttachment) bean).m_sender);
        assertEquals("Bob", ((PokeAttachment) bean).m_receiver);
    }

    @Test
    public void unknownTypeFromANewerClientBecomesTheUnsupportedAttachment() throws Exception {
        // FUTURE_FEATURE is a type the parser does not know. The lambda makes the attachment
        // serialize to exactly this packed string.
        String attach = CustomAttachParser.packData("FUTURE_FEATURE", new JSONObject().put("text", "hi"));
        IMMessage got = sendAndReceiveOnThePeer(MessageBuilder.createCustomMessage(imAccount, SessionTypeEnum.P2P, "new", send -> attach));
        assertTrue(CommandAttachmentUtil.getCommand(got) instanceof UnSupportAttachmentBean);
    }
}
