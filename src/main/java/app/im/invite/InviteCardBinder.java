/*
 * Fills one invite card row from a voice-room invite attachment: it loads the attachment's cover
 * into the cover image, sets its name text, and registers the join button so that its taps reach
 * the adapter's child-click listener.
 */
package app.im.invite;

import android.content.Context;
import android.widget.TextView;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.NewVoiceRoomInviteAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderHolder;

public class InviteCardBinder {
    public static void bindInviteCard(Context mContext, BaseViewHolder holder, IAttachmentBean data) {
        // Any other attachment type returns at once and leaves the row's views as they were.
        if (data instanceof NewVoiceRoomInviteAttachment) {
            NewVoiceRoomInviteAttachment attachment = (NewVoiceRoomInviteAttachment) data;
            RoundedImageView coverView = holder.getView(R.id.cover_iv);
            ImageLoaderHolder.getInstance().load(mContext, coverView, attachment.cover);
            ((TextView) holder.getView(R.id.name_tv)).setText(attachment.name);
            holder.addOnClickListener(R.id.join_room_tv);
        }
    }
}
