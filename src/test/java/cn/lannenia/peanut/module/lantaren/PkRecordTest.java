/*
 * Robolectric tests that run the logged-in app against a local server and drive the dialogs of a
 * cross-room PK. Each test first puts Ann's room into a random PK with Bob's room through pkRoom.
 * It then opens one dialog through its companion show method, checks what the dialog renders, and
 * taps its close icon. The static server and its state are shared by every test in the class, so
 * logIn resets live rooms, the random-match waiting slot and any pending PK invite before seeding
 * the match setting file, and close removes that file again. call lets other accounts act over
 * HTTP from outside the app, such as Bob queuing for a match or Carol giving gifts.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.notice.filter.AppPrefs;
import app.pk2.PkConfigManager;
import app.pk2.PkRoomManager;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.MatchSettingBean;
import cn.lannenia.peanut.module.main.MainActivity;
import config.ConfigManager;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;
import ui.MatchInstructionsDialogFragment;
import ui.PKRecordDialogFragment;
import ui.VoiceRoomPkMatchDialog;

/**
 * A cross-room PK's own dialogs, which nothing in the room opens (README): the record of the gifts given in the room
 * during the PK (PKRecordDialogFragment) and the PK match rules (MatchInstructionsDialogFragment), each shown from the
 * PK room by its show method.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRecordTest {

    private static final String PHONE = "13800000177";
    /**
     * Path under which the server serves the match setting. It is written in logIn and removed in
     * close, so the setting never outlives a test.
     */
    private static final String MATCH_SETTING = "cdn/configs/match/setting.json";
    /**
     * Static because startServer sets it once before any instance exists. Instance field
     * initializers such as roomDriver therefore see it already set.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Built per test instance, after startServer has run, so it gets the live server rather than
     * null.
     */
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private ServerState.Account carol;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        // Ends rooms left live by earlier tests, so the random match only sees rooms this test
        // creates.
        roomDriver.endLives();
        // A zero waiting slot means no room is queued for a random partner. That lets pkRoom's Bob
        // room be the one the match finds.
        server.state.roomMatch.waiting = 0;
        PkRoomManager.clearPkInvite();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        carol = AppDriver.otherUser(server, "Carol");
        // The second test expects the match rules dialog to show this instructions text unchanged.
        server.state.start.files.put(MATCH_SETTING, "{\"open_pk\":1,\"instructions\":\"Most gifts in 15 minutes wins\"}");
        // Logs in only after the setting is seeded, so the app can read it on its next load.
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        server.state.start.files.remove(MATCH_SETTING);
        roomDriver.close();
    }

    /**
     * Sends one authenticated request as user and reports whether the reply counts as success. The
     * token goes in the query with "&" when path already has one and "?" otherwise. For example,
     * "api/auth/tip/gift?gift_id=102..." gets "&auth_token=...". The body is always written, even
     * "{}". The method returns true only when the reply text contains "status":1000. An error HTTP
     * status makes getInputStream throw IOException, which the test sees as an exception rather
     * than false.
     */
    private static boolean call(ServerState.Account user, String method, String path, String body) throws Exception {
        URL url = new URL(server.baseUrl() + path + (path.contains("?") ? "&" : "?") + "auth_token=" + server.state.issueToken(user));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000");
        }
    }

    /** Bob's room waits for a random partner; Ann's room, entered as host, matches it from More ▸ voice_room_pk. */
    private VoiceRoomActivity pkRoom(VoiceRoomState.Room bobs) throws Exception {
        assertTrue(call(bob, "PUT", "api/auth/voice/rooms/disco/match/random", "{\"room_id\":" + bobs.id + "}"));
        VoiceRoomActivity room = roomDriver.enterAsHost(main, roomDriver.living(me, "Ann Room", "FUN"), me);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, "voice_room_pk");
        VoiceRoomPkMatchDialog pk = AppDriver.shown(room, VoiceRoomPkMatchDialog.class);
        assertNotNull(pk);
        AppDriver.tap(pk.requireView().findViewById(R.id.pk_random_start_button_tv));
        // A non-null PK panel on the room is the sign the match has started. The wait fails the
        // test if that does not happen within the limit of 10.
        assertTrue(AppDriver.waitUntil(() -> room.getPkPanel() != null, 10));
        return room;
    }

    /**
     * Polls until no fragment is registered under the full class name of type. This assumes the
     * dialogs are added with that name as their tag. It returns false if the dialog is still there
     * when the limit of 10 runs out.
     */
    private static boolean gone(VoiceRoomActivity room, Class<? extends Fragment> type) {
        return AppDriver.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag(type.getName()) == null, 10);
    }

    @Test
    public void theRecordListsTheGiftsGivenInTheRoomDuringThePk() throws Exception {
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob Room", "FUN");
        VoiceRoomActivity room = pkRoom(bobs);
        // The room singleton supplies Ann's live record id for the gift and the match and room ids
        // for the record dialog.
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.Companion.getInstance();

        // Carol gives Ann a Rocket in Ann's room, then two Roses in Bob's room.
        server.state.gift.setDiamonds(carol.uid, 1000);
        // The gift to Ann carries her room's live record id, so it counts toward her room's PK
        // record.
        assertTrue(call(carol, "POST", "api/auth/tip/gift?gift_id=102&gift_num=1&son_uid=" + me.uid
                + "&live_record_id=" + manager.getLiveRecordId(), "{}"));
        // This gift goes to Bob under Bob's room's live record. The expected size of 1 below shows
        // it stays out of Ann's record.
        assertTrue(call(carol, "POST", "api/auth/tip/gift?gift_id=101&gift_num=2&son_uid=" + bob.uid
                + "&live_record_id=" + bobs.liveRecordId, "{}"));

        // The record is fetched for the current match id (getDisco_matching_info().getId()) and
        // the room id from getLantaRenId.
        PKRecordDialogFragment.Companion.show(room.getSupportFragmentManager(),
                manager.getRoomInfo().getDisco_matching_info().getId(), manager.getLantaRenId());
        PKRecordDialogFragment record = AppDriver.shown(room, PKRecordDialogFragment.class);
        assertNotNull(record);
        RecyclerView list = record.requireView().findViewById(R.id.rv_list);
        // The list loads asynchronously, so the test waits for exactly one row: the Rocket given
        // in Ann's room.
        assertTrue(AppDriver.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 10));
        assertEquals("Carol 送出 Rocket×1",
                ((TextView) AppDriver.row(list, 0).findViewById(R.id.record_tv)).getText().toString());

        // Closing must remove the dialog from the fragment manager, which gone checks.
        AppDriver.tap(record.requireView().findViewById(R.id.close_iv));
        assertTrue(gone(room, PKRecordDialogFragment.class));
    }

    @Test
    public void theMatchRulesShowTheServersInstructions() throws Exception {
        // The main screen takes the setting's address from the configs; the app's next start (the splash's init info)
        // loads the setting from there.
        assertTrue(AppDriver.waitUntil(() -> ConfigManager.INSTANCE.getMatchSettingUrl().endsWith(MATCH_SETTING), 10));
        // Closing every screen and opening the splash again acts as an app restart. The splash's
        // init info is what loads the setting from the configured address.
        app.closeAll();
        app.open(SplashActivity.class, null);
        // getMatchSettingOrLoad is polled until it returns a setting whose instructions equal the
        // seeded text.
        assertTrue(AppDriver.waitUntil(() -> {
            MatchSettingBean setting = PkConfigManager.INSTANCE.getMatchSettingOrLoad();
            return setting != null && "Most gifts in 15 minutes wins".equals(setting.getInstructions());
        }, 10));
        // The main screen is reopened because closeAll finished the one logIn had opened, and
        // pkRoom enters the room from main.
        main = app.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        VoiceRoomActivity room = pkRoom(roomDriver.living(bob, "Bob Room", "FUN"));

        MatchInstructionsDialogFragment.Companion.show(room.getSupportFragmentManager());
        MatchInstructionsDialogFragment rules = AppDriver.shown(room, MatchInstructionsDialogFragment.class);
        assertNotNull(rules);
        // The dialog's content view shows the server's instructions text as is.
        assertEquals("Most gifts in 15 minutes wins",
                ((TextView) rules.requireView().findViewById(R.id.content)).getText().toString());
        AppDriver.tap(rules.requireView().findViewById(R.id.close_iv));
        assertTrue(gone(room, MatchInstructionsDialogFragment.class));
    }
}
