/*
 * Binds each VoiceRoomType to a mic-layout cell. The type's name goes into the label, and the
 * image's selected state follows isSelected(), so the selection styling comes from view state
 * rather than from extra views.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/** 麦位布局 */
class VoiceRoomMicAdapter(lantaRenTypeList: List<VoiceRoomType>)
    : BaseQuickAdapter<VoiceRoomType, DefaultViewHolder>(R.layout.item_room_mic_node, lantaRenTypeList) {

    override fun convert(helper: DefaultViewHolder, type: VoiceRoomType?) {
        // A null item returns early and binds nothing, so the cell keeps whatever text and
        // selection it last showed.
        type ?: return
        helper.setText(R.id.mic_node_name_img, type.name)

        val micNodeImg = helper.getView<ImageView>(R.id.mic_node_img)
        micNodeImg.isSelected = type.isSelected()
    }
}
