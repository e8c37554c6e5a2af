/*
 * Renders shared voice-room messages on the left side of the chat list and hands all binding to
 * ShareVoiceRoomBinder with isLeft true. It uses the same layout as the right-side provider and is
 * told apart from it by view type 56.
 */
package attachment;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.AttachmentItemBase;

public class ShareVoiceRoomLeftProvider extends AttachmentItemBase {
    @Override
    public int viewType() {
        return 56;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        ShareVoiceRoomBinder.bindShareLantaRen(mContext, helper, item, true);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        // The row takes 60% of the screen width, truncated to whole pixels: 1080 px gives 648.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return new ViewGroup.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }
}
