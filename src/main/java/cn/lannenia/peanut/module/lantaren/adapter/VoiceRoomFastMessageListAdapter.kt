/*
 * Binds each quick-message string into the content_tv text of an item_fast_message row.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.ixririo.dbeat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/***
 * 房间快捷消息适配器
 */
class VoiceRoomFastMessageListAdapter(list: MutableList<String>?) :
        BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_fast_message, list) {

    override fun convert(helper: DefaultViewHolder, item: String?) {
        helper.run {
            // A null item is shown as empty text.
            val messageText = item ?: ""
            setText(R.id.content_tv, messageText)
        }
    }
}
