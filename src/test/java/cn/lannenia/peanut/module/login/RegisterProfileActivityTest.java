/*
 * Drives the profile form that a new number's first SMS login opens, against a local server
 * started once for the class, and checks what that server then holds for the account. firstLogin
 * goes through the phone login page with the code the server recorded and returns the form. submit
 * taps next, confirms the sex dialog and waits for the form to finish. Each test creates its own
 * account under a distinct number, then asserts on the ServerState.Account fields the server
 * filled in.
 */
package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.notice.filter.UserSession;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity;
import cn.lannenia.peanut.view.wheel.WheelView;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;

/** Filling the profile after the first login: the form stores it on the server and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileActivityTest {

    /**
     * Shared by all tests in the class; tests stay apart because each creates an account under its
     * own phone number.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void closeAll() {
        app.closeAll();
    }

    /**
     * A first login of a new number with the SMS code on the phone login page, on a phone where nobody is logged in:
     * the profile form opens for the server's new account.
     */
    private RegisterProfileActivity firstLogin(ServerState.Account account) {
        // The saved session is removed first, because the form is only expected when the login
        // page starts with nobody logged in.
        UserSession.clearAccount();
        LoginPhoneActivity login = app.open(LoginPhoneActivity.class, null);
        login.binding.cbChoose.setChecked(true);
        login.binding.etPhone.setText(account.phone);
        AppDriver.tap(login.binding.tvCode);
        // Waits, up to a bound of 10, for the countdown to exist as the sign that the code request
        // was made; assertTrue fails the test if it never appears.
        assertTrue(AppDriver.waitUntil(() -> login.countDownTimer != null, 10));
        // The code is read from the server's record for this number, so no SMS is involved. No
        // button is tapped after it: entering the code is enough for the form to open next.
        login.binding.etCode.setText(server.state.lastTicket(account.phone));
        RegisterProfileActivity form = app.next(RegisterProfileActivity.class);
        assertNotNull(form);
        return form;
    }

    private static void submit(RegisterProfileActivity form) {
        AppDriver.tap(form.findViewById(R.id.tv_next));
        // the sex is confirmed in a dialog first
        ShadowLooper.idleMainLooper();
        // After idling, the latest dialog is the sex confirmation, and its tv_confirm carries the
        // submit through.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The wait's result is not asserted; callers check the server's account instead, so a form
        // that never submits fails there.
        AppDriver.waitUntil(form::isFinishing, 10);
    }

    @Test
    public void filledProfileIsStoredAndMainScreenOpens() {
        ServerState.Account account = server.state.createAccount("13800000001");
        RegisterProfileActivity form = firstLogin(account);
        ((EditText) form.findViewById(R.id.et_nick_name)).setText("Bella");
        // girlTxt stores gender 2 and draws the avatar from the female list; boySexLl in the next
        // test gives 1 and the male list.
        AppDriver.tap(form.findViewById(R.id.girlTxt));
        AppDriver.tap(form.findViewById(R.id.random_avatar_tv));
        AppDriver.tap(form.findViewById(R.id.tv_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1940);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(19);
        // Wheel indexes are zero-based from a first year of 1940: 1990 - 1940 = 50 picks 1990,
        // month index 4 gives 05 and day index 19 gives 20. The form shows 1990.05.20, and the
        // server stores 1990-05-20.
        ShadowLooper.idleMainLooper();
        AppDriver.tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("1990.05.20", ((TextView) form.findViewById(R.id.tv_birthday)).getText().toString());
        submit(form);

        // The account object is the server's own state, updated while it handled the submit, so no
        // extra request is needed to read it.
        assertEquals("Bella", account.nickname);
        assertEquals(2, account.gender);
        assertTrue(account.avatar.startsWith("http://img.test/f"));
        assertEquals("1990-05-20", account.birthday);
        assertTrue(account.complete);
        MainActivity main = app.openNext(MainActivity.class);
        assertNotNull(main);
        // the main screen reads the user's info from the server at start
        assertTrue(AppDriver.waitUntil(() -> "Bella".equals(UserSession.getNickName()), 10));
        assertEquals(account.uid, UserSession.getUid2());
    }

    @Test
    public void emptyNicknameSubmitsTheSuggestedOne() {
        ServerState.Account account = server.state.createAccount("13800000002");
        RegisterProfileActivity form = firstLogin(account);
        // The hint holds the suggested nickname; the field is left empty, so the submit must send
        // the hint.
        String suggested = ((EditText) form.findViewById(R.id.et_nick_name)).getHint().toString();
        AppDriver.tap(form.findViewById(R.id.boySexLl));
        submit(form);

        assertTrue(suggested.startsWith("DB"));
        assertEquals(suggested, account.nickname);
        assertEquals(1, account.gender);
        assertTrue(account.avatar.startsWith("http://img.test/m"));
    }

    @Test
    public void formWithoutAvatarOrSexIsRefused() {
        ServerState.Account account = server.state.createAccount("13800000003");
        // the login offered no avatars to choose from
        List<String> male = new ArrayList<>(server.state.screens.maleAvatars);
        List<String> female = new ArrayList<>(server.state.screens.femaleAvatars);
        server.state.screens.maleAvatars.clear();
        server.state.screens.femaleAvatars.clear();
        RegisterProfileActivity form = firstLogin(account);
        server.state.screens.maleAvatars.addAll(male);
        server.state.screens.femaleAvatars.addAll(female);
        AppDriver.tap(form.findViewById(R.id.girlTxt));
        AppDriver.tap(form.findViewById(R.id.tv_next));
        // With no avatar the next button is refused by a toast and the form stays open.
        assertEquals(form.getString(R.string.toast_please_upload_your_pic), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The account is still incomplete, so logging in with it once more opens a fresh form,
        // this time with a suggested avatar.
        app.closeAll();

        // a suggested avatar is shown, but no sex chosen
        form = firstLogin(account);
        AppDriver.tap(form.findViewById(R.id.tv_next));
        assertEquals(form.getString(R.string.toast_please_choose_sex), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Neither refused submit reached the server: the nickname is unset and the account is
        // incomplete.
        assertNull(account.nickname);
        assertFalse(account.complete);
    }

    /** A photo from the album instead: uploaded while the app holds no token yet, it is the avatar stored. */
    @Test
    public void albumPhotoIsUploadedAndStored() throws Exception {
        ServerState.Account account = server.state.createAccount("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 64x64 bitmap compressed as JPEG at quality 90 gives the album a real image file to
            // upload.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the file as the one media item on the phone: id 7, its path, JPEG type, 64x64,
        // and a date in seconds (lastModified is in milliseconds, hence / 1000).
        PhoneMedia.holdOne(null, 7L, photo.getPath(), "image/jpeg", 64, 64, photo.lastModified() / 1000, 0L);
        RegisterProfileActivity form = firstLogin(account);
        AppDriver.tap(form.findViewById(R.id.boySexLl));
        AppDriver.tap(form.findViewById(R.id.iv_avatar));
        ShadowLooper.idleMainLooper();
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album));
        // The form asked for the album with a result; the captured request is replayed below as a
        // real start of the album.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(request);
        SelectVideoAndPhotoActivity album = app.open(SelectVideoAndPhotoActivity.class, request.intent);
        GridView grid = (GridView) album.photoFragment.getView();
        // Exactly one grid item, the held photo, must appear before position 0 is clicked.
        assertTrue(AppDriver.waitUntil(() -> grid.getAdapter().getCount() == 1, 10));
        grid.performItemClick(null, 0, 0);
        // Hands the album's result code and intent back to the form, as the system would on
        // return.
        shadowOf(form).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // the avatar shows the uploaded photo (Glide's request for the view names its address)
        assertTrue(AppDriver.waitUntil(() -> String.valueOf(form.findViewById(R.id.iv_avatar)
                .getTag(R.id.glide_custom_view_target_tag)).contains("/ufile/"), 10));
        submit(form);

        assertTrue(account.complete);
        // Fetching the stored address gives 200 and a JPEG, which shows the server kept the
        // uploaded file.
        HttpURLConnection get = (HttpURLConnection) new URL(account.avatar).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("image/jpeg", get.getContentType());
    }
}
