/*
 * Binds room settings items, each showing an icon loaded from item.icon and its title.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.widget.ImageView

import cn.ixririo.dbeat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.IconTextItem

import app.image.ImageLoaderHolder

/**
 * 房间设置列表适配器
 */
class VoiceRoomSetAdapter(data: MutableList<IconTextItem>) :
        BaseQuickAdapter<IconTextItem, DefaultViewHolder>(R.layout.item_voice_room_set, data) {

    override fun convert(helper: DefaultViewHolder, item: IconTextItem) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        ImageLoaderHolder.instance.loadAny(mContext, ivIcon, item.icon)
        helper.setText(R.id.tv_name, item.title)
    }
}
