/*
 * Checks three payment screens in a logged-in app: the WeChat scan screen opened through AppRouter
 * with a url extra, that screen's save path, and UnionPay's entry activity, which the test builds
 * directly. The QR check decodes the displayed bitmap with ZXing and compares the text with the
 * url, so it tests the rendered image and not just the string passed in. The save test drains
 * every activity the scan screen started, then answers the storage permission request itself with
 * denials.
 */
package cn.lannenia.peanut.module.user.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import cn.ixririo.dbeat.R;
import cn.lannenia.pay.union.UnionPayActivity;
import localserver.LocalServer;
import openwechat.OpenWechatActivity;
import testsupport.AppDriver;
import unionpay.UnionPayHelper;

/**
 * Paying by scanning: the WeChat QR screen (/setting/pay_wechat_scan) shows the QR code of its url, saving it needs
 * the storage permission and then goes on to WeChat (not installed here: its guide screen); UnionPay's entry screen
 * hands the payment to the UnionPay client, which answers cancel (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class WechatScanPayTest {

    private static final String PHONE = "13800000184";
    /**
     * One url is both put into the screen and expected back from the QR decode.
     */
    private static final String URL = "weixin://wxpay/bizpayurl?pr=h8test";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Ann");
        app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * The url travels as the "url" extra through the router, so the route receives it as the app's
     * callers pass it.
     */
    private PayWechatScanActivity openScan() {
        Bundle extras = new Bundle();
        extras.putString("url", URL);
        AppRouter.INSTANCE.navigate("/setting/pay_wechat_scan", extras);
        PayWechatScanActivity scan = app.openNext(PayWechatScanActivity.class);
        assertNotNull(scan);
        return scan;
    }

    @Test
    public void showsTheQrCodeOfTheUrl() throws Exception {
        PayWechatScanActivity scan = openScan();
        Bitmap qr = ((BitmapDrawable) ((ImageView) scan.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        assertEquals(300, qr.getWidth());
        // RGBLuminanceSource takes packed ARGB ints, so the bitmap's pixels are copied whole with
        // a stride equal to the width.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // decode throws if no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(URL, text);
    }

    @Test
    public void savingWithStorageRefusedShowsTheTip() {
        PayWechatScanActivity scan = openScan();
        AppDriver.tap(scan.findViewById(R.id.btn_save));
        AppDriver.waitUntil(() -> false, 1);
        // WeChat is not installed: its guide screen opens
        boolean guide = false;
        // Drains the started-activity queue completely, since the guide may be anywhere in it; any
        // match sets the flag.
        for (Intent started = shadowOf(scan).getNextStartedActivity(); started != null; started = shadowOf(scan).getNextStartedActivity()) {
            // |= keeps the flag once it is set; the null check skips implicit intents, which have
            // no component.
            guide |= started.getComponent() != null && OpenWechatActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(guide);
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertNotNull(request);
        // One PERMISSION_DENIED for each requested permission, so both arrays have the same
        // length.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Calls the activity's result callback directly, as the system would after the user
        // refuses.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(scan.getString(R.string.txt_need_storage_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unionPayAnswersCancel() {
        // setup runs the activity through create, start and resume; it finishes during that, so
        // its result is already set when setup returns.
        ActivityController<UnionPayActivity> controller = Robolectric.buildActivity(UnionPayActivity.class,
                new Intent().putExtra("tn", "h8-order")).setup();
        UnionPayActivity pay = controller.get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // The cancel answer is both in the result intent and held by UnionPayHelper, so either way
        // of reading it gives the same value.
        assertEquals(UnionPayHelper.RESULT_CANCEL, shadowOf(pay).getResultIntent().getStringExtra(UnionPayHelper.EXTRA_PAY_RESULT));
        assertEquals(UnionPayHelper.RESULT_CANCEL, UnionPayHelper.getInstance(pay).getLastResult());
        controller.destroy();
    }
}
