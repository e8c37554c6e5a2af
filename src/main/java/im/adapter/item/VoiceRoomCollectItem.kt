/*
 * Chat list row for view type 54 that shows a fixed collect layout and reads nothing from the
 * message it is given.
 */
package im.adapter.item

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.provider.BaseMessageProvider

/**
 * VoiceRoomCollectItem  收藏item
 */
class VoiceRoomCollectItem : BaseMessageProvider(){
    override fun viewType(): Int {
        return 54
    }

    override fun layout(): Int {
        return R.layout.layout_item_voice_room_collect
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {

        // Registers collect_room_view for child clicks, so whatever listens on the adapter decides
        // what a tap does.
        helper.addOnClickListener(R.id.collect_room_view)
    }

}
