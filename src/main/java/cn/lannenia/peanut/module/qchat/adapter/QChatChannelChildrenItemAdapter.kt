package cn.lannenia.peanut.module.qchat.adapter

import channel.ChannelItemBinder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Fills each channel row by handing the context, holder and non-null ListBean to
 * ChannelItemBinder.bindChannel, which holds all the row logic.
 */
class QChatChannelChildrenItemAdapter(data: MutableList<ListBean>) : BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.q_chat_fragment_channel_children_item, data) {
    override fun convert(helper: DefaultViewHolder, item: ListBean) {
        ChannelItemBinder.bindChannel(mContext, helper, item)
    }
}
