/*
 * Tests the user's own make-friends card against a local server shared by the class. The
 * microphone is replaced by the voice test's shadow, and recording and storage permissions are
 * granted. setUp makes find-people the only home tab and seeds two tags and a feed type. The
 * channel icon first opens the tag page, then the voice screen, where recordAndKeep records 6 s
 * and uploads it. The tests check that re-recording hides "complete" and that the saved card
 * reaches the server with its tags and voice. They also check that the card shows in the feed and
 * that the next icon tap opens the edit page.
 */
package cn.lannenia.peanut.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.makefriends.feed.MakeFriendFragment;
import app.makefriends.feed.MakeFriendsListFragment;
import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.home.makefriends.ui.EditMakeFriendsInfoActivity;
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsAppealActivity;
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsVoiceActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.ChatVoiceTest;
import home.ui.HomeFragment;
import localserver.LocalServer;
import localserver.MainScreenState;
import localserver.MakeFriendState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;
import ui2.AppConfig;

/** The own make-friends card from the home page's channel icon: tags, then a recorded voice; saved, it is edited next. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatVoiceTest.Microphone.class)
public class MakeFriendCardTest {

    private static final String PHONE = "13800000313";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        // Granted ahead so recording starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = AppDriver.account(server, PHONE, "Ann");
        server.state.main.homeTabs.clear();
        // Only the find-people tab, flagged as selected, so the home page opens on the page that
        // shows the channel icon.
        server.state.main.homeTabs.add(new MainScreenState.HomeTab("ACCOMPANY", "找人", 1));
        server.state.makeFriend.clear();
        server.state.makeFriend.tags.put(1, "Music");
        server.state.makeFriend.tags.put(2, "Games");
        // A feed type is seeded so the make-friends feed has a list to show the saved card in.
        server.state.makeFriend.feedTypes.put("Cards", "CARD");
        ShadowToast.reset();
    }

    @After
    public void close() {
        server.state.makeFriend.clear();
        app.closeAll();
    }

    /** Logs in (with the init info, which holds the tags) and taps the home page's channel icon. */
    private void tapChannelIcon() {
        // Uses main, so a test must log in and set main before calling this.
        HomeFragment home = PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull(home);
        AppDriver.tap(home.requireView().findViewById(R.id.homeMakeFriendEnterImg));
    }

    /** Records 6 s on the voice screen and keeps it: uploaded, the recorder gives way to the player. */
    private static void recordAndKeep(MakeFriendsVoiceActivity voice) {
        // Start, 6 s of main-looper time, stop. The 6 s become the card's voiceDuration of 6
        // checked later.
        AppDriver.tap(voice.findViewById(R.id.iv_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppDriver.tap(voice.findViewById(R.id.iv_action));
        // Stopping a recording brings up the retry and save group.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.group_retry_and_save).getVisibility());
        // retry and save come in with the screen's next frames, as a user sees them
        AppDriver.frames(voice.findViewById(R.id.iv_save));
        AppDriver.tap(voice.findViewById(R.id.iv_save));
        View recorder = voice.findViewById(R.id.cl_transcribe);
        // The recorder goes INVISIBLE once the upload is done; polled for up to 10 s.
        assertTrue(AppDriver.waitUntil(() -> recorder.getVisibility() == View.INVISIBLE, 10));
    }

    @Test
    public void reRecordingHidesCompleteUntilTheNewVoiceIsUploaded() {
        main = app.logIn(PHONE);
        // Tags come from the init info, so it is loaded and awaited before the tag page is opened.
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(AppDriver.waitUntil(() -> AppConfig.initInfo != null, 10));
        tapChannelIcon();
        MakeFriendsAppealActivity appeal = app.next(MakeFriendsAppealActivity.class);
        ViewPager pages = appeal.findViewById(R.id.vp_mine_wish_list);
        assertTrue(AppDriver.waitUntil(() -> pages.getChildCount() > 0, 10));
        // One tag is picked, so the next step is accepted.
        AppDriver.tap(AppDriver.row(pages.getChildAt(0).findViewById(R.id.recyclerview), 0));
        AppDriver.tap(appeal.findViewById(R.id.tv_right_title));
        MakeFriendsVoiceActivity voice = app.next(MakeFriendsVoiceActivity.class);
        recordAndKeep(voice);
        View complete = voice.findViewById(R.id.tv_right_title);
        assertTrue(AppDriver.seen(complete));
        // re-record drops the upload: no card with an empty voice can be completed
        AppDriver.tap(voice.findViewById(R.id.tv_voice_rerecording));
        // After re-recording, the uploaded voice is dropped and "complete" stays hidden until a
        // new upload.
        assertFalse(AppDriver.seen(complete));
    }

    @Test
    public void tagsAndVoiceAreSavedAndTheCardIsEditedNextTime() {
        main = app.logIn(PHONE);
        MainApplication.getInstance().loadInitInfo(null, null);
        assertTrue(AppDriver.waitUntil(() -> AppConfig.initInfo != null, 10));
        tapChannelIcon();
        MakeFriendsAppealActivity appeal = app.next(MakeFriendsAppealActivity.class);
        assertNotNull(appeal);

        // no tag yet: the next step is refused
        AppDriver.tap(appeal.findViewById(R.id.tv_right_title));
        // Without a tag, only this toast shows and no voice screen opens.
        assertEquals(appeal.getString(R.string.please_select_label_text), String.valueOf(ShadowToast.getTextOfLatestToast()));

        // both tags of the first page show side by side; picked, they fill the first two slots
        ViewPager pages = appeal.findViewById(R.id.vp_mine_wish_list);
        assertTrue(AppDriver.waitUntil(() -> pages.getChildCount() > 0, 10));
        RecyclerView tags = pages.getChildAt(0).findViewById(R.id.recyclerview);
        // Picking row 0 (Music) lays out both tags, so child 1 is Games.
        AppDriver.tap(AppDriver.row(tags, 0));
        assertEquals(2, tags.getChildCount());
        AppDriver.tap(tags.getChildAt(1));
        // Slots fill in pick order: Music first, then Games.
        assertEquals("Music", ((TextView) appeal.findViewById(R.id.tv_make_friends_text_one)).getText().toString());
        assertEquals("Games", ((TextView) appeal.findViewById(R.id.tv_make_friends_text_two)).getText().toString());
        AppDriver.tap(appeal.findViewById(R.id.tv_right_title));
        MakeFriendsVoiceActivity voice = app.next(MakeFriendsVoiceActivity.class);
        assertNotNull(voice);

        // record 6 s, keep it (uploaded), complete
        recordAndKeep(voice);
        // Completing finishes the voice screen once the card is saved on the server.
        AppDriver.tap(voice.findViewById(R.id.tv_right_title));
        assertTrue(AppDriver.waitUntil(() -> voice.isFinishing(), 10));
        MakeFriendState.Card card = server.state.makeFriend.cards.get(me.uid);
        // Tag ids are stored in pick order.
        assertEquals(List.of(1, 2), card.tagIds);
        // An uploaded voice has an http address, not a local file path.
        assertTrue(card.voiceUrl, card.voiceUrl.startsWith("http"));
        assertEquals(6, card.voiceDuration);

        // the card enters the make-friends feed
        MakeFriendFragment feed = PlanetDriver.find(PlanetDriver.find(main.getSupportFragmentManager(), HomeFragment.class)
                .getChildFragmentManager(), MakeFriendFragment.class);
        ((PullRefreshLayout) feed.requireView().findViewById(R.id.home_pull_refresh)).autoRefresh();
        // The refresh is started above. The list must then hold one card whose uid string equals
        // mine, polled for up to 10 s.
        MakeFriendsListFragment cards = PlanetDriver.find(feed.getChildFragmentManager(), MakeFriendsListFragment.class);
        assertTrue(AppDriver.waitUntil(() -> cards.mAdapter.getData().size() == 1
                && String.valueOf(me.uid).equals(cards.mAdapter.getData().get(0).getCard().getUid()), 10));

        // the profile now has the card's tags, so the icon opens the edit page with the card
        assertTrue(AppDriver.waitUntil(() -> UserSession.getUserInfo().getAccompany() != null, 10));
        // Opened only after the profile holds the card's accompany info; with it, the icon leads
        // to the edit page instead of the tag page.
        tapChannelIcon();
        EditMakeFriendsInfoActivity edit = app.next(EditMakeFriendsInfoActivity.class);
        assertNotNull(edit);
        TextView name = edit.findViewById(R.id.comm_nike_name_txt);
        // The name is filled in after the screen opens, so it is polled.
        assertTrue(AppDriver.waitUntil(() -> "Ann".equals(name.getText().toString()), 10));
        // its tags button opens the tag page with the card's tags
        AppDriver.tap(edit.findViewById(R.id.tags_view));
        MakeFriendsAppealActivity again = app.next(MakeFriendsAppealActivity.class);
        // The tag page opened from the edit page starts with the card's first tag in slot one.
        assertEquals("Music", ((TextView) again.findViewById(R.id.tv_make_friends_text_one)).getText().toString());
    }
}
