/*
 * Supplies the voice room list's title row, a fixed layout under view type 3 that binds no data.
 */
package lantaren

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomListBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class RoomTitleProvider : BaseItemProvider<VoiceRoomListBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_voice_room_title
    }

    override fun viewType(): Int {
        // Must stay unique among the list's providers.
        return 3
    }

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListBean?, position: Int) {

    }
}
