/*
 * Binds each thread string into a single text row. A null entry returns early, leaving whatever
 * text the recycled row already had.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TurtleGameThreadAdapter(list: MutableList<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_turtle_game_thread_item, list) {

    override fun convert(helper: BaseViewHolder, s: String?) {
        s ?: return
        helper.setText(R.id.thread_item_tv, s)
    }
}
