/*
 * Binds the room's more-menu items with icon, title and an optional badge, and can log a view
 * event for each bound item.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView

import cn.ixririo.dbeat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.IconTextItem

import app.image.ImageLoaderHolder
import app.analytics.EventTracker
import app.util.JsonBuilder

/**
 * 房间更多菜单适配器
 */
class VoiceRoomMoreAdapter(layoutId: Int, data: MutableList<IconTextItem>, private val trackExposure: Boolean) :
        BaseQuickAdapter<IconTextItem, DefaultViewHolder>(layoutId, data) {

    override fun convert(helper: DefaultViewHolder, item: IconTextItem) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val hintImg = helper.getView<ImageView>(R.id.hint_icon_iv)
        ImageLoaderHolder.instance.loadAny(mContext, ivIcon, item.icon)
        helper.setText(R.id.tv_name, item.title)
        // The badge shows icon_diy_gift_new when selected is true, else icon_time_limit when
        // enabled is true, else it is hidden. A null flag counts as false, and an item with both
        // flags true gets only the first badge.
        when {
            item.selected == true -> {
                hintImg.setImageResource(R.drawable.icon_diy_gift_new)
                hintImg.visibility = View.VISIBLE
            }
            item.enabled == true -> {
                hintImg.setImageResource(R.drawable.icon_time_limit)
                hintImg.visibility = View.VISIBLE
            }
            else -> hintImg.visibility = View.GONE
        }

        // When trackExposure is set, every bind logs a view event with the item title as name, so
        // a row scrolled back into view is logged again.
        if (trackExposure) {
            val args = JsonBuilder.create().apply {
                put("name", item.title)
            }.json.toString()
            EventTracker.logView(mContext, -501, 25, args)
        }
    }
}
