/*
 * Renders channel groups whose rows hold a title, an expand icon and a nested, non-scrolling list
 * of channels. convert binds everything, while convertPayloads refreshes only the expand state or
 * only the child list when a string payload arrives. editMode is fixed for each adapter and shows
 * the add and sort buttons.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 服务器频道分组列表 适配器
 */
class QChatChannelGroupItemAdapter(data: MutableList<QChatChannelListBean>,
                                   private val editMode: Boolean)
    : BaseQuickAdapter<QChatChannelListBean, DefaultViewHolder>(R.layout.q_chat_fragment_channel_group_item, data) {

    override fun convert(helper: DefaultViewHolder, bean: QChatChannelListBean?) {
        bean?.let {
            helper.setText(R.id.title_group_tv, bean.title)
            val ivView = helper.getView(R.id.title_group_iv) as ImageView
            // isSelect drives expansion: a selected group shows the x icon and its child list, and
            // an unselected group shows the sq icon and hides the list.
            if (bean.isSelect) {
                ivView.setImageResource(R.drawable.icon_grouping_x)
                helper.setGone(R.id.children_rv, true)
            } else {
                ivView.setImageResource(R.drawable.icon_grouping_sq)
                helper.setGone(R.id.children_rv, false)
            }

            helper.setGone(R.id.channel_add_iv, editMode)
            helper.setGone(R.id.channel_sort_iv, editMode)
            // Because editMode never changes for this adapter, listeners are wired only while the
            // buttons are visible.
            if (editMode) {
                helper.addOnClickListener(R.id.channel_add_iv)
                helper.addOnClickListener(R.id.channel_sort_iv)
            }
            // A copy of the list is passed, so later edits to bean.list reach the screen only
            // through a rebind or the NOTIFY_CHILDREN_COUNT_CHANGE payload.
            setChannelDates(helper, it.list?.toMutableList())
        }
    }

    /**
     * payloads更新
     * */
    override fun convertPayloads(helper: DefaultViewHolder, bean: QChatChannelListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (null == bean) {
            return
        }
        // Payloads that match neither string are ignored; several payloads may arrive together,
        // and each is applied in order.
        payloads.forEach {
            when {
                it == "NOTIFY_CHILDREN" -> {
                    val ivView = helper.getView<ImageView>(R.id.title_group_iv)
                    if (bean.isSelect) {
                        ivView.setImageResource(R.drawable.icon_grouping_x)
                        helper.setGone(R.id.children_rv, true)
                    } else {
                        ivView.setImageResource(R.drawable.icon_grouping_sq)
                        helper.setGone(R.id.children_rv, false)
                    }
                }
                it == "NOTIFY_CHILDREN_COUNT_CHANGE" -> setChannelDates(helper, bean.list?.toMutableList())
            }
        }
    }

    private fun setChannelDates(holder: DefaultViewHolder, list: MutableList<ListBean>?) {
        // A null or empty list clears the nested RecyclerView's adapter.
        if (null != list && list.isNotEmpty()) {
            val recyclerView: RecyclerView? = holder.getView(R.id.children_rv)
            recyclerView?.let {
                // The layout manager is created once for each recycled view and kept across binds.
                if (null == recyclerView.layoutManager) {
                    // 子频道列表嵌套在分组内，禁止自身滚动
                    recyclerView.layoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }

                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                }
                val adapter = QChatChannelChildrenItemAdapter(list)
                // The listener is copied at bind time, so it must be set on this adapter before
                // rows bind; a click reports the child adapter and the channel's position within
                // its group.
                adapter.onItemClickListener = onItemClickListener
                recyclerView.adapter = adapter
            }
        } else {
            holder.getView<RecyclerView>(R.id.children_rv)?.adapter = null
        }
    }
}
