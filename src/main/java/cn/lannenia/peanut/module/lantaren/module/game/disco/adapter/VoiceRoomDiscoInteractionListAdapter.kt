/*
 * Binds OperateItemBean rows for the disco interaction list: an icon, a name and an optional
 * diamond price. A missing icon or name falls back to an empty string, and the price label is
 * hidden unless there is a positive count.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.adapter

import android.view.View
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.OperateItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class VoiceRoomDiscoInteractionListAdapter(data: MutableList<OperateItemBean>?) :
    BaseQuickAdapter<OperateItemBean, DefaultViewHolder>(R.layout.item_voice_room_disco_interaction, data) {

    override fun convert(helper: DefaultViewHolder, item: OperateItemBean?) {
        val iconIv: RoundedImageView = helper.getView(R.id.disco_interaction_item_icon_iv)
        val nameTv: TextView = helper.getView(R.id.disco_interaction_item_name_tv)
        val diamondCountTv: TextView = helper.getView(R.id.diamond_count_tv)
        // For a null item none of the three views is touched.
        if (item != null) {
            ImageLoaderHolder.getInstance().load(mContext, iconIv, item.operate_icon ?: "")
            nameTv.text = item.operate_name ?: ""
            // A null diamond_cnt counts as 0, so the label shows only for counts of 1 or more. For
            // example, 30 shows "30", while 0 or null hides it. The GONE branch resets reused rows
            // that showed a price before.
            if ((item.diamond_cnt ?: 0L) > 0L) {
                diamondCountTv.visibility = View.VISIBLE
                diamondCountTv.text = item.diamond_cnt.toString()
            } else {
                diamondCountTv.visibility = View.GONE
            }
        }
    }
}
