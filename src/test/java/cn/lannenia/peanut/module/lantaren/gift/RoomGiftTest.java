/*
 * Checks the voice room's gift panel end to end. A test enters a live room, seats users, opens a
 * member's profile card and its gift panel, and sends from the panel or its backpack tab. Charges
 * and gift-wall counts are read from the local server's state. What the room shows is read from
 * the chat room's message history, the chat list and the banner frames. chatRow and giftShown are
 * package-private and static, so the other gift tests reuse them. The server and its gift tab
 * persist across tests, so @After resets the tab that tests clear or reorder.
 */
package cn.lannenia.peanut.module.lantaren.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.config3.GiftManager;
import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.WebViewActivity;
import app.userprofile.UserProfileDialog;
import cn.ixririo.dbeat.R;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity;
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.ShowUrlDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.view.gift.GiftItemBaseView;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import lantaren.worship.WorshipManager;
import localserver.BackPackState;
import localserver.LocalServer;
import localserver.RoomGiftState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * A gift sent in a voice room from a member's profile card: price × count × receivers diamonds go, every seated
 * receiver gets the gift, and the room shows it; the panel's refusals in the room; a bean gift, with its picture,
 * without the beans offers the server's page for beans.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    private static final String PHONE = "13800000181";
    private static final long ROSE = 101;
    private static final long CANDY = 103;
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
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
        roomDriver.endLives();
        me = AppDriver.account(server, PHONE, "Ann");
        bob = AppDriver.otherUser(server, "Bob");
        carol = AppDriver.otherUser(server, "Carol");
        main = app.logIn(PHONE);
        // the init info carries the gift catalogue, as the splash loads it
        MainApplication.getInstance().loadInitInfo(null, null);
        // 101 is ROSE's id; the catalogue arrives asynchronously with the init info.
        assertTrue(AppDriver.waitUntil(() -> GiftManager.INSTANCE.getGift(101) != null, 10));
    }

    @After
    public void close() {
        server.state.gift.tab.clear();
        // Tests clear the tab or put the crown or CANDY ahead of ROSE, and the tab's head is what
        // the panel preselects, so the tab is reset to ROSE then 102.
        server.state.gift.tab.addAll(java.util.List.of(ROSE, 102L));
        roomDriver.close();
    }

    /** In Bob's room with Bob on seat 1 and Carol on seat 2, opens Bob's card and its gift button. */
    private GiftSendDialog openPanelOnBob(VoiceRoomActivity room) throws Exception {
        // The seats are taken before the card opens, so the panel's seat row lists both seated
        // users.
        roomDriver.takeSeat(room, bob, 1);
        roomDriver.takeSeat(room, carol, 2);
        return openBobsCardPanel(room);
    }

    /** Opens Bob's card and its gift button. */
    private GiftSendDialog openBobsCardPanel(VoiceRoomActivity room) {
        UserProfileDialog.Companion.show(room.getSupportFragmentManager(), bob.uid, null);
        AtomicReference<UserProfileDialog> card = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            card.set((UserProfileDialog) room.getSupportFragmentManager().findFragmentByTag(UserProfileDialog.class.getName()));
            return card.get() != null && card.get().getView() != null;
        }, 10));
        AppDriver.tap(card.get().requireView().findViewById(R.id.send_gift));
        // The panel is a plain Dialog rather than a fragment, so it is found through Robolectric's
        // latest-dialog record. Waiting for giftCombine keeps the test from reading the panel
        // before that field is assigned.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((GiftSendDialog) ShadowDialog.getLatestDialog()).giftCombine != null, 10));
        return (GiftSendDialog) ShadowDialog.getLatestDialog();
    }

    private VoiceRoomActivity enterBobsRoom() {
        return roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
    }

    @Test
    public void giftToBothSeatsIsPaidAndShownInTheRoom() throws Exception {
        server.state.gift.setDiamonds(me.uid, 500);
        VoiceRoomActivity room = enterBobsRoom();
        GiftSendDialog panel = openPanelOnBob(room);
        // ROSE heads the reset tab, so it is the gift selected when the panel opens.
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == ROSE, 5));
        // Bob is preselected; "all" adds Carol
        assertEquals(1, panel.binding.csAllSeats.getSelectUsers().size());
        AppDriver.tap(panel.binding.csAllSeats.binding.allSeatUserText);
        assertEquals(2, panel.binding.csAllSeats.getSelectUsers().size());
        // 10 of them, from the count list
        AppDriver.tap(panel.binding.sendCountTv);
        // The count list is a PopupWindow, found as the application's most recent one.
        PopupWindow counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Runs the pending main-thread work so the popup's items exist before the text search.
        shadowOf(Looper.getMainLooper()).idle();
        View ten = findText(counts.getContentView(), "10");
        // The "10" label itself may not take clicks, so the loop climbs to the nearest ancestor
        // that has a click listener.
        while (!ten.hasOnClickListeners()) {
            ten = (View) ten.getParent();
        }
        AppDriver.tap(ten);
        AppDriver.tap(panel.binding.tvSend);

        // 10 × 10 diamonds for each of the two receivers
        assertTrue(AppDriver.waitUntil(() -> server.state.gift.diamonds(me.uid) == 300, 10));
        assertEquals(10, server.state.gift.wallCount(bob.uid, ROSE));
        assertEquals(10, server.state.gift.wallCount(carol.uid, ROSE));
        // the room's members receive both gifts, in my name
        assertTrue(AppDriver.waitUntil(() -> giftShown(room, bob) != null && giftShown(room, carol) != null, 10));
        GiftChatRoomAttachment toBob = giftShown(room, bob);
        assertEquals(ROSE, toBob.getGift().getId());
        // series_send_num carries the count picked from the popup list.
        assertEquals(10, toBob.series_send_num);
        // my own chat, which the room does not send my gift back to, shows it under my nick
        assertTrue(AppDriver.seen(AppDriver.shownText(chatRow(room, "Send Bob、Carol Rose x10"), "Ann")));
        // the send clears the seats, and the next tap on "all" selects both again
        assertTrue(AppDriver.waitUntil(() -> panel.binding.csAllSeats.getSelectUsers().isEmpty(), 5));
        AppDriver.tap(panel.binding.csAllSeats.binding.allSeatUserText);
        assertEquals(2, panel.binding.csAllSeats.getSelectUsers().size());
    }

    @Test
    public void anotherMembersGiftShowsInTheChat() throws Exception {
        // Here bob pays, because he sends through the API directly rather than through the app.
        server.state.gift.setDiamonds(bob.uid, 500);
        VoiceRoomActivity room = enterBobsRoom();
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.Companion.getInstance();
        // The chat-room and live-record ids come from the room the app just entered, which ties
        // the server's message to that room. son_uid names carol as the receiver, and gift_num 12
        // shows up as x12 in the row.
        assertTrue(AppDriver.call(server, bob, "POST", "api/auth/tip/gift", "{\"env\":\"VOICE_ROOM\",\"gift_id\":" + ROSE
                + ",\"gift_num\":12,\"son_uid\":" + carol.uid + ",\"chat_room_id\":" + manager.getChatRoomId()
                + ",\"live_record_id\":" + manager.getLiveRecordId() + "}"));
        // Bob's nick over whom he gives how many, beside the gift's picture
        View row = chatRow(room, "Send Carol Rose x12");
        assertTrue(AppDriver.seen(AppDriver.shownText(row, "Send Carol Rose x12")));
        assertTrue(AppDriver.seen(AppDriver.shownText(row, "Bob")));
        // The gift's picture loads from the server asynchronously, hence the wait.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.showsServerPicture(row.findViewById(R.id.iv_gift)), 10));
    }

    @Test
    public void aSkinGiftShowsItsProgress() throws Exception {
        // The crown is the server's skin gift; putting it first in the tab makes the panel
        // preselect it.
        long crown = server.state.roomGift.crown.id;
        server.state.gift.tab.add(0, crown);
        VoiceRoomActivity room = enterBobsRoom();
        GiftSendDialog panel = openPanelOnBob(room);
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == crown, 5));
        // over the gifts, the skin's progress: none sent of the one send that levels it
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shownText(panel.binding.commFrameLayout, "0/1") != null, 5));
        assertTrue(AppDriver.seen(AppDriver.shownText(panel.binding.commFrameLayout, "0/1")));
    }

    /** The room chat's row that shows text, once it does. */
    static View chatRow(VoiceRoomActivity room, String text) {
        // Scans rows from the newest to the oldest. A row that does not match sets null, so the
        // loop goes on, and the first match stops it. The whole scan repeats until a match appears
        // or the wait runs out, and running out fails the assertion.
        AtomicReference<View> row = new AtomicReference<>();
        assertTrue(AppDriver.waitUntil(() -> {
            for (int i = room.getMessageAdapter().getItemCount() - 1; i >= 0 && row.get() == null; i--) {
                View shown = AppDriver.row(room.binding.rvMessage, i);
                row.set(AppDriver.shownText(shown, text) != null ? shown : null);
            }
            return row.get() != null;
        }, 10));
        return row.get();
    }

    @Test
    public void sendWithoutAGiftAsksForOne() throws Exception {
        // With an empty tab there is no gift to preselect.
        server.state.gift.tab.clear();
        server.state.gift.setDiamonds(me.uid, 500);
        VoiceRoomActivity room = enterBobsRoom();
        GiftSendDialog panel = openPanelOnBob(room);
        AppDriver.tap(panel.binding.tvSend);
        assertTrue(AppDriver.waitUntil(() -> room.getString(R.string.txt_select_gift)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5));
        // The condition never holds, so this only lets time pass; a late send would land before
        // the balance and history are checked.
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(500, server.state.gift.diamonds(me.uid));
        assertEquals(null, giftShown(room, bob));
    }

    @Test
    public void tooFewDiamondsOpensTheRechargeSheet() throws Exception {
        // 5 is below the 10 diamonds of one rose for bob, the only receiver preselected.
        server.state.gift.setDiamonds(me.uid, 5);
        VoiceRoomActivity room = enterBobsRoom();
        GiftSendDialog panel = openPanelOnBob(room);
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == ROSE, 5));
        AppDriver.tap(panel.binding.tvSend);
        // The recharge sheet is a fragment, found under its class-name tag.
        assertTrue(AppDriver.waitUntil(() -> room.getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null, 10));
        assertEquals(room.getString(R.string.diamond_not_enough_tip), ShadowToast.getTextOfLatestToast());
        // Nothing is charged, given or announced in the room.
        assertEquals(5, server.state.gift.diamonds(me.uid));
        assertEquals(0, server.state.gift.wallCount(bob.uid, ROSE));
        assertEquals(null, giftShown(room, bob));
    }

    @Test
    public void tooFewBeansForABeanGiftOpensTheBeanPage() throws Exception {
        // Putting CANDY first makes it the preselected gift.
        server.state.gift.tab.add(0, CANDY);
        VoiceRoomActivity room = enterBobsRoom();
        GiftSendDialog panel = openPanelOnBob(room);
        assertTrue(AppDriver.waitUntil(() -> panel.selection.selectedGift.getId() == CANDY, 5));
        // Searches the panel's whole window for the candy cell's icon.
        View candy = giftIcon(panel.getWindow().getDecorView(), CANDY);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.showsServerPicture(candy), 10));
        AppDriver.tap(panel.binding.tvSend);
        // When beans are short, the send shows the URL dialog instead of charging.
        ShowUrlDialog offer = AppDriver.shown(room, ShowUrlDialog.class);
        String page = server.baseUrl() + "h5/bean.html";
        // The dialog carries the server's bean page under its "object" argument.
        assertEquals(page, offer.requireArguments().getString("object"));
        assertEquals(0, server.state.gift.wallCount(bob.uid, CANDY));
        // the offer's button opens the page, which the server serves
        AppDriver.tap(offer.requireView().findViewById(R.id.get_button_tv));
        WebViewActivity web = app.next(WebViewActivity.class);
        assertFalse(panel.isShowing()); // the gift panel does not stay open over the page
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Fetches the page directly, to check that the local server serves it as UTF-8 HTML.
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("text/html; charset=utf-8", get.getContentType());
    }

    /** The icon of the gift's cell in the panel, or null. */
    private static View giftIcon(View view, long gift) {
        // Depth-first search in child order, where the first matching cell wins. Null means the
        // gift has no cell, which the backpack test uses to see that a used-up item is gone.
        if (view instanceof GiftItemBaseView && ((GiftItemBaseView) view).gift != null
                && ((GiftItemBaseView) view).gift.getId() == gift) {
            return ((GiftItemBaseView) view).getIconImage();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = giftIcon(((ViewGroup) view).getChildAt(i), gift);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void worldCommandsFromTheBackpackShowTheirBanners() throws Exception {
        RoomGiftState roomGift = server.state.roomGift;
        // The returned items are the server's own records, whose amount fields are read after the
        // sends.
        BackPackState.Item command = server.state.backPack.addGift(me.uid, roomGift.commandWorld.id, 1);
        BackPackState.Item worship = server.state.backPack.addGift(me.uid, roomGift.supremeWorship.id, 1);
        VoiceRoomActivity room = enterBobsRoom();
        // the one world command goes to both seated: the banner shows me and its gods
        GiftSendDialog panel = openPanelOnBob(room);
        // The world command is the first backpack item, and it goes to both seated users.
        sendFirstBackpackGift(panel);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(room.binding.commandWorldFl, "Ann")
                && AppDriver.shows(room.binding.commandWorldFl, "Zeus"), 10));
        assertTrue(AppDriver.seen(AppDriver.shownText(room.binding.commandWorldFl, "Ann")));
        assertTrue(AppDriver.seen(AppDriver.shownText(room.binding.commandWorldFl, "Zeus")));
        assertTrue(AppDriver.seen(room.binding.commandWorldFl.findViewById(R.id.worldCountTimeTxt)));
        // The one command reached carol as well as bob.
        assertEquals(1, server.state.gift.wallCount(carol.uid, roomGift.commandWorld.id));
        // it is used up, on the server and in the panel's backpack
        assertEquals(0, command.amount);
        assertTrue(AppDriver.waitUntil(() -> giftIcon(panel.getWindow().getDecorView(), roomGift.commandWorld.id) == null, 10));
        // the worship goes to the first seated user, whom its banner shows
        sendFirstBackpackGift(openBobsCardPanel(room));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(room.binding.supremeWorshipFl, "Bob"), 10));
        for (int id : new int[] {R.id.supremeNameTxt, R.id.supermeCountTimeTxt, R.id.supermeTipTxt}) {
            assertTrue(AppDriver.seen(room.binding.supremeWorshipFl.findViewById(id)));
        }
        assertEquals(0, worship.amount);
        // neither banner lies over a row of the chat, whose first row's nick the user sees
        for (View banner : new View[] {room.binding.commandWorldFl, room.binding.supremeWorshipFl}) {
            Rect at = new Rect();
            banner.getGlobalVisibleRect(at);
            for (int i = 0; i < room.binding.rvMessage.getChildCount(); i++) {
                Rect row = new Rect();
                if (room.binding.rvMessage.getChildAt(i).getGlobalVisibleRect(row)) {
                    assertFalse("a banner over row " + i, Rect.intersects(at, row));
                }
            }
        }
        assertTrue(AppDriver.seen(AppDriver.row(room.binding.rvMessage, 0).findViewById(R.id.tv_nick)));
    }

    @Test
    public void worshipBannerShownAgainStillEndsAtItsExpiry() {
        VoiceRoomActivity room = enterBobsRoom();
        // The expiry is two seconds after the current time, passed as a millisecond string.
        SupremeWorshipBean bean = new SupremeWorshipBean(7L, bob.uid, "", "Bob", String.valueOf(System.currentTimeMillis() + 2000));
        WorshipManager.INSTANCE.show(room.binding.supremeWorshipFl, room.getLayoutInflater(), bean, null);
        // The banner is shown a second time with the same bean, and the wait below checks that it
        // still ends at that same expiry.
        WorshipManager.INSTANCE.show(room.binding.supremeWorshipFl, room.getLayoutInflater(), bean, null);
        assertTrue(AppDriver.shows(room.binding.supremeWorshipFl, "Bob"));
        // its countdown (ticking each second, as the clock goes) runs out and takes the banner away
        assertTrue(AppDriver.waitUntil(() -> {
            // Each poll advances the main looper's clock by 10 ms, so the countdown's posted ticks
            // run until the expiry passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return room.binding.supremeWorshipFl.getChildCount() == 0;
        }, 6));
    }

    /** Taps the panel's backpack tab, its first gift and Send. */
    private static void sendFirstBackpackGift(GiftSendDialog panel) {
        AppDriver.tap(AppDriver.shownText(panel.binding.titleIndicator, "Backpack"));
        // Lets the pager lay out the newly selected tab before its pages are looked up.
        AppDriver.frames(panel.binding.viewPagerGiftTab);
        ViewPager pager = panel.binding.viewPagerGiftTab;
        // findPagerByIndex returns the inner pager for tab index 1; its page tagged 0 holds the
        // first backpack grid.
        ViewPager page = ((GiftSendDialog.GiftTabPagerAdapter) pager.getAdapter()).findPagerByIndex(pager, 1);
        AppDriver.tap(AppDriver.row(page.findViewWithTag(0).findViewById(R.id.recyclerview), 0));
        AppDriver.tap(panel.binding.tvSend);
    }

    /** The gift to receiver that the room's members receive (the room's chat-room history), or null. */
    static GiftChatRoomAttachment giftShown(VoiceRoomActivity room, ServerState.Account receiver) {
        // Walks the stored history of the chat room named by getNimChatRoomId in order and returns
        // the first gift attachment whose target user has the receiver's uid; messages that have
        // no target user are skipped.
        for (ChatRoomMessage message : NimCore.room(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId()).history) {
            Object attachment = CommandAttachmentUtil.getCommand(message);
            if (attachment instanceof GiftChatRoomAttachment && ((GiftChatRoomAttachment) attachment).target_user != null
                    && ((GiftChatRoomAttachment) attachment).target_user.uid == receiver.uid) {
                return (GiftChatRoomAttachment) attachment;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text matches on its characters alone.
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
