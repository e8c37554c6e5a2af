/*
 * Shows a two-level channel list in one RecyclerView. Title rows and channel rows are told apart
 * by item type, and init maps each type to its own layout. convert then fills each row by casting
 * the item to TitleBean or ListBean.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.TitleBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 频道列表 BaseMultiItemQuickAdapter
 */
class ChannelListAdapter(list: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    init {
        // 一级列表
        addItemType(TYPE_PARENT, R.layout.q_chat_fragment_channel_title)
        // 子列表
        addItemType(TYPE_CHILD, R.layout.q_chat_fragment_channel_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_PARENT -> {
                // A row whose item is not of the expected class for its view type is left unbound
                // and keeps whatever a recycled view last showed.
                if (item is TitleBean) {
                    val bean: TitleBean = item
                    helper.setText(R.id.title_group_tv, bean.title)
                    val ivView = helper.getView(R.id.title_group_iv) as ImageView
                    // The expand icon is set only when the TitleBean also implements IExpandable:
                    // the x icon means expanded and the sq icon means collapsed.
                    if (item is IExpandable) {
                        if (bean.isExpanded) {
                            ivView.setImageResource(R.drawable.icon_grouping_x)
                        } else {
                            ivView.setImageResource(R.drawable.icon_grouping_sq)
                        }
                    }
                }
            }
            TYPE_CHILD -> {
                if (item is ListBean) {
                    helper.setText(R.id.tv_channel_name, item.name)
                    // Long-presses on the drag handle go to the adapter's child long-click
                    // listener.
                    helper.addOnLongClickListener(R.id.drag_iv)
                }
            }
        }
    }

    companion object {
        const val TYPE_PARENT = 1
        const val TYPE_CHILD = 2
    }
}
