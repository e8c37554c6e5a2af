/*
 * Draws a voice-room invite card as a chat message row of view type 63. InviteCardBinder fills the
 * card from the attachment, and the row is sized to 60% of the screen width without spanning the
 * full grid width.
 */
package app.im.invite;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.AttachmentItemBase;

public class VoiceRoomInviteItem extends AttachmentItemBase {
    @Override
    public int viewType() {
        return 63;
    }

    @Override
    public void convert(BaseViewHolder holder, IAttachmentBean data) {
        InviteCardBinder.bindInviteCard(mContext, holder, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_voice_room_invite;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(Context mContext) {
        // The cast drops the fraction, so on a 1080-pixel-wide screen the card is 648 pixels wide,
        // and on a 1079-pixel screen it is 647.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.6);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }
}
