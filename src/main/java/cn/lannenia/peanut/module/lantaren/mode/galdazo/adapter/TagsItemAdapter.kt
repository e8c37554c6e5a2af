/*
 * Fills a single-text row for each tag string in the nested tag list. Null entries skip binding
 * and keep the row's previous text.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TagsItemAdapter(list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_tags_item, list) {

    override fun convert(helper: BaseViewHolder, s: String?) {
        s ?: return
        helper.setText(R.id.tv_label, s)
    }
}
