/*
 * Sends a picture in a channel of Ann's own planet, once through the page's activity result and
 * once through the picture button. The first test writes a 400 by 300 JPEG to the cache dir and
 * hands it to onActivityResult with request code 100 and RESULT_OK, as the album would. It then
 * expects one image row. The second test taps the picture button and expects a
 * READ_EXTERNAL_STORAGE prompt.
 */
package cn.lannenia.peanut.module.qchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.notice.filter.AppPrefs;
import app.share.ChannelDetailFragment;
import app.share.StarChannelFragment;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.peanut.module.qchat.ui.QChatChannelActivity;
import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PlanetDriver;

/** A picture sent in a planet's channel shows as an image row of the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChannelImageTest {

    private static final String PHONE = "13800000154";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void setUp() {
        AppPrefs.setPrivacyAgreed();
        ServerState.Account me = AppDriver.account(server, PHONE, "Ann");
        PlanetDriver.reset(server);
        // Ann owns the planet, so openChannel has a channel to enter without joining anything.
        server.state.qchat.create(me.uid, "Mars");
    }

    @After
    public void close() {
        app.closeAll();
    }


    @Test
    @SuppressWarnings("deprecation")
    public void aSentPictureShowsAsAnImageRow() throws Exception {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        File photo = new File(fragment.requireContext().getCacheDir(), "channel_photo.jpg");
        // The image content does not matter; any JPEG the page can read will do.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the album hands the photo back to the channel page, which asked it for one
        fragment.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The list starts empty, so one row means the picture was sent and listed once.
        assertTrue(AppDriver.waitUntil(() -> fragment.listPanel.adapter.getData().size() == 1, 10));
        IMessageWrapper row = fragment.listPanel.adapter.getData().get(0);
        // The row's package object is the QChatMessage, and it must be of the image type.
        assertEquals(MsgTypeEnum.image, ((QChatMessage) row.getPackageObj()).getMsgType());
        // Row 0's view holds a visible image_view, so it is laid out as an image row.
        View shown = AppDriver.row(fragment.listPanel.recyclerView, 0).findViewById(R.id.image_view);
        assertNotNull(shown);
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void thePictureButtonAsksForTheStoragePermission() {
        ChannelDetailFragment fragment = PlanetDriver.openChannel(app, PHONE);
        AppDriver.tap(fragment.requireView().findViewById(R.id.btn_img));
        // Lets up to the limit of 1 pass so the permission request can happen. The result is
        // ignored.
        AppDriver.waitUntil(() -> false, 1);
        // The shadow activity keeps the last permission request; null means no prompt was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        assertNotNull("no permission prompt", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }
}
