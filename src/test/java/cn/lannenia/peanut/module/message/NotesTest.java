/*
 * Drives the app's note and greeting screens under Robolectric against a local server, checking
 * what the UI shows and what lands in the server's in-memory state. Each test logs a fresh account
 * in through logIn and seeds the server state it needs, such as notes, fish counts, strategies or
 * greet records. It then opens a screen through AppRouter or MainActivity via AppDriver, taps
 * views, and polls server state, IM messages, toasts or stored preferences. The server is static
 * and shared by every test in the class, so each test uses its own phone number to keep its
 * accounts apart, and closeActivities ends each test's screens.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.config3.FuncConfigManager;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.ui.binding.ActivityGreetingMessageBinding;
import app.util.KvStore;
import app.zendario.GreetingRecordFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.welrera.ui.IssueWelreRaActivity;
import cn.lannenia.peanut.module.message.welrera.ui.WelreRaActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.GreetingMessageActivity;
import cn.lannenia.peanut.module.user.sollatix.ui.GreetingMessageListActivity;
import json.JsonUtils;
import localserver.LocalServer;
import localserver.NotesState;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Small notes: fish a note someone threw (from the home page's fish-note entrance, which the server's switch turns on),
 * reply to it (the reply reaches the thrower as a chat message), run out of fishes; throw a note (not while recording).
 * Greetings: three messages are saved, fewer are refused, a short voice too; deleting all records empties their list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Static so that one server, started once, serves every test; its state carries over between
     * tests.
     */
    private static LocalServer server;
    /**
     * JUnit builds a new instance per test, so each test gets its own driver, and closeAll ends
     * only the screens that driver opened.
     */
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void closeActivities() {
        // Runs after each test so that a screen left open cannot take callbacks during the next
        // test.
        app.closeAll();
    }

    @Test
    public void fishAReplyToANoteAndRunOutOfFishes() {
        ServerState.Account thrower = server.state.createAccount("13800000101");
        thrower.nickname = "Bo";
        NotesState.Note note = new NotesState.Note();
        // Post-increment takes the current id and advances the shared counter, so later notes and
        // strategies get distinct ids.
        note.id = server.state.notes.nextId++;
        note.uid = thrower.uid;
        note.text_content = "anyone out there?";
        server.state.notes.notes.add(note);
        ServerState.Account me = logIn("13800000102");
        // Leaves exactly one fish for this user on the server: opening the fish screen uses it,
        // and the later gain then meets the limit.
        server.state.notes.left(me.uid).fished = 1;

        // the init info, as the start screen loads it, brings the server's function switches (fish notes on); the
        // main screen then keeps the day's fish count, and on the next start the fish-note entrance flies into the
        // message page after the fly interval (20 s by default)
        MainApplication.getInstance().loadInitInfo(null, null);
        // Polls until the config loaded from the init info reports the small-note switch on;
        // nothing below would show the entrance without it.
        assertTrue(AppDriver.waitUntil(() -> FuncConfigManager.INSTANCE.getOrLoadConfig().getSmall_note(), 10));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        app.open(MainActivity.class, start);
        // The first start only has to store the day's count (1) locally; the entrance is checked
        // on the second start.
        assertTrue(AppDriver.waitUntil(() -> KvStore.getInt("fishing_cnt") == 1, 10));
        app.closeAll();
        MainActivity main = app.open(MainActivity.class, start);
        // A condition that never holds makes waitUntil a plain pause for its timeout; its result
        // is ignored.
        AppDriver.waitUntil(() -> false, 1);
        AppDriver.tap(main.findViewById(R.id.tab_message_cl)); // the entrance shows over the message list
        // Advances the main looper 20 s so that the entrance's fly-in delay, the default named
        // above, runs out.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        AppDriver.frames(main.getWindow().getDecorView());
        View entrance = main.findViewById(R.id.small_note_entrance_fl);
        assertNotNull(entrance);
        AppDriver.pointRouterAtThisApplication();
        AppDriver.tap(entrance);
        WelreRaActivity activity = app.next(WelreRaActivity.class);
        assertNotNull(activity);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Requires the adapter to hold exactly the seeded note and at least one bound row, because
        // the taps below read the last child.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0, 10));
        // The server count dropped from 1 to 0, so opening the fish screen is what used the fish.
        assertEquals(0, server.state.notes.left(me.uid).fished);

        // reply with a text
        AppDriver.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.small_note_greet_txt));
        // A short pause so that the greeting dialog fragment is attached before the dialog helper
        // looks for it.
        AppDriver.waitUntil(() -> false, 1);
        DialogFragment greet = dialog(activity);
        assertNotNull(greet);
        // nothing typed yet: an empty greeting can't be sent
        assertFalse(greet.getView().findViewById(R.id.greet_send_message_txt).isEnabled());
        ((EditText) greet.getView().findViewById(R.id.greet_message_content_edt)).setText("hello Bo");
        AppDriver.tap(greet.getView().findViewById(R.id.greet_send_message_txt));
        // The reply must match on text, on a session id equal to the thrower's uid, and on a
        // sender equal to this user's uid; the cast reaches getFromAccount.
        assertTrue(AppDriver.waitUntil(() -> NimCore.messages.stream().anyMatch(m -> "hello Bo".equals(m.getContent())
                && String.valueOf(thrower.uid).equals(m.getSessionId())
                && String.valueOf(me.uid).equals(((NIMMessage) m).getFromAccount())), 10));

        // gain the note: no fishes are left
        AppDriver.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.small_note_gain_txt));
        // With no fishes left, gaining the note is refused with the count-over toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_watch_count_over), ShadowToast.getTextOfLatestToast());
        // The local fish count ends at -1 rather than 0.
        assertEquals(-1, KvStore.getInt("fishing_cnt"));
    }

    @Test
    public void throwATextNoteButNotWhileRecording() {
        ServerState.Account me = logIn("13800000103");
        // Starting from 3 means one successful throw leaves 2, which the end of the test checks.
        AppPrefs.setPublishCount(3);
        // Granting both permissions lets action_iv start recording at once instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppDriver.pointRouterAtThisApplication();
        AppRouter.INSTANCE.navigate("/message/issue_drifting_bottle", null);
        // openNext picks up the activity that the route just started.
        IssueWelreRaActivity activity = app.openNext(IssueWelreRaActivity.class);
        assertNotNull(activity);
        ((EditText) activity.findViewById(R.id.content_et)).setText("a note in a bottle");
        // Idles the looper so that text listeners see the typed content before any tap.
        shadowOf(Looper.getMainLooper()).idle();

        // submitting while recording is refused
        AppDriver.tap(activity.findViewById(R.id.action_iv));
        AppDriver.tap(activity.findViewById(R.id.issue_small_note_tv));
        assertEquals(activity.getString(R.string.voice_record_hint_text), ShadowToast.getTextOfLatestToast());
        // stop at once: too short, nothing is kept
        AppDriver.tap(activity.findViewById(R.id.action_iv));

        AppDriver.tap(activity.findViewById(R.id.issue_small_note_tv));
        // The throw succeeded once a note with this uid and this text is on the server.
        assertTrue(AppDriver.waitUntil(() -> server.state.notes.notes.stream()
                .anyMatch(n -> n.uid == me.uid && "a note in a bottle".equals(n.text_content)), 10));
        assertTrue(AppDriver.waitUntil(() -> AppPrefs.getPublishCount() == 2, 5));
        // After a successful throw, the input is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.content_et)).getText().toString());
    }

    @Test
    public void greetingsSaveThreeMessagesAndRefuseAShortVoice() {
        ServerState.Account me = logIn("13800000104");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.pointRouterAtThisApplication();
        AppRouter.INSTANCE.navigate("/me/sollatix_message", null);
        GreetingMessageActivity activity = app.openNext(GreetingMessageActivity.class);
        assertNotNull(activity);
        // The binding is read straight from the activity to reach the three message slots and the
        // save button.
        ActivityGreetingMessageBinding binding = activity.mBinding;

        // a voice shorter than 5 s is refused
        shadowOf(Looper.getMainLooper()).idle();
        // The voice slot opens a plain Dialog, picked up below as the latest shown.
        AppDriver.tap(binding.layoutOne.llSollatixVoice);
        Dialog voice = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(voice.findViewById(R.id.iv_action));
        // Two taps in a row start and at once stop the recording, so it runs well under 5 s; 5 is
        // the format argument of the expected toast.
        AppDriver.tap(voice.findViewById(R.id.iv_action));
        assertEquals(activity.getString(R.string.txt_min_record_time, 5), ShadowToast.getTextOfLatestToast());
        // Closes the voice dialog so that later text dialogs become the latest one.
        AppDriver.tap(voice.findViewById(R.id.iv_close));

        addText(binding.layoutOne.llSollatixText, "hi");
        addText(binding.layoutTwo.llSollatixText, "how are you?");
        AppDriver.tap(binding.sollatixSaveTv);
        // With two messages only, saving is refused with the edit-info toast and nothing is sent.
        assertEquals(activity.getString(R.string.txt_edit_sollatix_info), ShadowToast.getTextOfLatestToast());

        addText(binding.layoutThree.llSollatixText, "shall we talk?");
        AppDriver.tap(binding.sollatixSaveTv);
        // the server files the strategy, then its messages
        assertTrue(AppDriver.waitUntil(() -> server.state.notes.strategies.get(me.uid) != null
                && server.state.notes.strategies.get(me.uid).messages.size() == 3, 10));
        // Index 2 is the third message added, so the server keeps the messages in the order they
        // were added.
        assertEquals("shall we talk?", server.state.notes.strategies.get(me.uid).messages.get(2).get("text_content"));
    }

    /** Greetings closed before their strategy comes in: the answer no longer reaches the closed screen. */
    @Test
    public void greetingsClosedBeforeTheStrategyComesInAreLeftAlone() {
        ServerState.Account me = logIn("13800000107");
        NotesState.Strategy strategy = new NotesState.Strategy();
        // The shared counter is wider than the strategy's int id, hence the cast.
        strategy.id = (int) server.state.notes.nextId++;
        strategy.verify_status = "VERIFYED";
        // A verified strategy is on file before the screen opens, so the screen's request has an
        // answer to get back.
        server.state.notes.strategies.put(me.uid, strategy);
        AppDriver.pointRouterAtThisApplication();
        AppRouter.INSTANCE.navigate("/me/sollatix_message", null);
        GreetingMessageActivity activity;
        // Per the comment, holding server.state's monitor keeps the answer back until the screen
        // has been both opened and closed inside this block.
        synchronized (server.state) { // the server answers once the screen is closed
            activity = app.openNext(GreetingMessageActivity.class);
            app.closeAll();
        }
        // A pause that gives the late answer time to arrive after the lock is released.
        AppDriver.waitUntil(() -> false, 2);
        // clInform stays GONE: the answer is not applied to the closed screen.
        assertEquals(View.GONE, activity.mBinding.clInform.getVisibility());
    }

    @Test
    public void deletingAllGreetingRecordsEmptiesTheList() {
        ServerState.Account me = logIn("13800000105");
        NotesState.GreetRecord record = new NotesState.GreetRecord();
        record.uid = me.uid;
        record.targetUid = server.state.createAccount("13800000106").uid;
        record.message = "hi";
        // Dates the record three days before its default create time.
        record.createTime -= TimeUnit.DAYS.toMillis(3);
        server.state.notes.greetRecords.add(record);
        Bundle history = new Bundle();
        // Under type HISTORY the list screen holds a GreetingRecordFragment tagged with its class
        // name, which is looked up below.
        history.putString("type", "HISTORY");
        AppDriver.pointRouterAtThisApplication();
        AppRouter.INSTANCE.navigate("/me/sollatix_message_list", history);
        GreetingMessageListActivity screen = app.openNext(GreetingMessageListActivity.class);
        assertNotNull(screen);
        GreetingRecordFragment records = (GreetingRecordFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(GreetingRecordFragment.class.getName());
        assertTrue(AppDriver.waitUntil(() -> records.mAdapter.getData().size() == 1, 10));

        // The title bar's right icon opens a CommonDialog asking to confirm deleting all records.
        AppDriver.tap(screen.binding.includeTitleBar.rightIcon);
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(confirm.binding.bottomButton.tvConfirm);
        // Waits for both the empty adapter and the success toast, since the list empties only
        // after the delete succeeds.
        assertTrue(AppDriver.waitUntil(() -> records.mAdapter.getData().isEmpty()
                && screen.getString(R.string.text_delete_success).equals(ShadowToast.getTextOfLatestToast()), 10));
        // The delete reached the server too, not just the list.
        assertTrue(server.state.notes.greetRecords.isEmpty());
    }

    /**
     * Opens the text dialog from the given slot button, types the text and saves it; idling first
     * lets the dialog show and its listeners see the text before each tap.
     */
    private static void addText(View addTextButton, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(addTextButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(dialog.findViewById(R.id.tv_text_save));
    }

    /**
     * Returns the first DialogFragment in the fragment manager that has a view, meaning one that
     * is shown, or null when none is shown.
     */
    private static DialogFragment dialog(WelreRaActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Logs in without the login screen: creates the account on the server, issues a token, and
     * saves a session parsed from JSON shaped like the account info, carrying the uid, token and
     * nickname. Privacy consent is set first. The account is returned so that tests can compare
     * uids.
     */
    private static ServerState.Account logIn(String phone) {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account account = server.state.createAccount(phone);
        account.nickname = "Ann";
        account.complete = true;
        String token = server.state.issueToken(account);
        UserSession.saveAccount(JsonUtils.fromJson("{\"uid\":" + account.uid + ",\"acctk\":\"" + token
                + "\",\"complete\":true,\"user_info\":{\"uid\":" + account.uid + ",\"open_uid\":\"" + account.uid
                + "\",\"nick_name\":\"Ann\"}}", AccountInfo.class), false, true);
        return account;
    }
}
