/*
 * Binds each topic row with its title, a heat icon that is shown only when hot is positive, and a
 * divider that is hidden on the last data row.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.view.View
import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TopicInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicListAdapter(data: List<TopicInfoBean>) :
    BaseQuickAdapter<TopicInfoBean, BaseViewHolder>(R.layout.layout_topic_item, data) {

    override fun convert(helper: BaseViewHolder, item: TopicInfoBean?) {
        if (item == null) return
        helper.setText(R.id.topic_item_name_tv, item.title)

        val heatIv = helper.getView<ImageView>(R.id.icon_heat_iv)
        heatIv.visibility = if (item.hot <= 0) View.GONE else View.VISIBLE

        // Subtracting the header count turns the adapter position into a data index, so the
        // divider is visible on every row except index data.size - 1.
        helper.setGone(R.id.view, helper.position - headerLayoutCount != data.size - 1)
    }
}
