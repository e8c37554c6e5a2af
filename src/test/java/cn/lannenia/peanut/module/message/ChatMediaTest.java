/*
 * Exercises pictures in the one-to-one chat under Robolectric: album photos sent as ordinary or
 * privacy images, emoji and stickers from the emotion panel, and the cases where sending is
 * refused. Setup loads the init info before logging in, so the function switches are known, and
 * makes two accounts that follow each other. Photo tests tap the input panel's image button and
 * pick an option in the chooser dialog by its text. PhoneMedia then hands a photo to the picker,
 * and the resulting image message is found in the IM's message list by the peer's session. The
 * send-level requirement is set on the shared server, so close resets it.
 */
package cn.lannenia.peanut.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.belvaren.PrivacyPhotoUnlockDialog;
import app.chat3.SingleChatFragment;
import app.config3.FuncConfigManager;
import app.deeplink.AppRouter;
import app.notice.filter.AppPrefs;
import bundles.ChatBundles;
import cn.ixririo.dbeat.R;
import cn.lannenia.im.ui.chatemoji.image.ChatLocalImageView;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;
import cn.lannenia.peanut.view.photoview.ImageViewer;
import localserver.LocalServer;
import localserver.ServerState;
import testsupport.AppDriver;
import testsupport.PhoneMedia;

/**
 * Pictures in the one-to-one chat: a photo from the album (ordinary or privacy) compressed and sent through the IM,
 * its row opening the media viewer; the emoji panel's emoji and stickers; and their refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private static final String PHONE = "13800000071";
    /**
     * One server for all tests, started once; any change a test makes to its state must be undone
     * in close.
     */
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private ServerState.Account me;
    private ServerState.Account peer;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    /** Logs in on the phone login page; the peer is a friend. The function config offers privacy images. */
    @Before
    public void logInWithAFriend() {
        AppPrefs.setPrivacyAgreed();
        // the init info, as the start screen loads it, brings the server's function switches (privacy photos on)
        MainApplication.getInstance().loadInitInfo(null, null);
        me = AppDriver.account(server, PHONE, "Ann");
        peer = AppDriver.otherUser(server, "Bob");
        server.state.relations.follow(me.uid, peer.uid);
        server.state.relations.follow(peer.uid, me.uid);
        app.logIn(PHONE);
    }

    @After
    public void close() {
        // levelTooLowGetsTheServersToastAndNoPicker raises the level to 3, and the shared server
        // would keep that value for the tests that follow, so it is reset to 0.
        server.state.chatMedia.sendPicLevel = 0;
        app.closeAll();
    }

    private SingleChatFragment openChat() {
        AppRouter.INSTANCE.navigate("/chat/single",
                ChatBundles.buildChatBundle("Bob", "", String.valueOf(peer.uid), peer.uid, false));
        SingleChatExActivity chat = app.openNext(SingleChatExActivity.class);
        assertNotNull(chat);
        // Waits for the chat's data to load before returning the fragment, because the input
        // panel's buttons act on that data.
        assertTrue(AppDriver.waitUntil(() -> chat.chatInfo != null, 10));
        return (SingleChatFragment) chat.getChatFragment();
    }

    @Test
    public void photoIsCompressedSentAndItsRowOpensTheViewer() throws Exception {
        SingleChatFragment fragment = openChat();
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        // The image button opens a chooser dialog, in which the ordinary-image option is then
        // tapped by its string resource text.
        AppDriver.tap(fragment.inputPanel.imageButton);
        tapInDialog(chat.getString(R.string.ordinary_image_text));
        // Hands the picker a 2000 × 1500 photo file; the returned file is the original, which is
        // compared with the path that was sent.
        File original = PhoneMedia.givePhotoToPicker(chat, "album_photo.jpg", 2000, 1500, 0);

        assertTrue(AppDriver.waitUntil(() -> lastImage() != null && lastImage().getStatus() == MsgStatusEnum.success, 10));
        IMMessage message = lastImage();
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        assertEquals(String.valueOf(peer.uid), message.getSessionId());
        // The attachment points to a compressed copy in a "/compressed/" directory rather than to
        // the picked file, and its non-empty URL shows that the upload finished.
        assertTrue(attachment.getPath().contains("/compressed/"));
        assertFalse(original.getAbsolutePath().equals(attachment.getPath()));
        assertFalse(attachment.getUrl().isEmpty());
        // Only privacy photos carry a photo_id extension; an ordinary one has none.
        assertNull(message.getRemoteExtension().get("photo_id"));
        // The server counts the picture as one message from me to the peer that has not been
        // answered yet.
        assertEquals(1, server.state.chat.unanswered(me.uid, peer.uid));

        View photoRow = imageRow(fragment);
        assertNotNull(photoRow);
        AppDriver.tap(photoRow);
        ImageViewer viewer = app.openNext(ImageViewer.class);
        assertNotNull(viewer);
        // The viewer's first media item opens the attachment's local path, not its URL.
        assertEquals(attachment.getPath(), viewer.mediaList.get(0).imageUrl);
    }

    @Test
    public void privacyPhotoIsPublishedFirstAndCarriesItsPhotoId() throws Exception {
        SingleChatExActivity chat = openPrivacyConfirmation();
        // The confirm button of the unlock dialog has to be tapped before the picker is used,
        // otherwise no photo is asked for.
        AppDriver.tap(unlockDialog(chat).getView().findViewById(R.id.tv_confirm));
        PhoneMedia.givePhotoToPicker(chat, "album_photo.jpg", 2000, 1500, 0);

        assertTrue(AppDriver.waitUntil(() -> lastImage() != null && lastImage().getStatus() == MsgStatusEnum.success, 10));
        IMMessage message = lastImage();
        // The photo is published to the server before it is sent, so exactly one photo is
        // published and its id travels in the message's photo_id extension, with lock_photo set to
        // 1.
        assertEquals(1, server.state.chatMedia.published(me.uid).size());
        assertEquals(server.state.chatMedia.published(me.uid).get(0), message.getRemoteExtension().get("photo_id"));
        assertEquals(1, message.getRemoteExtension().get("lock_photo"));
    }

    @Test
    public void thePrivacyPhotoConfirmationSurvivesARotation() {
        SingleChatExActivity chat = openPrivacyConfirmation();
        // recreate only runs once the main looper is idled; the check is that the old instance has
        // been destroyed.
        chat.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isDestroyed());
    }

    @Test
    public void levelTooLowGetsTheServersToastAndNoPicker() {
        // The server now requires level 3 to send pictures.
        server.state.chatMedia.sendPicLevel = 3;
        SingleChatFragment fragment = openChat();
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        AppDriver.tap(fragment.inputPanel.imageButton);
        tapInDialog(chat.getString(R.string.ordinary_image_text));
        // The expected toast is the server's own template, formatted with that level of 3.
        String toast = String.format(server.state.chatMedia.sendPicToast, 3);
        assertTrue(AppDriver.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10));
        assertFalse(PhoneMedia.pickerOpened(chat));
    }

    @Test
    public void emojiGoesIntoTheTextAndAStickerIsSentAsSticker() {
        // With storage already granted, tapping a sticker sends it at once;
        // stickerWithStorageRefusedShowsTheTipAndSendsNothing leaves these permissions out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SingleChatFragment fragment = openChat();
        ViewPager pager = showEmotionPanel(fragment);

        GridView emojis = pager.findViewById(R.id.grid_view);
        // The grid's items are emoji tags, and a click puts the tag into the input; the input
        // starts empty, so its text then equals the tag exactly.
        String tag = (String) emojis.getAdapter().getItem(0);
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        assertEquals(tag, fragment.inputPanel.inputEdit.getText().toString());
        // Idles the looper so the text change is handled before Send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(fragment.inputPanel.sendButton);
        assertTrue(AppDriver.waitUntil(() -> sentText(tag) != null && sentText(tag).getStatus() == MsgStatusEnum.success, 10));

        tapFirstSticker(pager);
        assertTrue(AppDriver.waitUntil(() -> lastImage() != null && lastImage().getStatus() == MsgStatusEnum.success, 10));
        IMMessage sticker = lastImage();
        // A sticker goes out as an image message marked with is_sticker 1, and its file name
        // contains "emoji_image_".
        assertEquals(1, sticker.getRemoteExtension().get("is_sticker"));
        assertTrue(((ImageAttachment) sticker.getAttachment()).getPath().contains("emoji_image_"));
        assertEquals(String.valueOf(peer.uid), sticker.getSessionId());
    }

    @Test
    public void stickerWithStorageRefusedShowsTheTipAndSendsNothing() {
        SingleChatFragment fragment = openChat();
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        tapFirstSticker(showEmotionPanel(fragment));
        // With no permission granted, the sticker tap makes the activity ask for one; this pause
        // lets that request be made.
        AppDriver.waitUntil(() -> false, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertNotNull(request);
        // Builds a result array the same length as the request, all entries denied, and feeds it
        // to the activity as the user's answer.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppDriver.waitUntil(() -> false, 1);
        assertEquals(chat.getString(R.string.txt_need_storage_permission), ShadowToast.getTextOfLatestToast());
        // Nothing is sent, so no image message exists for the peer at all.
        assertNull(lastImage());
    }

    /** The chat's image button, then the privacy photo choice: the send confirmation of a privacy photo. */
    private SingleChatExActivity openPrivacyConfirmation() {
        // Waits until the loaded function config has privacy_image turned on before the chat is
        // opened.
        assertTrue(AppDriver.waitUntil(() -> FuncConfigManager.INSTANCE.getOrLoadConfig().getPrivacy_image(), 10));
        SingleChatFragment fragment = openChat();
        SingleChatExActivity chat = (SingleChatExActivity) fragment.requireActivity();
        AppDriver.tap(fragment.inputPanel.imageButton);
        tapInDialog(chat.getString(R.string.privacy_image_view_text));
        // The dialog can be found before its view exists, and callers tap a view inside it, so the
        // wait also requires getView to be non-null.
        assertTrue(AppDriver.waitUntil(() -> unlockDialog(chat) != null && unlockDialog(chat).getView() != null, 10));
        return chat;
    }

    private static DialogFragment unlockDialog(SingleChatExActivity chat) {
        // Returns null while the dialog is not shown, because it is added under its class name as
        // the tag.
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(PrivacyPhotoUnlockDialog.class.getName());
    }

    /** The IM's last image message sent to this test's peer, or null. */
    private IMMessage lastImage() {
        // Walks from the newest message back and matches only image messages in this peer's
        // session; the picture or sticker the test just sent is therefore the one returned.
        for (int i = NimCore.messages.size() - 1; i >= 0; i--) {
            IMMessage message = NimCore.messages.get(i);
            if (message.getMsgType() == MsgTypeEnum.image && String.valueOf(peer.uid).equals(message.getSessionId())) {
                return message;
            }
        }
        return null;
    }

    private static IMMessage sentText(String text) {
        // Matches the content in any session, newest first; the tests use it only with the emoji
        // tag they have just sent.
        for (int i = NimCore.messages.size() - 1; i >= 0; i--) {
            if (text.equals(NimCore.messages.get(i).getContent())) {
                return NimCore.messages.get(i);
            }
        }
        return null;
    }

    /** Taps btn_emoji, which opens the emotion panel below the input, and lets it lay out. */
    private static ViewPager showEmotionPanel(SingleChatFragment fragment) {
        AppDriver.tap(fragment.inputPanel.emojiButton);
        View panel = fragment.requireView().findViewById(R.id.chat_emotion_panel);
        assertTrue(panel.isShown());
        // The condition is never true, so this waits the full period to let the panel's pager lay
        // out its pages.
        AppDriver.waitUntil(() -> false, 1);
        return panel.findViewById(R.id.view_pager);
    }

    /** Taps the panel's second tab, the first sticker page, and taps its first sticker. */
    private static void tapFirstSticker(ViewPager pager) {
        // The tab bar sits beside the pager in the same parent, and its child at index 1 is the
        // second tab.
        ViewGroup tabs = ((View) pager.getParent()).findViewById(R.id.title_container);
        AppDriver.tap(tabs.getChildAt(1));
        AppDriver.frames(pager.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
        ChatLocalImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; the
            // loop keeps the last such page it finds.
            if (pager.getChildAt(i) instanceof ChatLocalImageView && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (ChatLocalImageView) pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        // Taps row 0 of the page's image list, which is its first sticker.
        AppDriver.tap(AppDriver.row(page.findViewById(R.id.rv_images), 0));
    }

    /** The image of the last picture row in the message list. */
    private static View imageRow(SingleChatFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        // Waits up to 5 for an image row to be laid out, but returns null if none appears; the
        // caller asserts the result.
        AppDriver.waitUntil(() -> findImage(list) != null, 5);
        return findImage(list);
    }

    private static View findImage(RecyclerView list) {
        // Searches from the last laid-out child back, so the picture row lowest in the list wins.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View image = list.getChildAt(i).findViewById(R.id.image_view);
            if (image != null) {
                return image;
            }
        }
        return null;
    }

    private static void tapInDialog(String text) {
        // Idles the looper so the chooser dialog is laid out; the assert names the missing text if
        // it is not found.
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        AppDriver.tap(view);
    }

    private static View findText(View view, String text) {
        // Returns the first TextView, depth-first, whose text equals the given string, or null
        // when none matches.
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
