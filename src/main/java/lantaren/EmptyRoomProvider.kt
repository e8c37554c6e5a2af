/*
 * Supplies the voice room list's empty placeholder row, a fixed layout under view type 2 that
 * binds no data.
 */
package lantaren

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomListBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class EmptyRoomProvider : BaseItemProvider<VoiceRoomListBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_voice_room_empty
    }

    override fun viewType(): Int {
        // Distinct from RoomTitleProvider's 3, so the two rows stay apart.
        return 2
    }

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListBean?, position: Int) {

    }
}
