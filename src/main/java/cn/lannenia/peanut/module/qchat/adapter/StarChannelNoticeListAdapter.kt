/*
 * Binds a checklist of channel notice options, each a title with a checkbox mirroring isCheck. The
 * adapter never writes isCheck, so the cb_choose child-click listener must update the bean, or the
 * next bind restores the old checked state.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarChannelNoticeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarChannelNoticeListAdapter(data: MutableList<QChatStarChannelNoticeBean>) :
    BaseQuickAdapter<QChatStarChannelNoticeBean, DefaultViewHolder>(
        R.layout.layout_star_user_identity_groups_item,
        data
    ) {
    override fun convert(helper: DefaultViewHolder, item: QChatStarChannelNoticeBean?) {
        item ?: return
        helper.run {
            setText(R.id.nick_name_tv, item.title)
            getView<CheckBox>(R.id.cb_choose).isChecked = item.isCheck
            addOnClickListener(R.id.cb_choose)
        }
    }
}
