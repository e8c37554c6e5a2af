/*
 * Shows each tag string of one list row in the item_sea_tuetle_type layout. SeaTurtleListAdapter
 * builds a fresh instance from the bean's labels for every row it binds.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description: 乌龟汤类型适配器
 */
class SeaTurtleListTypesAdapter(list: List<String>) :
    BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_sea_tuetle_type, list) {

    override fun convert(helper: DefaultViewHolder, s: String?) {
        // A null entry leaves the recycled view's previous text in place.
        if (s == null) return
        bindType(helper, s)
    }

    /**
     * @Description 绑定类型文字
     */
    private fun bindType(holder: DefaultViewHolder, str: String) {
        holder.setText(R.id.sea_turtle_type_txt, str)
    }
}
