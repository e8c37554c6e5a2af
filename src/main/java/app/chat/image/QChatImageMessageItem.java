/*
 * Provides a row with its own QChat layout that shares view type 5 with the incoming image item.
 * It registers a long-click on the image and calls the shared helper. For a wrapped QChatMessage,
 * the helper takes the branch without blur, overlay or lock-based click routing.
 */
package app.chat.image;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

import provider.AttachmentItemBase;

/**
 * 云信 圈组 - 图片消息
 */
public class QChatImageMessageItem extends AttachmentItemBase {

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_img_q_chat;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item, int position) {
        super.convert(helper, item, position);
        helper.addOnLongClickListener(R.id.image_view);
        ImageMessageHelper.bindImage(mContext, helper, item,false);
    }
}
