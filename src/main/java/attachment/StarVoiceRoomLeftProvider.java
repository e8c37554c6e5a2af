/*
 * Renders star and channel voice-room messages on the left of the chat list through
 * StarVoiceRoomBinder with isLeft true. It uses the same layout as the right-side provider and
 * differs from it by view type 52.
 */
package attachment;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.AttachmentItemBase;

public class StarVoiceRoomLeftProvider extends AttachmentItemBase {
    @Override
    public int viewType() {
        return 52;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        StarVoiceRoomBinder.bindStarLantaRen(mContext, helper, item, true);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The row takes 60% of the screen width, truncated to whole pixels: 720 px gives 432.
        return new ViewGroup.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }
}
