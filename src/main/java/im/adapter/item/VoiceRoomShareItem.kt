/*
 * Chat list row for view type 55 that shows a fixed share layout and uses no field of the message.
 */
package im.adapter.item

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.provider.BaseMessageProvider

/**
 * VoiceRoomShareItem  分享item
 * */
class VoiceRoomShareItem : BaseMessageProvider(){
    override fun viewType(): Int {
        return 55
    }

    override fun layout(): Int {
        return R.layout.layout_item_voice_room_share
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        // Registers share_room_view for child clicks, leaving the action to the adapter's
        // listener.
        helper.addOnClickListener(R.id.share_room_view)
    }

}
