/*
 * Binds an image chat message into a list row and opens a full-screen viewer when the image is
 * tapped. bindImage checks the wrapped object's class and handles plain IM messages and QChat
 * messages in separate branches. Both branches choose one image source from the attachment and
 * load it into the row's image view. Only the IM branch reads the "lock_photo" extension, which
 * blurs the image, shows the unlock overlay and changes how taps are routed. Both viewer methods
 * wrap the single URL in a one-item picture list and navigate by router path to the media viewer,
 * starting at index 0.
 */
package app.chat.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.lannenia.work.bean.MediaItemBean;

import java.util.ArrayList;
import java.util.Map;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.util.BlurTransformation;
import app.util.KvStore;

import bundles.ChatBundles;

import com.alibaba.android.arouter.launcher.ARouter;

public class ImageMessageHelper {

    /**
     * Nothing is bound when the wrapped object is neither message class or when its type is not
     * image. The isOutgoing flag only matters for locked IM images.
     */
    public static void bindImage(Context context, BaseViewHolder viewHolder, IMessageWrapper rec, boolean isOutgoing) {
        if (rec.getPackageObj() instanceof IMMessage) {
            IMMessage message = (IMMessage) rec.getPackageObj();
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                String path = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String url = attachment.getUrl();
                attachment.getExtension();

                Map<String, Object> remoteExtension = message.getRemoteExtension();
                Map<String, Object> localExtension = message.getLocalExtension();
                // 加锁图片标记，本地扩展覆盖远端扩展
                int dimensionType = -1;
                // dimensionType stays -1 when neither map has the key, and only the value 1 counts
                // as locked below. For example, remote 1 and local 0 gives 0, so the image shows
                // unblurred.
                if (remoteExtension != null && remoteExtension.size() > 0) {
                    if (remoteExtension.containsKey("lock_photo")) {
                        dimensionType = (int) remoteExtension.get("lock_photo");
                    }
                }
                if (localExtension != null && localExtension.size() > 0) {
                    if (localExtension.containsKey("lock_photo")) {
                        dimensionType = (int) localExtension.get("lock_photo");
                    }
                }

                NetImageView imageMessageIv = viewHolder.getView(R.id.image_view);
                // The source is the local path first, then the remote url, then the thumbnail
                // path. If all three are empty, fullUrl stays empty.
                String fullUrl = "";
                if (!TextUtils.isEmpty(path)) {
                    fullUrl = path;
                } else if (!TextUtils.isEmpty(url)) {
                    fullUrl = url;
                } else if (!TextUtils.isEmpty(thumbPath)) {
                    fullUrl = thumbPath;
                }

                // A locked image is loaded through loadWithListener with default options and a
                // BlurTransformation, so it is drawn blurred.
                if (dimensionType == 1) {
                    ImageLoaderHolder.getInstance().loadWithListener(context, imageMessageIv, fullUrl, ImageLoader.LoadOptions.defaultOptions(), new BlurTransformation());
                } else {
                    ImageLoaderHolder.getInstance().load(context, imageMessageIv, fullUrl);
                }
                // The price text is always filled in from the stored integer under
                // "UNLOCK_PHOTOS_DIAMOND_KEY". It and the two overlay views are visible only when
                // locked.
                viewHolder.setText(R.id.text_view, context.getString(R.string.unlock_diamond, KvStore.getInt("UNLOCK_PHOTOS_DIAMOND_KEY")));
                viewHolder.setVisible(R.id.text_view, dimensionType == 1);
                viewHolder.setVisible(R.id.text_title, dimensionType == 1);
                viewHolder.setVisible(R.id.icon_js_iv, dimensionType == 1);
                // A locked incoming image registers image_view as an adapter child-click target,
                // so the tap goes to the adapter's listener. Every other case opens the viewer
                // directly with the unblurred source.
                if (dimensionType == 1 && !isOutgoing) {
                    viewHolder.addOnClickListener(R.id.image_view);
                } else {
                    // The lambda needs an effectively final copy, because fullUrl is reassigned
                    // above.
                    String finalFullUrl = fullUrl;
                    imageMessageIv.setOnClickListener(v -> openImageViewer(finalFullUrl, v));
                }
            }
        } else if (rec.getPackageObj() instanceof QChatMessage) {
            QChatMessage message = (QChatMessage) rec.getPackageObj();
            // QChat images have no lock handling. They always load plainly and always open the
            // viewer on tap.
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                String path = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String url = attachment.getUrl();
                attachment.getExtension();

                NetImageView imageMessageIv = viewHolder.getView(R.id.image_view);
                String fullUrl = "";
                if (!TextUtils.isEmpty(path)) {
                    fullUrl = path;
                } else if (!TextUtils.isEmpty(url)) {
                    fullUrl = url;
                } else if (!TextUtils.isEmpty(thumbPath)) {
                    fullUrl = thumbPath;
                }

                ImageLoaderHolder.getInstance().load(context, imageMessageIv, fullUrl);
                String finalFullUrl = fullUrl;
                imageMessageIv.setOnClickListener(v -> openQChatImageViewer(finalFullUrl, v));
            }
        }
    }

    /**
     * The v argument is not read. The bundle gets the one-element list, start index 0 and the flag
     * true.
     */
    public static void openImageViewer(String imageUrl, View v) {
        ArrayList<MediaItemBean> mediaItemBeans=new ArrayList<>();
        MediaItemBean mediaItemBean=new MediaItemBean();
        mediaItemBean.type= MediaItemBean.RESOURCE_TYPE_PICTURE;
        mediaItemBean.imageUrl = imageUrl;
        mediaItemBeans.add(mediaItemBean);
        ARouter.getInstance().build("/setting/media_viewer").with(ChatBundles.mediaViewerBundle(mediaItemBeans,0,true)).navigation();
    }

    /**
     * This takes the same steps as openImageViewer and opens the same router path.
     */
    public static void openQChatImageViewer(String imageUrl, View v) {
        ArrayList<MediaItemBean> mediaItemBeans=new ArrayList<>();
        MediaItemBean mediaItemBean=new MediaItemBean();
        mediaItemBean.type= MediaItemBean.RESOURCE_TYPE_PICTURE;
        mediaItemBean.imageUrl = imageUrl;
        mediaItemBeans.add(mediaItemBean);
        ARouter.getInstance().build("/setting/media_viewer").with(ChatBundles.mediaViewerBundle(mediaItemBeans,0,true)).navigation();
    }
}
