package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.NimCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ui.ChatListFragment;
import app.lantaren.dialog.VoiceRoomDialog;
import app.notice.filter.AppPrefs;
import app.truth2.TruthMcDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.dialog.room.VoiceRoomSetDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import gift.InteractGiftDialog;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.RoomDriver;

/**
 * The room's bottom bar, its entries from live/info's ad_function_list: the gift opens the gift panel on the seated
 * members, the microphone switches one's own seat's microphone, interact opens the interact gifts, the
 * message icon the message list, the "new" tag of more the settings panel, and the truth-or-dare entry its panel.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBottomBarTest {

    private static final String PHONE = "13800000470";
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
        roomDriver.close();
    }

    /** Shown, laid out with a size, and with an image. */
    private static boolean showsImage(View view) {
        // The ImageView cast is reached only when the view has no background. Every view passed
        // here must therefore have a background or be an ImageView.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && (view.getBackground() != null || ((ImageView) view).getDrawable() != null);
    }

    @Test
    public void bottomBarEntriesOpenTheirPanels() throws Exception {
        VoiceRoomActivity room = roomDriver.enter(main, roomDriver.living(bob, "Bob's Room", "FUN"), me);
        roomDriver.takeSeat(room, bob, 1);
        ImageView mic = room.findViewById(R.id.iv_bottom_mic);
        assertFalse(mic.isShown());
        roomDriver.takeSeat(room, me, 2);
        LottieAnimationView gift = room.findViewById(R.id.lantaRenGiftLottie);
        // The gift entry is a Lottie view. It is checked separately, once its animation has loaded
        // and it has been laid out with a width.
        assertTrue(AppDriver.waitUntil(() -> gift.getComposition() != null && gift.getWidth() > 0, 10));
        for (int id : new int[]{R.id.iv_bottom_mic, R.id.icon_message_iv, R.id.iv_bottom_interact_gift, R.id.iv_bottom_set,
                R.id.moreIconIv, R.id.bottomOperatorIv}) {
            // The resource name is the failure message, so a failing check names the entry that
            // drew no image.
            assertTrue(room.getResources().getResourceName(id), showsImage(room.findViewById(id)));
        }

        // the gift panel offers the seated members but oneself
        AppDriver.tap(gift);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftSendDialog
                && ((GiftSendDialog) ShadowDialog.getLatestDialog()).giftCombine != null, 10));
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        // Tapping all-seats selects every seated member except me, which leaves only Bob.
        AppDriver.tap(panel.binding.csAllSeats.binding.allSeatUserText);
        assertEquals(1, panel.binding.csAllSeats.getSelectUsers().size());
        // The cast to long makes assertEquals compare numbers and not a boxed value with a
        // primitive.
        assertEquals(bob.uid, (long) panel.binding.csAllSeats.getSelectUsers().iterator().next());
        panel.dismiss();

        // the microphone of one's own seat, off and on again; the room's sound stays on
        assertEquals(R.drawable.icon_room_more_audio_on, shadowOf(mic.getDrawable()).getCreatedFromResId());
        AppDriver.tap(mic);
        // Muting one's own microphone mutes the recording device in the RTC engine. It also writes
        // mute_local true into the seat_2 entry of the chat room's queue, which is my seat's
        // entry.
        assertTrue(NERtcEx.getInstance().isRecordDeviceMute());
        assertTrue(AppDriver.waitUntil(() -> NimCore.room(CurrentVoiceRoomManager.Companion.getInstance().getNimChatRoomId())
                .queue.get("seat_2").contains("\"mute_local\":true"), 10));
        assertEquals(R.drawable.icon_room_more_audio_off, shadowOf(mic.getDrawable()).getCreatedFromResId());
        // isMicOn stays true, so the room's sound is separate from one's own seat microphone.
        assertTrue(CurrentVoiceRoomManager.Companion.getInstance().isMicOn());
        AppDriver.tap(mic);
        assertFalse(NERtcEx.getInstance().isRecordDeviceMute());
        assertEquals(R.drawable.icon_room_more_audio_on, shadowOf(mic.getDrawable()).getCreatedFromResId());

        AppDriver.tap(room.findViewById(R.id.interact_view));
        assertNotNull(AppDriver.shown(room, InteractGiftDialog.class));

        AppDriver.tap(room.findViewById(R.id.icon_message_iv));
        VoiceRoomDialog messages = AppDriver.shown(room, VoiceRoomDialog.class);
        assertNotNull(messages);
        ChatListFragment list = AppDriver.shown(messages.getChildFragmentManager(), ChatListFragment.class);
        assertNotNull(list);
        // its tabs lie at the sheet's top (no status bar in a room); Friend turns the pager to the friends
        AppDriver.tap(AppDriver.shownText(list.requireView().findViewById(R.id.indicator), room.getString(R.string.txt_friend)));
        // Frames are run on the list's view so that the pager can settle before its current item
        // is read.
        AppDriver.frames(list.requireView());
        assertEquals(1, ((ViewPager) list.requireView().findViewById(R.id.view_pager)).getCurrentItem());

        AppDriver.tap(room.findViewById(R.id.moreIconIv));
        assertNotNull(AppDriver.shown(room, VoiceRoomSetDialog.class));

        AppDriver.inFront(room);
        // The tap goes to the parent of the truth-or-dare icon, not to the icon itself.
        AppDriver.tap(((View) room.findViewById(R.id.bottomOperatorIv).getParent()));
        assertNotNull(AppDriver.shown(room, TruthMcDialog.class));
    }
}
