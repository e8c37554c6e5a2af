/*
 * Checks the messages tab and the screens it leads to against a local server, skipping the login
 * UI. Setup saves an account and a server-issued token straight into UserSession. Tests seed data
 * in one of two ways. Conversations come from incoming messages saved into the IM client's local
 * store. Notices, system messages, interactions, relations, matches and live rooms go into the
 * server state. The tests then open MainActivity on its messages tab or a screen directly, and
 * read the fragments' data and shown text. Activities the app starts are taken from the shadow
 * application's queue by nextStarted, and chatScreen supplies the class name expected for the chat
 * route.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.chat.ui.ChatListFragment;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.ui.InteractiveListActivity;
import cn.lannenia.peanut.module.message.ui.RecentPersonListActivity;
import cn.lannenia.peanut.module.message.ui.SystemMessageActivity;
import com.lannenia.base.fragment.BaseListFragment2;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.MessageState;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;

/** The messages tab of a logged-in user: conversations, notices, friends, interactions and matched people. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /**
     * Kept as a string so the class is looked up by Class.forName in chatScreen instead of being
     * referenced directly.
     */
    private static final String SINGLE_CHAT = "cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity";

    private static LocalServer server;
    private final AppDriver driver = new AppDriver();
    /**
     * A new account for each test, made in logIn.
     */
    private ServerState.Account account;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in as the app does after the server's login answer: the account and its token are saved. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        account = newAccount("Ann");
        // The token comes from the server state, so the server accepts the app's later requests as
        // this account.
        String token = server.state.issueToken(account);
        // Saves the account JSON the way a login answer would give it: uid, acctk, complete and
        // user_info with the nickname.
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"nick_name\":\"Ann\"}}",
                AccountInfo.class), true, true);
    }

    @After
    public void close() {
        driver.closeAll();
    }

    private static ServerState.Account newAccount(String nickname) {
        // Each phone is "1390000" followed by 1000 plus the current account count. For example,
        // with 5 accounts it is "13900001005", so numbers stay distinct as long as each creation
        // grows the count.
        ServerState.Account created = server.state.createAccount("1390000" + (1000 + server.state.accounts.size()));
        created.nickname = nickname;
        created.complete = true;
        return created;
    }

    private ChatListFragment openMessagesTab() {
        // The tab_selected extra 3 opens the main screen on its messages tab. The fragment is then
        // looked up by the tag of its class name and may be null.
        MainActivity main = driver.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_selected", 3));
        // A fixed wait of 2 for the tab and its first load, not a polled condition.
        AppDriver.waitUntil(() -> false, 2);
        return (ChatListFragment) main.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName());
    }

    private <T extends Activity> T openScreen(Class<T> type) {
        T activity = driver.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
        // A fixed wait of 1 for the screen's first requests to finish.
        AppDriver.waitUntil(() -> false, 1);
        return activity;
    }

    /** The list's row at position, scrolled to. */
    private static View row(BaseListFragment2<?, ?> list, int position) {
        // Data positions exclude the adapter's header rows, so the header count is added to get
        // the RecyclerView position.
        return AppDriver.row(list.mRecyclerView, position + list.mAdapter.getHeaderLayoutCount());
    }

    /** Taps the messages tab's title of its page at index. */
    private static void tapTab(ChatListFragment messages, int index) {
        // Taps the shown title text in the indicator. Drawing frames and idling then let the pager
        // switch and create its page.
        AppDriver.tap(AppDriver.shownText(messages.binding.indicator, messages.tabTitles.get(index)));
        AppDriver.frames(messages.requireView().getRootView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown TextView under view has exactly text. */
    private static boolean showsText(View view, String text) {
        // A hidden view rules out its whole subtree, even children marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The match must be exact, not a substring. For example, "1" matches only a TextView whose
        // whole text is "1".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The chat screen that route /chat/single starts. Until SingleChatExActivity is in the build that route is
     * missing, so it is routed here to a bare Activity: the intent started still shows what the app asked for.
     */
    private static String chatScreen() {
        try {
            // If the class loads, the real route is used and its name is what the started intent
            // should carry.
            Class.forName(SINGLE_CHAT);
            return SINGLE_CHAT;
        } catch (ClassNotFoundException missing) {
            try {
                // Adds a route group "chat" whose /chat/single entry points to plain Activity, so
                // the router can start the chat route.
                LogisticsCenter.addRouteGroupDynamic("chat", routes -> routes.put("/chat/single", RouteMeta.build(
                        RouteType.ACTIVITY, Activity.class, "/chat/single", "chat", null, -1, Integer.MIN_VALUE)));
            } catch (ReflectiveOperationException e) {
                // The reflective failure is rethrown unchecked, so the test stops there instead of
                // navigating without a route.
                throw new IllegalStateException(e);
            }
            return Activity.class.getName();
        }
    }

    /** The next activity the app started; ARouter starts it after its interceptors ran on another thread. */
    private static Intent nextStarted() {
        // Peeks without removing until something was started, or the wait of 3 ends.
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3);
        // This removes the intent from the queue, so a later call sees the next one. It returns
        // null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messagesTabHasChatAndFriendTabsAndShowsTheEmptyViewWithoutConversations() {
        ChatListFragment messages = openMessagesTab();
        assertNotNull(messages);
        assertEquals(Arrays.asList(messages.getString(R.string.txt_chat), messages.getString(R.string.txt_friend)),
                messages.tabTitles);
        // The new account has no conversations, so the list is empty and its empty view is shown.
        assertTrue(messages.chatFragment.getData().isEmpty());
        assertTrue(messages.chatFragment.mEmptyView.getView().isShown());
    }

    /** Bob's text arrives through the IM stand-in while the tab is open; returns Bob's IM account. */
    private static String messageFromBob(ChatListFragment messages) {
        ServerState.Account bob = newAccount("Bob");
        String bobId = String.valueOf(bob.uid);
        NIMMessage hello = (NIMMessage) MessageBuilder.createTextMessage(bobId, SessionTypeEnum.P2P, "hello Ann");
        hello.setFromAccount(bobId);
        hello.setDirect(MsgDirectionEnum.In);
        // The true flag notifies observers, so the open tab's list picks the message up without a
        // refresh.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(hello, true, System.currentTimeMillis());
        // Waits for the row but asserts nothing itself. The callers check the contents.
        AppDriver.waitUntil(() -> !messages.chatFragment.getData().isEmpty(), 3);
        return bobId;
    }

    @Test
    public void anIncomingMessageMakesAConversationWithItsTextAndUnreadCountThatOpensTheChat() {
        ChatListFragment messages = openMessagesTab();
        String bobId = messageFromBob(messages);

        assertEquals(bobId, messages.chatFragment.getData().get(0).getContactId());
        // A single saved incoming message counts as one unread.
        assertEquals(1, messages.chatFragment.getData().get(0).getUnreadNum());
        // Bob's card from the IM server: his name on the row, and his uid for the chat it opens
        assertTrue(AppDriver.waitUntil(() -> showsText(row(messages.chatFragment, 0), "Bob"), 3));
        View row = row(messages.chatFragment, 0);
        assertTrue(showsText(row, "hello Ann"));
        assertTrue(showsText(row, "1"));

        // Called before the tap, so a route added here already exists when the row navigates.
        String chatScreen = chatScreen();
        AppDriver.tap(row);
        // the tap recounts the unread messages for the tab's badge
        AppDriver.waitUntil(() -> messages.sticky == 1, 2);
        assertEquals(1, messages.sticky);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals(chatScreen, chat.getComponent().getClassName());
        assertEquals(bobId, chat.getStringExtra("PARAMS_IM_ID"));
        assertEquals(Long.parseLong(bobId), chat.getLongExtra("PARAMS_UID", 0));
    }

    /** Past 100 conversations, the list's end brings the rest once, and then there is nothing more to load. */
    @Test
    public void conversationsPastTheFirstHundredComeOnceAtTheListsEnd() {
        ChatListFragment messages = openMessagesTab();
        for (int i = 0; i < 101; i++) {
            String id = String.valueOf(newAccount("P" + i).uid);
            NIMMessage text = (NIMMessage) MessageBuilder.createTextMessage(id, SessionTypeEnum.P2P, "hi");
            text.setFromAccount(id);
            text.setDirect(MsgDirectionEnum.In);
            // The flag false skips the list update, so only onRefresh loads them. Times 1000 + i
            // give each of the 101 conversations its own time.
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(text, false, 1000L + i);
        }
        messages.chatFragment.onRefresh();
        // The first page stops at 100 of the 101.
        assertTrue(AppDriver.waitUntil(() -> messages.chatFragment.getData().size() == 100, 3));
        messages.chatFragment.onLoadMore();
        // One load-more call brings the last one.
        assertTrue(AppDriver.waitUntil(() -> messages.chatFragment.getData().size() == 101, 3));
        // With nothing left, load-more is switched off.
        assertFalse(messages.chatFragment.getPullRefresh().isLoadMoreEnable());
    }

    @Test
    public void deletingAConversationRemovesIt() {
        ChatListFragment messages = openMessagesTab();
        messageFromBob(messages);

        // Long-pressing the row opens a popup menu. Its first item is invoked directly through the
        // shadow.
        row(messages.chatFragment, 0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Lets the confirm dialog lay out before its confirm view is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(confirm.findViewById(R.id.tv_confirm));
        AppDriver.waitUntil(() -> messages.chatFragment.getData().isEmpty(), 3);
        assertTrue(messages.chatFragment.getData().isEmpty());
    }

    @Test
    public void theSystemNoticeRowOpensTheSystemMessages() {
        // The notice's url carries type SYSTEM_NOTICE for the screen the row opens.
        MainScreenState.Notice notice = new MainScreenState.Notice(account.uid, "SYSTEM_NOTICE");
        notice.content = "Welcome";
        notice.url = "dbeat://message/system_message?type=SYSTEM_NOTICE";
        server.state.main.notices.add(notice);
        // A system message of the same type, which the opened screen should list.
        MessageState.SystemMessage message = new MessageState.SystemMessage(account.uid, "SYSTEM_NOTICE");
        message.title = "Rules";
        message.content = "Be kind";
        server.state.message.systemMessages.add(message);

        ChatListFragment messages = openMessagesTab();
        // the tab asks for the notices 300 ms after it loads, and not within 3 s of the device's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        AppDriver.waitUntil(() -> !messages.chatFragment.getData().isEmpty(), 3);
        // The notice is the only row, so it is at position 0.
        AppDriver.tap(row(messages.chatFragment, 0));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(SystemMessageActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is opened as-is, so its data reaches the screen.
        SystemMessageActivity screen = driver.open(SystemMessageActivity.class, started);
        AppDriver.waitUntil(() -> showsText(screen.getWindow().getDecorView(), "Be kind"), 3);
        assertTrue(showsText(screen.getWindow().getDecorView(), "Rules"));
        assertTrue(showsText(screen.getWindow().getDecorView(), "Be kind"));
    }

    @Test
    public void noSystemMessagesShowsTheNoMessageHint() {
        // The fresh account has no system messages.
        SystemMessageActivity screen = openScreen(SystemMessageActivity.class);
        assertTrue(showsText(screen.getWindow().getDecorView(),
                screen.getString(R.string.txt_temporarily_no_message)));
    }

    @Test
    public void interactionsOnTheServerAreListed() {
        ServerState.Account bob = newAccount("Bob");
        // An interaction addressed to the user, made by the peer account on trend 7.
        MessageState.Interaction like = new MessageState.Interaction(account.uid, bob.uid);
        like.desc = "liked your trend";
        like.trendId = 7;
        like.trendTitle = "My day";
        server.state.message.interactions.add(like);

        InteractiveListActivity screen = openScreen(InteractiveListActivity.class);
        View decor = screen.getWindow().getDecorView();
        // The screen shows the actor's name, the description and the trend's title.
        assertTrue(showsText(decor, "Bob"));
        assertTrue(showsText(decor, "liked your trend"));
        assertTrue(showsText(decor, "My day"));
    }

    @Test
    public void aFriendRowOpensTheChat() {
        ServerState.Account bob = newAccount("Bob");
        // Follows in both directions make the friend list hold the peer.
        server.state.relations.follow(account.uid, bob.uid);
        server.state.relations.follow(bob.uid, account.uid);

        ChatListFragment messages = openMessagesTab();
        // Index 1 is the friend page, after the chat page at 0.
        tapTab(messages, 1);
        // friendFragment may still be null right after switching, so the wait checks it first.
        AppDriver.waitUntil(() -> messages.friendFragment != null && !messages.friendFragment.getData().isEmpty(), 3);
        View row = row(messages.friendFragment, 0);
        assertTrue(showsText(row, "Bob"));
        String chatScreen = chatScreen();
        AppDriver.tap(row);
        Intent chat = nextStarted();
        assertNotNull(chat);
        assertEquals(chatScreen, chat.getComponent().getClassName());
        // The friend row passes the uid as a long extra.
        assertEquals(bob.uid, chat.getLongExtra("PARAMS_UID", 0));
    }

    /** A friend live in a voice room is shown above the conversations, and his row's live icon enters that room. */
    @Test
    public void aLiveFriendsIconEntersHisRoom() {
        ServerState.Account bob = newAccount("Bob");
        server.state.relations.follow(account.uid, bob.uid);
        server.state.relations.follow(bob.uid, account.uid);
        // The room is started live, and the owner is put in its online set, which makes him a live
        // friend.
        VoiceRoomState.Room room = server.state.voiceRoom.createRoom(bob.uid, "Bob's Room", "FUN");
        server.state.voiceRoom.startLive(room);
        room.online.add(bob.uid);

        ChatListFragment messages = openMessagesTab();
        // Moves the clock past the same start-time window as the notice test, so the tab's delayed
        // request runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // The live-user strip above the conversations holds exactly the one live friend.
        assertTrue(AppDriver.waitUntil(() -> messages.chatFragment.liveUserAdapter != null
                && messages.chatFragment.liveUserAdapter.getItemCount() == 1, 3));
        tapTab(messages, 1);
        AppDriver.waitUntil(() -> messages.friendFragment != null && !messages.friendFragment.getData().isEmpty(), 3);
        // The tap goes to the row's live icon, not the row itself.
        AppDriver.tap(row(messages.friendFragment, 0).findViewById(R.id.voice_follow_iv));
        assertNotNull(driver.next(VoiceRoomActivity.class));
        // The server records the user in the room's online set only after the voice room screen
        // joins.
        assertTrue(AppDriver.waitUntil(() -> room.online.contains(account.uid), 10));
    }

    @Test
    public void noFriendsShowsTheEmptyView() {
        ServerState.Account bob = newAccount("Bob");
        // following alone does not make a friend
        server.state.relations.follow(account.uid, bob.uid);

        ChatListFragment messages = openMessagesTab();
        tapTab(messages, 1);
        // Also waits for the empty view to exist and show, since the list loads after the page
        // appears.
        AppDriver.waitUntil(() -> messages.friendFragment != null && messages.friendFragment.mEmptyView != null
                && messages.friendFragment.mEmptyView.getView().isShown(), 3);
        assertTrue(messages.friendFragment.getData().isEmpty());
        assertTrue(messages.friendFragment.mEmptyView.getView().isShown());
    }

    @Test
    public void matchedPeopleAreListedAndAddingOneIsNotAvailableYet() {
        ServerState.Account bob = newAccount("Bob");
        // A match between the user and the new account, with no follows between them.
        server.state.message.matches.add(new MessageState.Match(account.uid, bob.uid));

        RecentPersonListActivity screen = openScreen(RecentPersonListActivity.class);
        View decor = screen.getWindow().getDecorView();
        assertTrue(showsText(decor, "Bob"));
        // Not being friends, the row offers the add-friend text, and the friend text must not
        // appear anywhere on the screen.
        assertTrue(showsText(decor, screen.getString(R.string.txt_add_friend)));
        assertFalse(showsText(decor, screen.getString(R.string.txt_friend)));

        AppDriver.tap(decor.findViewById(R.id.tv_hint_bt));
        // Tapping the add button only shows the not_available_yet toast.
        assertEquals(screen.getString(R.string.not_available_yet), ShadowToast.getTextOfLatestToast());
    }
}
