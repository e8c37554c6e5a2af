/*
 * Binds each amount option of a red packet into layout_amount_item. Each row shows the amount as
 * text, an optional icon loaded from the label, and a selected or unselected look. The adapter
 * only reads isSelect, so whoever changes the selection must update the beans and then refresh the
 * list.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomRedPacket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder

class AmountListAdapter(data: List<VoiceRoomRedPacket.AmountInfosBean>) :
    BaseQuickAdapter<VoiceRoomRedPacket.AmountInfosBean, DefaultViewHolder>(
        R.layout.layout_amount_item,
        data
    ) {
    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomRedPacket.AmountInfosBean?) {
        // A null bean leaves the recycled row as it was.
        if (bean != null) {
            val amountNumberTv = helper.getView<TextView>(R.id.number_tv)
            // %s formats the amount through its string form, so an amount of 100 shows as "100".
            amountNumberTv.text = String.format("%s", bean.amount)
            val iconView = helper.getView<ImageView>(R.id.number_iv)
            if (!TextUtils.isEmpty(bean.label)) {
                iconView.visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(mContext, iconView, bean.label)
            } else {
                // Hiding the icon here stops a recycled row from still showing the previous item's
                // icon.
                iconView.visibility = View.GONE
            }
            // Both branches set the selected flag and the color, so a reused row never keeps the
            // old selection.
            if (bean.isSelect) {
                amountNumberTv.isSelected = true
                amountNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fd437a))
            } else {
                amountNumberTv.isSelected = false
                amountNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_b7b7bf))
            }
        }
    }
}
