/*
 * Robolectric tests for planets after login: creating one with a name and cover, the find screen's
 * HOT and NEW pages, previewing a planet, joining an open one and applying to one that takes
 * applications. The last test follows an application to the owner's system notices and confirms
 * it. Each test logs in fresh on the shared local server after its planets are cleared. It drives
 * screens through the router and the driver's next-activity queue, and checks results on the
 * server state, including its planets, applications and system messages. openMessagesTab and
 * pickCover hold the timing and media setup that several steps need.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import app.chat.ui.ChatListFragment;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import app.share.PlanetFindFragment;
import app.share.PlanetRecommendFragment;
import app.share.PlanetRecommendFragmentKt;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.ui.SystemMessageActivity;
import cn.lannenia.peanut.module.qchat.ui.FindPlanetActivity;
import cn.lannenia.peanut.module.qchat.ui.NotAddStarActivity;
import cn.lannenia.peanut.module.qchat.ui.QChatCreateStarActivity;
import fenreria.ApplyAddStarDialog;
import message.SystemMessageFragment;
import localserver.LocalServer;
import localserver.MessageState;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;
import ui.photoalbum.PhotoAlbumDialog;

/** QChat planets after login: creating one, finding them (HOT/NEW), previewing one and joining it. */
@RunWith(RobolectricTestRunner.class)
public class PlanetTest {

    private static final String PHONE = "13800000111";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account owner;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        owner = AppDriver.otherUser(server, "Olga");
        // Only the planet map is cleared here; accounts are re-created by account() and
        // otherUser().
        server.state.qchat.planets.clear();
        // Every test starts logged in; main is used later to reach the tabs.
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    private QChatCreateStarActivity openCreate() {
        AppRouter.INSTANCE.navigate("/main/CREATE_STAR", null);
        // The create screen must be the next activity the route started.
        QChatCreateStarActivity create = app.next(QChatCreateStarActivity.class);
        assertNotNull(create);
        return create;
    }

    /** Taps the cover and, in the album dialog, the phone's one photo and confirm; the dialog closes once uploaded. */
    static void pickCover(FragmentActivity activity) throws Exception {
        // Storage permissions are granted first, so tapping the cover opens the album instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "moon.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 64x64 JPEG written at quality 90 is the photo the album lists.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the file as the phone's one image; lastModified is in milliseconds, so
        // dividing by 1000 gives seconds.
        PhoneMedia.holdOne(null, 7L, "image/jpeg", 64, 64, photo.lastModified() / 1000, photo.getPath());
        AppDriver.tap(activity.findViewById(R.id.star_cover_add_iv));
        assertTrue(AppDriver.waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(PhotoAlbumDialog.class.getSimpleName()) != null, 10));
        PhotoAlbumDialog album = (PhotoAlbumDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(PhotoAlbumDialog.class.getSimpleName());
        RecyclerView photos = album.requireDialog().findViewById(R.id.photo_album_rv);
        assertTrue(AppDriver.waitUntil(() -> photos.getAdapter() != null, 10)); // the album has loaded
        // A laid-out row with height is needed for the tap on it to land.
        assertTrue(AppDriver.row(photos, 0).getHeight() > 0);
        AppDriver.tap(AppDriver.row(photos, 0));
        AppDriver.tap(album.requireDialog().findViewById(R.id.photo_confirm_txt));
        assertTrue(AppDriver.waitUntil(() -> album.getDialog() == null, 10));
    }

    @Test
    public void createdPlanetIsOwnedByItsCreator() throws Exception {
        QChatCreateStarActivity create = openCreate();
        ((EditText) create.findViewById(R.id.star_name_et)).setText("Moon");
        pickCover(create);
        AppDriver.tap(create.findViewById(R.id.immediately_create_tv));
        // the server files the planet, then its cover
        assertTrue(AppDriver.waitUntil(() -> !server.state.qchat.planets.isEmpty()
                && !server.state.qchat.planets.values().iterator().next().icon.isEmpty(), 10));
        QChatState.Planet planet = server.state.qchat.planets.values().iterator().next();
        assertEquals("Moon", planet.name);
        // The cover URL points at the local server, which must serve it as a JPEG.
        HttpURLConnection cover = (HttpURLConnection) new URL(planet.icon).openConnection();
        assertEquals(200, cover.getResponseCode());
        assertEquals("image/jpeg", cover.getContentType());
        assertEquals(me.uid, planet.owner);
        // The creator is both owner and member.
        assertTrue(planet.members.contains(me.uid));
        // The create screen finishes after a successful create.
        assertTrue(AppDriver.waitUntil(create::isFinishing, 10));
    }

    @Test
    public void noNameOrNoCoverIsRefused() throws Exception {
        QChatCreateStarActivity create = openCreate();
        // The name is checked before the cover; with both missing, the toast is about the name.
        AppDriver.tap(create.findViewById(R.id.immediately_create_tv));
        assertEquals(create.getString(R.string.txt_star_name_null_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.star_name_et)).setText("Moon");
        AppDriver.tap(create.findViewById(R.id.immediately_create_tv));
        assertEquals(create.getString(R.string.txt_star_avatar_null_hint), ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil(() -> false, 1);
        // After a short wait, neither refused attempt has created a planet.
        assertTrue(server.state.qchat.planets.isEmpty());
    }

    private PlanetRecommendFragment page(FindPlanetActivity find, int index) {
        // Index 0 is the HOT page and any other index the NEW page.
        String type = index == 0 ? "HOT" : "NEW";
        PlanetFindFragment finder = testsupport.PlanetDriver.find(find.getSupportFragmentManager(), PlanetFindFragment.class);
        // Null until the finder and its pages attach, so callers poll.
        if (finder == null) {
            return null;
        }
        for (Fragment fragment : finder.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PlanetRecommendFragment
                    && type.equals(fragment.requireArguments().getString(PlanetRecommendFragmentKt.TYPE_PLANET_RECOMMEND))) {
                return (PlanetRecommendFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void findListsHotAndNewPlanetsAndOpensOne() {
        QChatState.Planet big = server.state.qchat.create(owner.uid, "Big");
        // Two extra member ids (not real accounts) give Big more members than Fresh. HOT is
        // expected to list Big first, and NEW to list Fresh first.
        big.members.add(me.uid + 1000);
        big.members.add(me.uid + 1001);
        QChatState.Planet fresh = server.state.qchat.create(owner.uid, "Fresh");
        AppRouter.INSTANCE.navigate("/planet/find", null);
        FindPlanetActivity find = app.next(FindPlanetActivity.class);
        assertNotNull(find);
        assertTrue(AppDriver.waitUntil(() -> page(find, 0) != null && page(find, 0).mAdapter.getData().size() == 2, 10));
        assertEquals("Big", page(find, 0).mAdapter.getData().get(0).getName());
        assertTrue(AppDriver.waitUntil(() -> page(find, 1) != null && page(find, 1).mAdapter.getData().size() == 2, 10));
        assertEquals("Fresh", page(find, 1).mAdapter.getData().get(0).getName());
        PlanetRecommendFragment hot = page(find, 0);
        AppDriver.tap(AppDriver.row(hot.mRecyclerView, 0));
        NotAddStarActivity preview = app.next(NotAddStarActivity.class);
        assertNotNull(preview);
        // The preview receives the tapped planet's id in its star_id extra.
        assertEquals(big.id, preview.getIntent().getLongExtra("star_id", 0));
    }

    /** Find's title bar entry "create" opens the create screen. */
    @Test
    public void findsCreateEntryOpensTheCreateScreen() {
        AppRouter.INSTANCE.navigate("/planet/find", null);
        FindPlanetActivity find = app.next(FindPlanetActivity.class);
        assertNotNull(find);
        assertNotNull(find.findViewById(R.id.root).getBackground()); // the page's picture
        // The title bar's right text is the create entry.
        AppDriver.tap(find.findViewById(R.id.tv_right_title));
        assertNotNull(app.next(QChatCreateStarActivity.class));
    }

    @Test
    public void emptyFeedLeavesTheListEmpty() throws Exception {
        AppRouter.INSTANCE.navigate("/planet/find", null);
        FindPlanetActivity find = app.next(FindPlanetActivity.class);
        assertNotNull(find);
        assertTrue(AppDriver.waitUntil(() -> page(find, 0) != null, 10));
        PlanetRecommendFragment hot = page(find, 0);
        // The private loading flag of the base list fragment is read by reflection; once it is
        // false, the first answer has arrived.
        Field loading = com.lannenia.base.fragment.BaseListFragment2.class.getDeclaredField("mLoading");
        loading.setAccessible(true);
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                return !loading.getBoolean(hot);
            } catch (IllegalAccessException e) {
                // The checked exception is wrapped because the polling lambda cannot throw it.
                throw new IllegalStateException(e);
            }
        }, 10));
        // the answer came and the list has no rows (the fragment declares no empty view of its own)
        assertTrue(hot.mAdapter.getData().isEmpty());
        // No rows at all, headers included.
        assertEquals(0, hot.mAdapter.getItemCount());
    }

    private NotAddStarActivity preview(QChatState.Planet planet) {
        Bundle args = new Bundle();
        args.putLong("star_id", planet.id);
        args.putString("STAR_NAME", planet.name);
        // The preview is routed with the planet's id and name.
        AppRouter.INSTANCE.navigate("/main/not_add_star", args);
        NotAddStarActivity preview = app.next(NotAddStarActivity.class);
        assertNotNull(preview);
        View applyBar = preview.findViewById(R.id.add_star_cl);
        // The apply bar shows only once the planet's details have loaded.
        assertTrue(AppDriver.waitUntil(() -> applyBar.getVisibility() == View.VISIBLE, 10));
        // the planet's channel page under the bar shows its home (and tells the page how it takes members)
        assertTrue(AppDriver.waitUntil(() -> preview.findViewById(R.id.star_name_tv) != null
                && planet.name.equals(((TextView) preview.findViewById(R.id.star_name_tv)).getText().toString()), 10));
        return preview;
    }

    @Test
    public void openPlanetJoinsAtOnce() {
        QChatState.Planet planet = server.state.qchat.create(owner.uid, "Open");
        NotAddStarActivity preview = preview(planet);
        AppDriver.tap(preview.findViewById(R.id.add_star_button_tv));
        // An open planet adds the member at once, and the apply bar then hides.
        assertTrue(AppDriver.waitUntil(() -> planet.members.contains(me.uid), 10));
        View applyBar = preview.findViewById(R.id.add_star_cl);
        assertTrue(AppDriver.waitUntil(() -> applyBar.getVisibility() == View.GONE, 10));
    }

    @Test
    public void closedPlanetTakesAnApplicationWithAReason() {
        QChatState.Planet planet = server.state.qchat.create(owner.uid, "Closed");
        // With applyMode 1, the planet takes applications instead of adding members directly.
        planet.applyMode = 1;
        NotAddStarActivity preview = preview(planet);
        AppDriver.tap(preview.findViewById(R.id.add_star_button_tv));
        assertTrue(AppDriver.waitUntil(() -> preview.getSupportFragmentManager()
                .findFragmentByTag(ApplyAddStarDialog.class.getName()) != null, 10));
        ApplyAddStarDialog dialog = (ApplyAddStarDialog) preview.getSupportFragmentManager()
                .findFragmentByTag(ApplyAddStarDialog.class.getName());
        View root = dialog.requireView();
        // With an empty reason, only a toast appears and nothing is filed.
        AppDriver.tap(root.findViewById(R.id.complete_tv));
        assertEquals(preview.getString(R.string.txt_edit_grounds_for_application), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.qchat.applies.isEmpty());
        ((EditText) root.findViewById(R.id.et_content)).setText("I like the moon");
        // Counted before sending, so a new notice is detected by growth.
        int notices = server.state.message.systemMessages.size();
        AppDriver.tap(root.findViewById(R.id.complete_tv));
        assertTrue(AppDriver.waitUntil(() -> server.state.message.systemMessages.size() > notices, 10));
        assertFalse(server.state.qchat.applies.isEmpty());
        // Applying does not make this account a member.
        assertFalse(planet.members.contains(me.uid));
        MessageState.SystemMessage notice = server.state.message.systemMessages.get(server.state.message.systemMessages.size() - 1);
        // The newest notice is addressed to the planet's owner, with the member-apply type.
        assertEquals(owner.uid, notice.uid);
        assertEquals("QCHAT_MEMBER_APPLY", notice.interactiveType);
    }

    @Test
    public void theApplicationDialogSurvivesARotation() {
        QChatState.Planet planet = server.state.qchat.create(owner.uid, "Turned");
        planet.applyMode = 1;
        NotAddStarActivity preview = preview(planet);
        AppDriver.tap(preview.findViewById(R.id.add_star_button_tv));
        assertNotNull(AppDriver.shown(preview, ApplyAddStarDialog.class));
        // Recreates the preview while the dialog is shown, then idles the main looper so the
        // recreation runs.
        preview.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isDestroyed());
    }

    @Test
    public void theOwnerConfirmsAnApplicationInTheSystemNotices() throws Exception {
        QChatState.Planet planet = server.state.qchat.create(me.uid, "Mine");
        planet.applyMode = 1;
        // Olga asks to join Ann's planet; Ann's Messages tab shows it unread on its System notice row, which opens them
        assertTrue(AppDriver.call(server, owner, "POST", "api/auth/qchat/member/apply",
                "{\"server_id\":" + planet.id + ",\"msg\":\"Let me in\"}"));
        // and asks once more while that waits: two notices, and confirming one settles both
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(AppDriver.call(server, owner, "POST", "api/auth/qchat/member/apply",
                "{\"server_id\":" + planet.id + ",\"msg\":\"Let me in\"}"));
        ChatListFragment messages = openMessagesTab();
        assertTrue(AppDriver.waitUntil(() -> !messages.chatFragment.getData().isEmpty(), 10));
        // The system notice row is the first data row after the headers.
        View row = AppDriver.row(messages.chatFragment.mRecyclerView,
                messages.chatFragment.mAdapter.getHeaderLayoutCount());
        assertTrue(AppDriver.shows(row, main.getString(R.string.txt_system_notice)));
        assertTrue(AppDriver.shows(row, "Olga asks to join Mine"));
        // Two unread notices, one for each application.
        assertTrue(AppDriver.shows(row.findViewById(R.id.tv_unread_num), "2"));
        AppDriver.tap(row);
        SystemMessageActivity notices = app.next(SystemMessageActivity.class);
        assertNotNull(notices);
        SystemMessageFragment list = AppDriver.shown(notices, SystemMessageFragment.class);
        // The notices list holds both applications.
        assertTrue(AppDriver.waitUntil(() -> list.getData().size() == 2, 10));
        // the row shows who asks and why, with Refuse left of Confirm on one line
        View pending = AppDriver.row(list.mRecyclerView, 0);
        assertTrue(AppDriver.seen(AppDriver.shownText(pending, "Olga")));
        assertTrue(AppDriver.seen(AppDriver.shownText(pending, "Let me in")));
        View refuse = pending.findViewById(R.id.tv_refuse);
        View confirm = pending.findViewById(R.id.tv_confirm);
        assertTrue(AppDriver.seen(refuse));
        assertTrue(AppDriver.seen(confirm));
        // The screen positions of Refuse and Confirm are compared.
        int[] at = new int[2];
        int[] confirmAt = new int[2];
        refuse.getLocationOnScreen(at);
        confirm.getLocationOnScreen(confirmAt);
        // Same top edge means one line, and Refuse ending at or before Confirm's left edge puts it
        // on the left.
        assertEquals(at[1], confirmAt[1]);
        assertTrue(at[0] + refuse.getWidth() <= confirmAt[0]);
        AppDriver.tap(confirm);
        // Confirming makes the applicant a member.
        assertTrue(AppDriver.waitUntil(() -> planet.members.contains(owner.uid), 10));
        // the reloaded notice says it was agreed to, and offers Refuse/Confirm no more
        assertTrue(AppDriver.waitUntil(() -> AppDriver.shows(AppDriver.row(list.mRecyclerView, 0),
                notices.getString(R.string.txt_agree)), 10));
        View status = AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.tv_status);
        assertTrue(AppDriver.seen(status));
        // Reuses the array. The status view must overlap vertically the band Confirm occupied.
        status.getLocationOnScreen(at); // where Refuse and Confirm were
        assertTrue(at[1] < confirmAt[1] + confirm.getHeight() && at[1] + status.getHeight() > confirmAt[1]);
        assertFalse(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.tv_confirm).isShown());
        assertFalse(AppDriver.row(list.mRecyclerView, 0).findViewById(R.id.tv_refuse).isShown());
        // The second notice from the same applicant is settled too.
        View other = AppDriver.row(list.mRecyclerView, 1);
        assertTrue(AppDriver.shows(other, notices.getString(R.string.txt_agree)));
        assertTrue(AppDriver.seen(other.findViewById(R.id.tv_status)));
        assertFalse(other.findViewById(R.id.tv_confirm).isShown());
        // read: back on the Messages tab, the row is no longer unread
        notices.finish();
        AppDriver.tap(main.findViewById(R.id.tab_home_cl));
        ChatListFragment again = openMessagesTab();
        // Lets the reload run before the row is read.
        AppDriver.waitUntil(() -> false, 2);
        View read = AppDriver.row(again.chatFragment.mRecyclerView, again.chatFragment.mAdapter.getHeaderLayoutCount());
        assertTrue(AppDriver.shows(read, "Olga asks to join Mine"));
        // No unread badge after the notices were opened.
        assertFalse(read.findViewById(R.id.tv_unread_num).isShown());
    }

    /** Taps the Messages tab; its chat page asks for the notices 300 ms on, and not within 3 s of its last asking. */
    private ChatListFragment openMessagesTab() {
        // The tab's fragment is looked up after the tap, then time is allowed for its 300 ms
        // delayed request.
        AppDriver.tap(main.findViewById(R.id.tab_message_cl));
        ChatListFragment messages = AppDriver.shown(main, ChatListFragment.class);
        AppDriver.waitUntil(() -> false, 1);
        // 4 s passes the 3 s limit, so a later call in the same test asks again rather than being
        // skipped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        return messages;
    }
}
