/*
 * Binds server roles as checkable rows, with the checkbox mirroring isCheck. Since convert only
 * reads isCheck, the cb_choose child-click handler has to update the bean for a toggle to survive
 * the next bind.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ServerRoleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarUserIdentityGroupsListAdapter(data: MutableList<ServerRoleBean>)
    : BaseQuickAdapter<ServerRoleBean, DefaultViewHolder>(R.layout.layout_star_user_identity_groups_item, data) {

    override fun convert(helper: DefaultViewHolder, item: ServerRoleBean?) {
        item ?: return
        helper.run {
            setText(R.id.nick_name_tv, item.name)
            getView<CheckBox>(R.id.cb_choose).isChecked = item.isCheck
            addOnClickListener(R.id.cb_choose)
        }
    }
}
