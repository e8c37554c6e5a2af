/*
 * Chat room list row for image messages, registered as view type 5. It fills the row only when the
 * message is a ChatRoomMessageWrapper carrying an ImageAttachment. A privacy image type of 1 loads
 * the picture blurred and shows the unlock text with its diamond price, the title and an icon. Any
 * other type loads the plain picture center-cropped, with grey placeholders, and hides those three
 * views.
 */
package app.chat.image;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.util.BlurTransformation;
import app.util.KvStore;

import provider.ViewProvider;

/**
 * 聊天室图片item
 */
public class VoiceRoomImageMessageItem extends ViewProvider {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_voice_room_img;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        if (item instanceof ChatRoomMessageWrapper) {
            ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) item;
            NetImageView messageImg =  helper.getView(R.id.content_iv);
            MsgAttachment attachment = wrapper.getAttachment();
            if (attachment instanceof ImageAttachment) {
                FileAttachment imageAttachment = (ImageAttachment) attachment;
                // The local path is used when present; an empty path falls back to the
                // attachment's remote url.
                String imageUrl = imageAttachment.getPath();
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = imageAttachment.getUrl();
                }
                if(wrapper.getPrivacyImageType()==1){
                    ImageLoaderHolder.getInstance().loadWithListener(mContext,messageImg,imageUrl, ImageLoader.LoadOptions.defaultOptions(),new BlurTransformation());
                }else{
                    ImageLoaderHolder.getInstance().loadWithOptions(mContext, messageImg, imageUrl, new ImageLoader.LoadOptions(
                            R.color.color_eeeeee, R.color.color_eeeeee
                            , ImageView.ScaleType.CENTER_CROP));
                }
                // The unlock text is filled on every bind, with the price read from KvStore, but
                // it is visible only for privacy type 1.
                helper.setText(R.id.text_view, mContext.getString(R.string.unlock_diamond, KvStore.getInt("UNLOCK_PHOTOS_DIAMOND_KEY")));
                helper.setVisible(R.id.text_view, wrapper.getPrivacyImageType() == 1);
                helper.setVisible(R.id.text_title, wrapper.getPrivacyImageType() == 1);
                helper.setVisible(R.id.icon_js_iv, wrapper.getPrivacyImageType() == 1);

            }
            // The image click is registered for every chat room wrapper, including rows whose
            // attachment is not an image.
            helper.addOnClickListener(R.id.content_iv);
        }
    }
}
