package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.galdazo.ui.PushInfoDialog;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.BarrageGiftAdapter;
import cn.lannenia.peanut.module.main.MainActivity;
import lantaren.sudgame.SudGameHelper;
import localserver.LocalServer;
import localserver.ServerState;
import localserver.VoiceRoomState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The barrage mini-game (More ▸ dbeat://live/barrage/enter → openBattleGame, game type BARRAGE): the room's
 * BarrageGiftController gives its opener the push button and the push card (PushInfoDialog), and the other members the
 * command gifts, which go to the opener; with too few diamonds a gift opens the recharge sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBarrageGameTest {

    private static final String PHONE = "13800000881";
    /**
     * This is the link that the play panel item carries. tapPanelItem uses it to find the item in
     * the play list.
     */
    private static final String BARRAGE = "dbeat://live/barrage/enter";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private final RoomDriver roomDriver = new RoomDriver(app, server);
    private ServerState.Account me;
    private ServerState.Account bob;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // SudGameHelper.INSTANCE is a single object shared by all tests, so it is reset here to
        // keep one test's game out of the next.
        SudGameHelper.INSTANCE.reset();
        roomDriver.close();
    }

    @Test
    public void openerGetsThePushCard() throws Exception {
        VoiceRoomState.Room mine = roomDriver.living(me, "Barrage Room", "FUN");
        VoiceRoomActivity room = roomDriver.enterAsHost(main, mine, me);
        RoomDriver.tapPanelItem(room, R.id.room_set_play_list_rv, BARRAGE);
        assertTrue(AppDriver.waitUntil(() -> room.findViewById(R.id.sud_barrage_button) != null, 10));
        // Opening the game from the panel records the game type on the server's room.
        assertEquals("BARRAGE", mine.gameType);
        // the push button's own first click falls within the panel tap's second: the opener taps it
        RoomDriver.forgetLastTap();
        AppDriver.tap(room.findViewById(R.id.sud_barrage_button));

        PushInfoDialog card = AppDriver.shown(room, PushInfoDialog.class);
        assertNotNull(card);
        TextView url = card.requireView().findViewById(R.id.push_url_tv);
        // The push URL is the base URL, "live/barrage/", the room id, an underscore and the game
        // record id. For example, room 7 with record 3 ends in "live/barrage/7_3".
        assertTrue(AppDriver.waitUntil(() -> url.getText().toString()
                .equals(server.baseUrl() + "live/barrage/" + mine.id + "_" + mine.gameRecordId), 10));
        // The game code shown on the card is the game record id as text.
        assertEquals(String.valueOf(mine.gameRecordId),
                ((TextView) card.requireView().findViewById(R.id.game_code_tv)).getText().toString());

        AppDriver.tap(card.requireView().findViewById(R.id.copy_push_url));
        ClipboardManager clipboard = room.getSystemService(ClipboardManager.class);
        // Copy puts the URL shown on the card into the clipboard as its first item.
        assertEquals(url.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the opener gets no command gifts
        assertEquals(0, room.getBinding().danmuGameGiftView.getChildCount());
    }

    @Test
    public void memberSendsACommandGiftToTheOpener() throws Exception {
        server.state.gift.setDiamonds(me.uid, 500);
        RecyclerView gifts = enterBobsBarrage();
        BarrageGiftAdapter adapter = (BarrageGiftAdapter) gifts.getAdapter();
        long gift = adapter.getItem(0).getId();
        int price = adapter.getItem(0).getPrice();
        // each gift shows its name and price on the dark room, and the next gift stands beside it
        View first = AppDriver.row(gifts, 0);
        assertTrue(AppDriver.seen(first.findViewById(R.id.tv_name)) && AppDriver.seen(first.findViewById(R.id.tv_price)));
        View second = gifts.getLayoutManager().findViewByPosition(1);
        // The second gift's view must exist and its right edge must be no wider than the list, so
        // the next gift is fully on screen.
        assertTrue(second != null && second.getRight() <= gifts.getWidth());

        AppDriver.tap(first);
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 500 - price, 10));
        // The gift goes to the opener, so it is counted on Bob's wall and not on mine.
        assertEquals(1, server.state.gift.wallCount(bob.uid, gift));
    }

    @Test
    public void tooFewDiamondsOpenTheRechargeSheet() throws Exception {
        server.state.gift.setDiamonds(me.uid, 0);
        RecyclerView gifts = enterBobsBarrage();
        VoiceRoomActivity room = (VoiceRoomActivity) gifts.getContext();

        AppDriver.tap(AppDriver.row(gifts, 0));
        assertTrue(AppDriver.waitUntil(() -> room.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null, 10));
        assertEquals(room.getString(R.string.diamond_not_enough_tip), ShadowToast.getTextOfLatestToast());
        // The failed send must not count anything on Bob's wall.
        assertEquals(0, server.state.gift.wallCount(bob.uid, ((BarrageGiftAdapter) gifts.getAdapter()).getItem(0).getId()));
    }

    /** I enter Bob's room, Bob opens the barrage game from his phone; returns the command gifts the room shows me. */
    private RecyclerView enterBobsBarrage() throws Exception {
        AppDriver.loadGifts(101);
        VoiceRoomState.Room bobs = roomDriver.living(bob, "Bob's Barrage", "FUN");
        VoiceRoomActivity room = roomDriver.enter(main, bobs, me);
        // The app is logged in as me, so Bob's side is played through the HTTP API with a token
        // issued for Bob.
        URL url = new URL(server.baseUrl() + "api/auth/rooms/battle/games/open?battle_game_type=BARRAGE&voice_room_id="
                + bobs.id + "&auth_token=" + server.state.issueToken(bob));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput is required before getOutputStream can send the POST body, which here is an
        // empty JSON object.
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // The open request counts as successful only when the body contains status 1000.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1000"));
        }
        FrameLayout row = room.getBinding().danmuGameGiftView;
        // For a member, the gift row holds exactly one child, the command gift list, and the row
        // must be visible.
        assertTrue(AppDriver.waitUntil(() -> row.getChildCount() == 1 && row.getVisibility() == View.VISIBLE, 10));
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isBarrageGame());
        // members get no push button
        assertNull(room.findViewById(R.id.sud_barrage_button));
        // Child 0 is the list that was checked in the wait above.
        return (RecyclerView) row.getChildAt(0);
    }
}
