/*
 * Sends a greeting sticker once the storage permission request is answered. On grant, it renders
 * the tapped drawable from the hello-image adapter to a PNG file. It then sends that file as an
 * image message marked as a sticker. On denial, it shows a toast and opens the app's settings
 * page.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.chat3.ChatView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.message.singlechat.adapter.IMHelloImageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import ui2.RoomUtilsKt;

import java.io.File;
import java.util.HashMap;

import app.chat2.NimMessageHelper;

import permission.PermissionCallback;

import app.notice.filter.UserSession;

import app.util.FileUtils;
import app.util.PermissionUtils;

public class StickerPermissionCallback extends PermissionCallback {

    public final SingleChatExActivity activity;
    public final BaseQuickAdapter adapter;
    public final int position;
    public final ChatView chatView;

    public StickerPermissionCallback(SingleChatExActivity activity, BaseQuickAdapter adapter,
                                     int position, ChatView chatView) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.chatView = chatView;
    }

    @Override
    public void onResult(boolean granted) {
        super.onResult(granted);
        if (granted) {
            if (adapter instanceof IMHelloImageAdapter) {
                // Items of this adapter are drawable resource ids, so the tapped item is decoded
                // straight from resources.
                Integer drawableId = (Integer) adapter.getItem(position);
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
                // File names take the form emoji_image_ followed by the drawable id.
                String imagePath = FileUtils.saveBitmap(activity, bitmap, "emoji_image_" +
                        drawableId, Bitmap.CompressFormat.PNG);
                // Without a path there is no file to attach, so the tap ends here.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                HashMap<String, Object> extension = new HashMap<>();
                // is_sticker set to 1 is the marker that onSendMessage checks to treat a message
                // as a sticker.
                extension.put("is_sticker", 1);
                IMMessage imageMsg = NimMessageHelper.createImageMessageWithExtension(SingleChatExActivity.getImId(activity),
                        new File(imagePath), extension, SessionTypeEnum.P2P);

                chatView.sendMessage(imageMsg, false, false, UserSession.isPure());
            }

        } else {
            RoomUtilsKt.showToastRes(R.string.txt_need_storage_permission);
            PermissionUtils.openAppDetails(activity);
        }
    }

}
