/*
 * Right-side counterpart of the left shared voice-room provider, with the same layout, sizing and
 * binder. It uses view type 57 and passes isLeft false, so the type label aligns to the end.
 */
package attachment;

import android.content.Context;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.BaseRightAttachmentProvider;

public class ShareVoiceRoomRightProvider extends BaseRightAttachmentProvider {
    @Override
    public int viewType() {
        return 57;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_voice_room_share;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        ShareVoiceRoomBinder.bindShareLantaRen(mContext, helper, item, false);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width times 0.6 cast to int, so 1081 px gives 648 (648.6 truncated);
        // height wraps the content.
        return new ViewGroup.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }
}
