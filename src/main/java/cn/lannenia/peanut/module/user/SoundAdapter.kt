/*
 * Binds each Sound to a list row, showing its value text and marking the row selected from the
 * item's own isSelected flag.
 */
package cn.lannenia.peanut.module.user

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.init.Sound
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SoundAdapter(data: List<Sound>?) : BaseQuickAdapter<Sound, BaseViewHolder>(R.layout.item_sound, data) {
    override fun convert(helper: BaseViewHolder, item: Sound) {
        helper.setText(R.id.tv_content, item.value)
        helper.itemView.isSelected = item.isSelected
    }
}
