/*
 * Tests the Mine tab of MainActivity against the shared local server. openMine taps the tab and
 * waits until the MineFragment, found by its class-name tag, has a view and non-empty items, then
 * returns the header row. Tests set fields on the shared account (mystery flag, video card,
 * photos) or server relations before opening the tab, and close restores those fields. From there
 * the tests follow taps into the settings, the profile edit page, the link grid's pages and the
 * finder shortcuts.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import app.settings2.MineFragment;
import app.settings2.SoundSelectDialog;
import app.ui.picker.ModifyContentDialog;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.home.funny.match.MatchActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.welrera.ui.WelreRaActivity;
import cn.lannenia.peanut.module.pet.ui.MyPetManageActivity;
import cn.lannenia.peanut.module.pretty.ValviTraShopActivity;
import cn.lannenia.peanut.module.qchat.ui.FindPlanetActivity;
import cn.lannenia.peanut.module.user.gift.ui.GiftWallActivity;
import cn.lannenia.peanut.module.user.recharge.RechargeActivity;
import cn.lannenia.peanut.module.vip.VipActivity;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;

/**
 * The Mine tab (main tab 4): my header with the counts, the gear to the settings, the link grid to my pages, the finder
 * shortcuts; a mystery user may not edit.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static final String PHONE = "13800000204";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    /**
     * The MainActivity returned by logIn; openMine taps its tab bar.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        me = AppDriver.account(server, PHONE, "Ann");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        // The same account object serves every test on the shared server, so the fields tests
        // change are put back here.
        me.mystery = 0;
        me.nickname = "Ann";
        me.videoCard = null;
        me.photos.clear();
        app.closeAll();
    }

    /** Opens the Mine tab; its header row once the server's answer is shown. */
    private View openMine(MineFragment[] mine) {
        AppDriver.tap(main.findViewById(R.id.tab_mine_cl));
        // The fragment is found by its class-name tag; items must be non-empty, meaning the
        // server's answer has been bound, before row 0 is the real header.
        assertTrue(AppDriver.waitUntil(() -> (mine[0] = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName())) != null && mine[0].getView() != null
                && !mine[0].items.isEmpty(), 10));
        // Row 0 of the fragment's list is the header with the name and the counts.
        return AppDriver.row(mine[0].mRecyclerView, 0);
    }

    @Test
    public void headerShowsTheCountsAndTheGearOpensTheSettings() {
        server.state.relations.follow(AppDriver.otherUser(server, "Bob").uid, me.uid);
        server.state.relations.follow(me.uid, AppDriver.otherUser(server, "Cid").uid);
        MineFragment[] mine = new MineFragment[1];
        View header = openMine(mine);
        // The counts arrive after the header is first shown, so the test polls the fans count
        // before reading the others directly.
        assertTrue(AppDriver.waitUntil(() -> "1".contentEquals(((TextView) header.findViewById(R.id.tv_fans_count)).getText()), 10));
        assertEquals("1", ((TextView) header.findViewById(R.id.tv_friend_count)).getText().toString());
        assertEquals("Ann", ((TextView) header.findViewById(R.id.tv_user_name)).getText().toString());

        AppDriver.tap(mine[0].requireView().findViewById(R.id.setting_iv));
        assertNotNull(app.next(SettingsActivity.class));
    }

    @Test
    public void mysteryUserMayNotEditTheProfile() {
        // Set on the server before the tab opens, so the user info the app fetches carries it; the
        // wait below confirms UserSession has it before the edit tap.
        me.mystery = 1;
        MineFragment[] mine = new MineFragment[1];
        openMine(mine);
        assertTrue(AppDriver.waitUntil(() -> UserSession.getUserInfo().getMystery() == 1, 10));
        AppDriver.tap(mine[0].requireView().findViewById(R.id.edit_fl));
        assertEquals(main.getString(R.string.not_edit_user_info_text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The edit button opens my profile's edit page with my data; a new nickname is saved on the server; the avatar
     * pick, the voice type and the video card's preview open from it.
     */
    @Test
    public void editOpensMyProfileWhichSavesANewNickname() {
        String video = server.baseUrl() + "video/clip.mp4";
        // Map.of rejects null values, so the cover and the verify status are given as empty
        // strings; only the url is checked later.
        me.videoCard = Map.of("url", video, "cover", "", "verify_status", "");
        MineFragment[] mine = new MineFragment[1];
        openMine(mine);
        AppDriver.tap(mine[0].requireView().findViewById(R.id.edit_fl));
        EditUserInfoActivity edit = app.next(EditUserInfoActivity.class);
        View name = edit.findViewById(R.id.user_name_item);
        assertTrue(AppDriver.shows(name, "Ann"));
        AppDriver.tap(name);
        View dialog = AppDriver.shown(edit, ModifyContentDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Anna");
        AppDriver.tap(dialog.findViewById(R.id.tv_confirm));
        // Both the server's record and the row's text must show the new name.
        assertTrue(AppDriver.waitUntil(() -> "Anna".equals(me.nickname) && AppDriver.shows(name, "Anna"), 10));

        AppDriver.tap(edit.findViewById(R.id.item_voice_type));
        assertNotNull(AppDriver.shown(edit, SoundSelectDialog.class));
        AppDriver.tap(edit.findViewById(R.id.avatar_iv));
        assertNotNull(app.next(SelectAvatarActivity.class));
        AppDriver.tap(edit.findViewById(R.id.videoOperatorIv));
        // The preview page gets the card's url in its "video_url" extra.
        assertEquals(video, app.next(PreviewVideoActivity.class).getIntent().getStringExtra("video_url"));
    }

    /** A night photo picked for the photo wall of the edit page is saved; its delete reads on it and takes it out. */
    @Test
    public void editPagePhotoIsSavedAndItsDeleteReadsOnIt() throws Exception {
        MineFragment[] mine = new MineFragment[1];
        openMine(mine);
        AppDriver.tap(mine[0].requireView().findViewById(R.id.edit_fl));
        EditUserInfoActivity edit = app.next(EditUserInfoActivity.class);
        RecyclerView wall = edit.findViewById(R.id.recyclerview);
        // With no photos yet, row 0 is the add tile.
        AppDriver.tap(AppDriver.row(wall, 0)); // the add tile opens the system's picker
        // A 64 by 48 picture of colour 0xFF101828, whose green channel 0x18 (24) is below the
        // threshold of 64 checked further down.
        PhoneMedia.givePhotoToPicker(edit, "night.jpg", 64, 48, 0xFF101828);
        assertTrue(AppDriver.waitUntil(() -> me.photos.size() == 1, 10));
        // the night photo comes in, and its delete reads on it
        ImageView image = AppDriver.row(wall, 0).findViewById(R.id.iv_photo);
        // A bitmap the size of the image view: each poll draws the view into it and reads the
        // centre pixel, so the wait passes only once the view draws a dark centre.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(AppDriver.waitUntil(() -> {
            image.draw(new Canvas(drawn));
            return Color.green(drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2)) < 64;
        }, 10));
        // The tile's delete button is read from the same row as the photo.
        View delete = AppDriver.row(wall, 0).findViewById(R.id.iv_delete);
        assertTrue(AppDriver.seen(delete));
        AppDriver.tap(delete);
        assertTrue(AppDriver.waitUntil(me.photos::isEmpty, 10));
    }

    /** The gear opens the settings: each row a job taps shows its title; log out asks first, then logs out. */
    @Test
    public void settingsRowsShowTheirTitlesAndLogOutAsksFirst() {
        MineFragment[] mine = new MineFragment[1];
        openMine(mine);
        AppDriver.tap(mine[0].requireView().findViewById(R.id.setting_iv));
        SettingsActivity settings = app.next(SettingsActivity.class);
        // A short idle so the settings rows are laid out before their visibility is checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int id : new int[]{R.id.account_manage_view, R.id.layout_user_phone, R.id.layout_we_chat,
                R.id.certification_item, R.id.layout_setting_teenager, R.id.layout_setting_permission,
                R.id.layout_black_list, R.id.accept_recommend_switch, R.id.layout_clear_cache, R.id.check_update_item,
                R.id.layout_common_problem, R.id.layout_user_protocol, R.id.layout_user_privacy,
                R.id.layout_setting_live_protocol, R.id.sdk_share_list, R.id.user_info_collection,
                R.id.mine_organization, R.id.about_item, R.id.layout_cancel_account, R.id.tv_quit_login}) {
            View row = settings.findViewById(id);
            // Rows with a tv_item_title child are checked by that title, the others by the row
            // itself; the row's resource entry name is the failure message.
            View title = row.findViewById(R.id.tv_item_title);
            assertTrue(settings.getResources().getResourceEntryName(id), AppDriver.seen(title != null ? title : row));
        }
        View quit = settings.findViewById(R.id.tv_quit_login);
        assertTrue(AppDriver.shows(quit, settings.getString(R.string.quit_login)));
        AppDriver.tap(quit);
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming the dialog finishes the settings and clears the token, read back as an empty
        // string.
        assertTrue(settings.isFinishing());
        assertEquals("", UserSession.getAcctk());
    }

    /** Each page link of the grid opens its page; the gift wall is mine. */
    @Test
    public void linksOpenTheirPages() {
        // Titles map to the expected pages, in insertion order. Each matched title is removed when
        // its page opens, so the final isEmpty shows that all six were found and opened; titles
        // missing from the map are skipped.
        Map<String, Class<? extends Activity>> pages = new LinkedHashMap<>();
        pages.put("Recharge", RechargeActivity.class);
        pages.put("Backpack", MyPackageActivity.class);
        pages.put("Gift wall", GiftWallActivity.class);
        pages.put("VIP", VipActivity.class);
        pages.put("Pretty number", ValviTraShopActivity.class);
        pages.put("My pet", MyPetManageActivity.class);
        MineFragment[] mine = new MineFragment[1];
        openMine(mine);
        // The link grid is a list nested in row 1 of the Mine list.
        RecyclerView grid = AppDriver.row(mine[0].mRecyclerView, 1).findViewById(R.id.item_ll);
        // The grid shows one tile per link the server holds.
        assertEquals(server.state.main.mineLinks.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            String title = ((TextView) AppDriver.row(grid, i).findViewById(R.id.name_tv)).getText().toString();
            if (pages.containsKey(title)) {
                AppDriver.tap(AppDriver.row(grid, i));
                // remove both yields the expected class and drops the entry, so a repeated title
                // would not be tapped a second time.
                Activity page = app.next(pages.remove(title));
                assertNotNull(title, page);
                if (page instanceof GiftWallActivity) {
                    // The gift wall is opened with my own uid in its "uid" extra.
                    assertEquals(me.uid, page.getIntent().getLongExtra("uid", 0));
                }
            }
        }
        assertTrue(pages.isEmpty());
    }

    /** The finder shortcuts under my header show the server's pictures, and each opens its page. */
    @Test
    public void findersOpenTheirPages() {
        MineFragment[] mine = new MineFragment[1];
        ViewGroup finders = openMine(mine).findViewById(R.id.func_view);
        // The expected pages, in the order the shortcuts appear.
        List<Class<? extends Activity>> pages = List.of(WelreRaActivity.class, FindPlanetActivity.class, MatchActivity.class);
        assertTrue(AppDriver.waitUntil(() -> finders.getChildCount() == pages.size(), 10));
        for (int i = 0; i < pages.size(); i++) {
            View icon = finders.getChildAt(i).findViewById(R.id.icon_iv);
            // Each icon must show the server's picture before its shortcut is tapped.
            assertTrue(AppDriver.waitUntil(() -> AppDriver.showsServerPicture(icon), 10));
            AppDriver.tap(finders.getChildAt(i));
            assertNotNull(pages.get(i).getSimpleName(), app.next(pages.get(i)));
        }
    }
}
