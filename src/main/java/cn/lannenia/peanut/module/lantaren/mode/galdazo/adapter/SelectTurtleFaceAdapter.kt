/*
 * Shows content cards with a name, a score, the conundrum text and a nested horizontal tag list. A
 * selected card gets an outlined background and expanded text, while unselected cards stay at
 * three lines. Both branches set the background and line limit, so recycled rows never carry the
 * other state.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TurtleGamesBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectTurtleFaceAdapter(data: List<TurtleGamesBean.ContentBean>)
    : BaseQuickAdapter<TurtleGamesBean.ContentBean, BaseViewHolder>(R.layout.layout_turtle_face_item, data) {

    override fun convert(helper: BaseViewHolder, bean: TurtleGamesBean.ContentBean?) {
        bean?.let {
            helper.setText(R.id.item_name_tv, bean.name)
            // The score is converted to text because setText with an Int would be read as a string
            // resource id.
            helper.setText(R.id.score_tv, bean.score.toString())
            // Tags are bound before the selection styling, and null labels clear the tag list.
            bindTags(helper, bean.labels)
            val contentTv = helper.getView<TextView>(R.id.context_tv)
            contentTv.text = bean.conundrum
            val bgCL = helper.getView<ConstraintLayout>(R.id.soup_face_bg_cl)
            if (bean.isSelect) {
                bgCL.setBackgroundResource(R.drawable.shape_e6d9c2_line_764035_r6)
                // 100 lines serves as an effectively unlimited height for the expanded card,
                // compared with 3 lines when collapsed.
                contentTv.maxLines = 100
            } else {
                bgCL.setBackgroundResource(R.drawable.shape_e6d9c2_r6)
                contentTv.maxLines = 3
            }
        }
    }

    /**
     * Each call builds a new horizontal layout manager and a new TagsItemAdapter for the nested
     * list, so the tags always match the card being bound. An empty but non-null list still gets
     * an adapter and simply shows no tags.
     */
    fun bindTags(holder: BaseViewHolder, tags: MutableList<String>?) {
        tags?.let {
            val rv = holder.getView<RecyclerView>(R.id.tags_rv)
            rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            rv.adapter = TagsItemAdapter(tags)
        } ?: run {
            holder.getView<RecyclerView>(R.id.tags_rv).adapter = null
        }
    }
}
