/*
 * Walks the account settings screens whose data comes from the local server's screens state. These
 * are the privacy switches and the who-may-chat choice, the permission page, the video-card notice
 * switch, the organization row and name + face verification. Each test seeds server.state.screens
 * for a new account before logging in, then taps through Settings and checks both the UI and what
 * the server recorded. toastIs polls for the toast because each switch answers only after a server
 * call. The permission page is built by hand from the intent Settings started, so closeAll tears
 * it down apart from app.closeAll.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.notice.filter.AppPrefs;
import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.SettingPrivacyActivity;
import cn.lannenia.peanut.WebViewActivity;
import cn.lannenia.peanut.module.user.faceverify.ui.FaceVerifyResultActivity;
import cn.lannenia.peanut.module.user.faceverify.ui.NameVerifyActivity;
import cn.lannenia.peanut.module.user.messageset.ui.MessageHintSetActivity;
import cn.lannenia.peanut.view.CommonItemView;
import localserver.AccountScreensState;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;

/**
 * Settings screens of the account: privacy (who may chat, hidden in rooms, mystery man; for the ANTI_DISTURB noble),
 * the permission page, the video-card notice switch, the name + face verification and the organization row's guild
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreensTest {

    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    /**
     * Set only by permissionPageShowsWhatIsGranted. JUnit gives each test a new instance, so in
     * other tests it is null and closeAll skips it.
     */
    private ActivityController<SettingPrivacyActivity> permissionPage;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void closeAll() {
        if (permissionPage != null) {
            // Tears the page down in lifecycle order: pause, stop, destroy.
            permissionPage.pause().stop().destroy();
        }
        app.closeAll();
    }

    /**
     * Does not log in, so a test can seed server state for the uid first; settings(phone) then
     * logs in and opens Settings.
     */
    private ServerState.Account account(String phone) {
        AppPrefs.setPrivacyAgreed();
        return AppDriver.account(server, phone, "Ann");
    }

    private SettingsActivity settings(String phone) {
        app.logIn(phone);
        return app.open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * True once the latest toast equals text, within AppDriver.waitUntil's limit of 10; false if
     * it never does.
     */
    private static boolean toastIs(String text) {
        return AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void privacyHidesInRoomsAndTurnsMysteryOn() {
        ServerState.Account me = account("13800000931");
        // These noble privileges make Settings show the privacy row and the privacy screen show
        // the mystery-man row.
        server.state.screens.noblePrivileges.put(me.uid, Arrays.asList("ANTI_DISTURB", "MYSTERY_MEN"));
        SettingsActivity settings = settings(me.phone);
        assertEquals(View.VISIBLE, settings.binding.layoutSettingPrivacy.getVisibility());
        AppDriver.tap(settings.binding.layoutSettingPrivacy);
        PrivacySettingActivity privacy = app.next(PrivacySettingActivity.class);

        CompoundButton hide = privacy.findViewById(R.id.live_switch);
        // roomHidden has not been seeded for this uid, so the switch starts unchecked.
        assertFalse(hide.isChecked());
        AppDriver.tap(hide);
        assertTrue(toastIs(text(R.string.setting_success)));
        assertTrue(hide.isChecked());
        assertTrue(server.state.screens.roomHidden.contains(me.uid));

        CompoundButton mystery = privacy.findViewById(R.id.mystery_men_switch);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.mystery_men_cl).getVisibility());
        AppDriver.tap(mystery);
        assertTrue(toastIs(text(R.string.open_success_text)));
        // Turning on mystery man sets the server account's mystery field to 1.
        assertEquals(1, me.mystery);
    }

    @Test
    public void whoMayChatIsReadFromAndSetOnTheServer() {
        ServerState.Account me = account("13800000936");
        server.state.screens.noblePrivileges.put(me.uid, Arrays.asList("ANTI_DISTURB"));
        // The server's "FANS" is shown as followed_me. Choosing focused_rb stores "ATTENTION" for
        // the uid.
        server.state.screens.chatLimits.put(me.uid, "FANS");
        SettingsActivity settings = settings(me.phone);
        AppDriver.tap(settings.binding.layoutSettingPrivacy);
        PrivacySettingActivity privacy = app.next(PrivacySettingActivity.class);
        TextView hint = privacy.findViewById(R.id.hint_tv);
        assertEquals(text(R.string.followed_me), hint.getText().toString());

        AppDriver.tap(privacy.findViewById(R.id.chat_privacy_change_cs));
        MessageSettingActivity choice = app.next(MessageSettingActivity.class);
        AppDriver.tap(choice.findViewById(R.id.focused_rb));
        assertTrue(toastIs(text(R.string.setting_success)));
        assertEquals("ATTENTION", server.state.screens.chatLimits.get(me.uid));
    }

    @Test
    public void permissionPageShowsWhatIsGranted() {
        ServerState.Account me = account("13800000932");
        SettingsActivity settings = settings(me.phone);
        // Without noble privileges the privacy row is GONE.
        assertEquals(View.GONE, settings.binding.layoutSettingPrivacy.getVisibility());
        AppDriver.tap(settings.binding.layoutSettingPermission.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        // Settings starts SettingPrivacyActivity by intent; the test takes that intent and builds
        // the activity with Robolectric.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingPrivacyActivity.class.getName(), route.getComponent().getClassName());
        permissionPage = Robolectric.buildActivity(SettingPrivacyActivity.class, route).setup();
        CommonItemView camera = permissionPage.get().findViewById(R.id.layout_privacy_camera);
        // The camera permission is not granted yet, so its row hint reads to_setting.
        assertEquals(text(R.string.to_setting), camera.getBinding().tvHint.getText().toString());

        // the row opens the app's system settings, where the user grants the camera, and comes back
        AppDriver.tap(camera);
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming the page makes it show the new grant, so the hint becomes opened.
        permissionPage.pause().resume();
        assertEquals(text(R.string.opened), camera.getBinding().tvHint.getText().toString());
    }

    @Test
    public void videoCardNoticeSwitchesAndShowsTheServerError() {
        ServerState.Account me = account("13800000933");
        // With the uid in videoCardAuth, the switch starts checked and the server accepts changes.
        server.state.screens.videoCardAuth.add(me.uid);
        SettingsActivity settings = settings(me.phone);
        AppDriver.tap(settings.binding.layoutMessageSet.getRoot());
        MessageHintSetActivity screen = app.next(MessageHintSetActivity.class);
        CompoundButton notice = screen.findViewById(R.id.video_card_notice_switch);
        assertTrue(notice.isChecked());

        AppDriver.tap(notice);
        assertTrue(toastIs(text(R.string.close_success_text)));
        assertTrue(server.state.screens.videoCardNoticeOff.contains(me.uid));
        AppDriver.tap(notice);
        assertTrue(toastIs(text(R.string.open_success_text)));
        assertFalse(server.state.screens.videoCardNoticeOff.contains(me.uid));
        // After the switch is turned back on, UserSession keeps the notice flag at 1.
        assertEquals(1, UserSession.getVideoCardNotice());

        // the video card was closed meanwhile: the server refuses
        server.state.screens.videoCardAuth.remove(me.uid);
        AppDriver.tap(notice);
        // The toast is the server's own refusal message, and the stored flag stays 1.
        assertTrue(toastIs("视频卡片未开通"));
        assertEquals(1, UserSession.getVideoCardNotice());
    }

    /** A refused switch goes back to the stored state, so the next tap turns the notice off as the switch shows. */
    @Test
    public void aRefusedNoticeSwitchGoesBack() {
        ServerState.Account me = account("13800000937");
        server.state.screens.videoCardAuth.add(me.uid);
        AppDriver.tap(settings(me.phone).binding.layoutMessageSet.getRoot());
        CompoundButton notice = app.next(MessageHintSetActivity.class).findViewById(R.id.video_card_notice_switch);
        server.state.screens.videoCardAuth.remove(me.uid);
        AppDriver.tap(notice);
        assertTrue(toastIs("视频卡片未开通"));
        // After the refusal the switch goes back to checked, matching the stored state.
        assertTrue(notice.isChecked());
        server.state.screens.videoCardAuth.add(me.uid);
        AppDriver.tap(notice);
        assertTrue(toastIs(text(R.string.close_success_text)));
        // With the auth restored, the next tap closes the notice, and the switch shows it off.
        assertFalse(notice.isChecked());
    }

    @Test
    public void organizationRowOpensTheGuildPage() {
        ServerState.Account me = account("13800000935");
        AccountScreensState.Guild guild = new AccountScreensState.Guild();
        guild.id = 7;
        guild.role = "MEMBER";
        guild.url = server.baseUrl() + "h5/guild.html?guild_id=7";
        server.state.screens.guilds.put(me.uid, guild);
        SettingsActivity settings = settings(me.phone);
        // Called before the tap that opens the guild page.
        AppDriver.pointRouterAtThisApplication();
        AppDriver.tap(settings.binding.mineOrganization);
        WebViewActivity page = app.next(WebViewActivity.class);
        assertNotNull(page);
        // The page is opened with the guild's url from the server as its "webUrl" extra.
        assertEquals(guild.url, page.getIntent().getStringExtra("webUrl"));
    }

    @Test
    public void nameAndFaceVerificationEndsNotPassed() {
        ServerState.Account me = account("13800000934");
        // An unverified uid makes the certification row open NameVerifyActivity.
        server.state.screens.unverified.add(me.uid);
        SettingsActivity settings = settings(me.phone);
        AppDriver.tap(settings.binding.certificationItem);
        NameVerifyActivity form = app.next(NameVerifyActivity.class);
        assertNotNull(form);

        AppDriver.tap(form.findViewById(R.id.play_verify_tv));
        // Submitting with an empty name toasts input_name_hint.
        assertEquals(text(R.string.input_name_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.verify_name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.verify_id_number_et)).setText("11010519491231002X");
        AppDriver.tap(form.findViewById(R.id.play_verify_tv));
        FaceVerifyResultActivity result = app.next(FaceVerifyResultActivity.class);
        assertNotNull(result);
        assertTrue(form.isFinishing());
        // The server recorded the entered name for the uid and exactly one face report.
        assertEquals("张三", server.state.screens.faceNames.get(me.uid));
        assertEquals(1, server.state.screens.faceReported.size());
        // The result screen shows no_pass_text, the not-passed outcome.
        assertEquals(text(R.string.no_pass_text),
                ((TextView) result.findViewById(R.id.verify_hint_tv)).getText().toString());
    }
}
