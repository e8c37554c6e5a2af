/*
 * Right-side counterpart of the left star voice-room provider, with the same layout, width and
 * binder. It uses view type 53 and passes isLeft false, so the share label aligns to the end.
 */
package attachment;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.BaseRightAttachmentProvider;

public class StarVoiceRoomRightProvider extends BaseRightAttachmentProvider {
    @Override
    public int viewType() {
        return 53;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        StarVoiceRoomBinder.bindStarLantaRen(mContext, helper, item, false);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width is 60% of the screen, cast down to an int; height wraps the content.
        return new ViewGroup.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }
}
