/*
 * Fallback room message provider that reports view type -1, inflates one fixed placeholder layout,
 * and leaves the view holder unchanged when binding.
 */
package app.message2

import app.provider.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class UndefinedRoomMessageItem : BaseMessageProvider() {
    override fun viewType(): Int {
        return -1
    }

    override fun layout(): Int {
        return R.layout.layout_item_room_message_undef
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        // unknown message types have nothing to bind
    }
}
