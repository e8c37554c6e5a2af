/*
 * Fills a star or channel voice-room chat row from a QChatStarVoiceRoomAttachment and is shared by
 * the left and right providers, which differ only in isLeft. The share_type field picks both the
 * wording (channel or star) and the tracking id logged for the row.
 */
package attachment;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.image.ImageLoaderHolder;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class StarVoiceRoomBinder {

    public static void bindStarLantaRen(Context context, BaseViewHolder helper, IAttachmentBean item, boolean isLeft) {
        if (item instanceof QChatStarVoiceRoomAttachment) {
            QChatStarVoiceRoomAttachment attachment = (QChatStarVoiceRoomAttachment) item;
            RoundedImageView mImageView = helper.getView(R.id.game_voice_room_image);
            TextView msgView = helper.getView(R.id.game_voice_room_button_tv);
            ImageLoaderHolder.getInstance().load(context, mImageView, attachment.cover);
            helper.setText(R.id.voice_room_hint_txt, attachment.title);
            helper.setText(R.id.voice_room_people_number_tv, attachment.sub_title);
            // TextUtils.equals accepts null, so a missing share_type counts as not a channel and
            // gets the star text and id.
            boolean isChannel = TextUtils.equals(attachment.share_type, "channel");
            // This runs on every bind of the row, so scrolling a message back into view logs it
            // again.
            EventTracker.logView(context, isChannel ? -122L : -121L, 22);
            msgView.setText(context.getString(isChannel ? R.string.join_channel : R.string.join_star));
            TextView tvType = helper.getView(R.id.share_type_tv);
            tvType.setText(context.getString(isChannel ? R.string.channel_share : R.string.star_share));
            tvType.setGravity((isLeft ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
            // Only the button is registered for clicks here.
            helper.addOnClickListener(R.id.game_voice_room_button_tv);
        }
    }
}
