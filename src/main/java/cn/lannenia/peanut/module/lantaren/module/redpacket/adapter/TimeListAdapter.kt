/*
 * Binds red packet time options into the same layout_amount_item used for amounts. Each row shows
 * the option's name and its selection state through the text view's selected flag and color.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomRedPacket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TimeListAdapter(data: List<VoiceRoomRedPacket.TimeInfosBean>) : BaseQuickAdapter<VoiceRoomRedPacket.TimeInfosBean, DefaultViewHolder>(R.layout.layout_amount_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomRedPacket.TimeInfosBean?) {
        if (bean != null) {
            val timeNumberTv = helper.getView<TextView>(R.id.number_tv)
            // Only number_tv is set here; the layout's number_iv is never touched by this adapter.
            timeNumberTv.text = bean.name.toString()
            // Both branches set the state and the color, so recycled rows never keep the previous
            // item's selection.
            if (bean.isSelect) {
                timeNumberTv.isSelected = true
                timeNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fd437a))
            } else {
                timeNumberTv.isSelected = false
                timeNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_b7b7bf))
            }
        }
    }
}
