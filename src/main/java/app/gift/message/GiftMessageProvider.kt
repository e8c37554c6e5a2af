/*
 * Registers the gift chat-room message row under view type 24 with its layout; convert runs the
 * base binding first, then GiftChatRoomBinder fills in the gift-specific views.
 */
package app.gift.message

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import provider.AttachmentItemBase

class GiftMessageProvider : AttachmentItemBase() {
    override fun viewType(): Int {
        return 24
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_message_gift_chat_room
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        i: Int
    ) {
        super.convert(helper, data, i)
        GiftChatRoomBinder.bindGiftChatRoom(mContext, helper, data)
    }
}
