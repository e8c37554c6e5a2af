package app.gift.message;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

import provider.BaseRightAttachmentProvider;

/**
 * A sent gift in the one-to-one chat, drawn on the right like GiftInProvider's row.
 */
public class GiftOutProvider extends BaseRightAttachmentProvider {
    @Override
    public int viewType() {
        return 17;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_message_gift_chat_room;
    }

    @Override
    public void convert(BaseViewHolder helper, IAttachmentBean item) {
        GiftInProvider.bindGift(mContext, helper, item, true);
    }
}
