/*
 * Fills a shared voice-room chat row from a ShareVoiceRoomAttachment for both sides of the
 * conversation. The left and right providers call this same bind method and differ only in the
 * isLeft flag, which mirrors the type label's alignment.
 */
package attachment;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.image.ImageLoaderHolder;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class ShareVoiceRoomBinder {

    public static void bindShareLantaRen(Context context, BaseViewHolder helper, IAttachmentBean item, boolean isLeft) {
        // Any other attachment type leaves the row as it was.
        if (item instanceof ShareVoiceRoomAttachment) {
            ShareVoiceRoomAttachment attachment = (ShareVoiceRoomAttachment) item;
            RoundedImageView mImageView = helper.getView(R.id.voice_room_image);
            ImageLoaderHolder.getInstance().load(context, mImageView, attachment.cover);
            helper.setText(R.id.voice_room_hint_txt, attachment.title);
            helper.setText(R.id.voice_room_people_number_tv, attachment.desc);
            TextView tvType = helper.getView(R.id.share_type_tv);
            // Only the label's alignment is set here; its text is not changed.
            tvType.setGravity((isLeft ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
            helper.addOnClickListener(R.id.voice_room_share_cl, R.id.voice_room_button_tv);
        }
    }
}
