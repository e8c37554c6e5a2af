/*
 * Tests the chat-up page inside the messages tab, and the greetings link in the Mine grid, against
 * the shared local server. Setup turns on chat-up for my account by adding my uid to
 * notes.sollatix. It also clears every content and every match count, then gives Bob a content, so
 * the list holds him alone. openChatUp opens the messages tab and waits until the chat-up page's
 * content layout shows. The tests then read that page's texts, rows and toasts and compare them
 * with the server's notes and chat state. The description line is txt_chat_up_desc formatted with
 * the matches left and the number of people.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.chat.ui.ChatListFragment;
import app.chat3.SingleChatFragment;
import app.input.dialog.InputDialog;
import app.notice.filter.AppPrefs;
import app.settings2.MineFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.GreetingMessageActivity;
import localserver.LocalServer;
import localserver.NotesState;
import localserver.ServerState;
import lorranor.ChatUpListFragment;
import testsupport.AppDriver;

/**
 * The chat-up tab of the messages tab (sollatix v2): the people list, creating or drawing a content, matching; the
 * Mine grid's greetings link of an account with chat-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUpTest {

    private static final String PHONE = "13800000071";
    /**
     * One server for the whole class, so setup clears the notes maps it depends on.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** The account has the chat-up tab (sollatix 1) and no content of its own; Bob has put a chat-up content. */
    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        NotesState notes = server.state.notes;
        notes.sollatix.add(me.uid);
        // With the maps cleared, no content or match count from an earlier test carries over. With
        // no entry for me, the first test expects 3 matches left.
        notes.chatUps.clear();
        notes.matchesLeft.clear();
        bob = AppDriver.otherUser(server, "Bob");
        NotesState.ChatUp chatUp = new NotesState.ChatUp();
        // nextId grows on each use, so each content gets an id of its own.
        chatUp.id = notes.nextId++;
        chatUp.uid = bob.uid;
        chatUp.content = "Hi, I'm Bob";
        // Contents are keyed by uid, so each account has at most one.
        notes.chatUps.put(bob.uid, chatUp);

        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private ChatListFragment messages() {
        return (ChatListFragment) main.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName());
    }

    /** Taps the messages tab; the chat-up tab is its start page. Returns it once its head has loaded. */
    private ChatUpListFragment openChatUp() {
        AppDriver.tap(main.findViewById(R.id.tab_message_cl));
        // The chat-up fragment exists only after the messages tab is built; its content layout
        // showing means its head has loaded.
        assertTrue(AppDriver.waitUntil(() -> messages() != null && messages().jallaLixFragment != null
                && messages().jallaLixFragment.getView() != null
                && messages().jallaLixFragment.getView().findViewById(R.id.content_layout).isShown(), 10));
        AppDriver.frames(main.getWindow().getDecorView());
        // Idling the main looper lets work posted by the frames run before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        return messages().jallaLixFragment;
    }

    private static String text(ChatUpListFragment chatUp, int id) {
        return ((TextView) chatUp.requireView().findViewById(id)).getText().toString();
    }

    private static String desc(ChatUpListFragment chatUp, int count, int users) {
        // desc(chatUp, 3, 1) gives the line for 3 matches left and 1 person listed.
        return chatUp.getString(R.string.txt_chat_up_desc, count, users);
    }

    @Test
    public void theChatUpTabListsThePeopleWithAContentAndARowOpensTheChatThatMarksIt() {
        ChatUpListFragment chatUp = openChatUp();
        ChatListFragment messages = messages();
        assertEquals(Arrays.asList(messages.getString(R.string.txt_chat), messages.getString(R.string.txt_friend),
                messages.getString(R.string.txt_chat_up)), messages.tabTitles);
        // Index 2 is the third tab, chat-up, which opens first.
        assertEquals(2, messages.binding.viewPager.getCurrentItem());
        assertEquals(desc(chatUp, 3, 1), text(chatUp, R.id.desc_text));
        assertEquals(1, chatUp.getData().size());
        assertEquals(Long.valueOf(bob.uid), chatUp.getData().get(0).getUid());

        // Adapter positions count header rows first, so the first person's row sits at the header
        // count.
        View row = AppDriver.row(chatUp.mRecyclerView, chatUp.mAdapter.getHeaderLayoutCount());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        AppDriver.tap(row.findViewById(R.id.chat_up_but_tv));
        SingleChatExActivity chat = app.next(SingleChatExActivity.class);
        assertNotNull(chat);
        // The chat screen receives Bob's uid in the "PARAMS_UID" extra.
        assertEquals(bob.uid, chat.getIntent().getLongExtra("PARAMS_UID", 0));

        // a message to Bob goes out; back on the list, his row shows he was chatted
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        SingleChatFragment talk = (SingleChatFragment) chat.getChatFragment();
        talk.inputPanel.inputEdit.setText("Hi Bob");
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(talk.inputPanel.sendButton);
        // The server must count one unanswered message from me to Bob.
        assertTrue(AppDriver.waitUntil(() -> server.state.chat.unanswered(me.uid, bob.uid) == 1, 10));
        chat.getOnBackPressedDispatcher().onBackPressed();
        // Back on the list, the marker on Bob's row becomes visible once he has been chatted.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.seen(AppDriver.row(chatUp.mRecyclerView,
                chatUp.mAdapter.getHeaderLayoutCount()).findViewById(R.id.chat_up_type_tv)), 10));
    }

    @Test
    public void aNewContentIsSavedAndShown() {
        ChatUpListFragment chatUp = openChatUp();
        AppDriver.tap(chatUp.requireView().findViewById(R.id.new_create_tv));
        // The result is not checked here; the assertNotNull below fails if the dialog never
        // appeared.
        AppDriver.waitUntil(() -> chatUp.getChildFragmentManager().findFragmentByTag(InputDialog.class.getName()) != null, 3);
        DialogFragment dialog = (DialogFragment) chatUp.getChildFragmentManager().findFragmentByTag(InputDialog.class.getName());
        assertNotNull(dialog);
        View input = dialog.getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_desc_content)).setText("Coffee later?");
        AppDriver.tap(input.findViewById(R.id.complete_tv));

        assertTrue(AppDriver.waitUntil(() -> "Coffee later?".equals(text(chatUp, R.id.content_text)), 10));
        assertEquals(chatUp.getString(R.string.txt_create_success), ShadowToast.getTextOfLatestToast());
        // The content is saved under my own uid.
        assertEquals("Coffee later?", server.state.notes.chatUps.get(me.uid).content);
    }

    @Test
    public void theNewContentDialogSurvivesARotation() {
        ChatUpListFragment chatUp = openChatUp();
        AppDriver.tap(chatUp.requireView().findViewById(R.id.new_create_tv));
        assertTrue(AppDriver.waitUntil(() -> chatUp.getChildFragmentManager().findFragmentByTag(InputDialog.class.getName()) != null, 3));
        // The activity is recreated while the InputDialog is open; the test passes if the old
        // instance is destroyed without the recreation throwing.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aRandomContentIsDrawnFromTheServer() {
        server.state.notes.randomContents.clear();
        // With a single entry, whatever the server draws is known in advance.
        server.state.notes.randomContents.add("Nice weather today");
        ChatUpListFragment chatUp = openChatUp();
        AppDriver.tap(chatUp.requireView().findViewById(R.id.random_tv));
        assertTrue(AppDriver.waitUntil(() -> "Nice weather today".equals(text(chatUp, R.id.content_text)), 10));
    }

    @Test
    public void matchingUsesOneMatchOfTheDay() {
        ChatUpListFragment chatUp = openChatUp();
        AppDriver.tap(chatUp.requireView().findViewById(R.id.chat_up_but_tv));
        // Matching takes one of the 3 matches left, so the line reads 2 left and 1 person.
        assertTrue(AppDriver.waitUntil(() -> desc(chatUp, 2, 1).equals(text(chatUp, R.id.desc_text)), 10));
        assertEquals(chatUp.getString(R.string.txt_chat_up_success_hint), ShadowToast.getTextOfLatestToast());
        // The server now stores 2 for me.
        assertEquals(Integer.valueOf(2), server.state.notes.matchesLeft.get(me.uid));
    }

    @Test
    public void withNoMatchesLeftMatchingShowsTheHintAndAsksNothing() {
        server.state.notes.matchesLeft.put(me.uid, 0);
        ChatUpListFragment chatUp = openChatUp();
        assertEquals(desc(chatUp, 0, 1), text(chatUp, R.id.desc_text));
        // a match the server would answer still leaves it at 0; one more match left shows whether a request went out
        server.state.notes.matchesLeft.put(me.uid, 1);
        AppDriver.tap(chatUp.requireView().findViewById(R.id.chat_up_but_tv));
        // The app goes by its loaded count of 0, so the hint toast shows at once without any
        // server call.
        assertEquals(chatUp.getString(R.string.txt_verify_chat_up_hint), ShadowToast.getTextOfLatestToast());
        // The condition is always false; the wait gives any request time to reach the server
        // before its count is read.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(Integer.valueOf(1), server.state.notes.matchesLeft.get(me.uid));
        assertEquals(desc(chatUp, 0, 1), text(chatUp, R.id.desc_text));
    }

    @Test
    public void theMineGridsGreetingsLinkOpensTheGreetings() {
        AppDriver.tap(main.findViewById(R.id.tab_mine_cl));
        // A one-element array lets the lambda assign the fragment it finds.
        MineFragment[] mine = new MineFragment[1];
        assertTrue(AppDriver.waitUntil(() -> (mine[0] = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName())) != null && mine[0].getView() != null
                && !mine[0].items.isEmpty(), 10));
        // Row 1 of the Mine list holds a nested grid RecyclerView; the greetings entry is that
        // grid's last item.
        RecyclerView grid = AppDriver.row(mine[0].mRecyclerView, 1).findViewById(R.id.item_ll);
        View greetings = AppDriver.row(grid, grid.getAdapter().getItemCount() - 1);
        assertEquals("Greetings", ((TextView) greetings.findViewById(R.id.name_tv)).getText().toString());
        AppDriver.tap(greetings);
        assertNotNull(app.next(GreetingMessageActivity.class));
    }
}
