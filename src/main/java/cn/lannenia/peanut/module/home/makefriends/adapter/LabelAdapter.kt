/*
 * Binds tag beans to label items, with tag_name as the text and select as the TextView's selected
 * state. A "REFRESH_SELECTED" payload reapplies only the selected state, so toggling a tag and
 * notifying with it leaves the text alone.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import android.widget.TextView
import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class LabelAdapter(
    data: MutableList<AccompanyTagVoListBean>
) : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(
    R.layout.layout_make_friends_label_item,
    data
) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        item?.let {
            val name = it.tag_name
            helper.setText(R.id.tv_label, name)
            val tvLabel = helper.getView<TextView>(R.id.tv_label)
            tvLabel.isSelected = it.select
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: AccompanyTagVoListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Any other payload is ignored, and a null item changes nothing.
        payloads.forEach {
            if (it == "REFRESH_SELECTED") {
                item?.let {
                    val tvLabel = helper.getView<TextView>(R.id.tv_label)
                    tvLabel.isSelected = it.select
                }
            }
        }
    }
}
