/*
 * Binds voice room seats to avatar cells with a selection mark and, when showSeatNo is set, a seat
 * label in tv_seat_no. convert loads the avatar, then updateSeatSelection styles the mark and
 * label from each seat's select flag, and last the label's text and width come from the seat
 * index. showSeatNo is fixed at construction, so it governs every row alike.
 */
package cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.image.ImageLoaderHolder
import app.util.DensityUtils
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.defaultAvatarOptions
import ui2.getSmallUrl

class PelbeTixSeatAdapter(data: List<VoiceRoomSeat>?, private val showSeatNo: Boolean) :
    BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder>(R.layout.item_send_gift_seat, data) {

    override fun convert(helper: DefaultViewHolder, item: VoiceRoomSeat?) {
        if (item == null) return
        val iconImageView: NetImageView = helper.getView(R.id.iv_avatar)
        if (item.user != null) {
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, iconImageView, getSmallUrl(item.user!!.avatar), defaultAvatarOptions())
        } else {
            iconImageView.setImageDrawable(null)
        }
        val selectCorner: TextView = helper.getView(R.id.tv_seat_no)
        updateSeatSelection(selectCorner, helper, item)
        if (showSeatNo) {
            selectCorner.text = formatSeatNo(item.index)
            val params = selectCorner.layoutParams
            // The host label gets 27dp and numbered seats get 12dp.
            params.width = DensityUtils.dp2px(mContext, if (item.index == 0) 27f else 12f)
            selectCorner.visibility = View.VISIBLE
        } else {
            selectCorner.visibility = View.GONE
        }
    }

    fun formatSeatNo(index: Int): String {
        // Index 0 yields the host string, 4 yields "4", and a negative index yields an empty
        // label.
        return if (index == 0) mContext.getString(R.string.host) else if (index > 0) "" + index else ""
    }

    fun updateSeatSelection(selectCorner: TextView, helper: BaseViewHolder, item: VoiceRoomSeat) {
        helper.setVisible(R.id.view_select, item.select)

        if (showSeatNo) {
            selectCorner.setBackgroundResource(if (item.select) R.drawable.shape_gradient_button_r6 else R.drawable.shape_white_r8)
            helper.setTextColor(R.id.tv_seat_no, if (item.select) Color.WHITE else Color.BLACK)
        }
    }
}
