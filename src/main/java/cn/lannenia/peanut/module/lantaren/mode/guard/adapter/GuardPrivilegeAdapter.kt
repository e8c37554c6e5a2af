/*
 * Shows guard privileges as rows with an icon and a name. The icon comes from a drawable resource
 * id, and the name's selected state mirrors isSelect. privilegeList is the same list the adapter
 * binds.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.adapter

import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.guard.GuardPrivilegeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import androidx.core.content.ContextCompat

class GuardPrivilegeAdapter(guardPrivilegeList: ArrayList<GuardPrivilegeBean>)
    : BaseQuickAdapter<GuardPrivilegeBean, DefaultViewHolder>(R.layout.item_guard_privilege, guardPrivilegeList) {

    val privilegeList: ArrayList<GuardPrivilegeBean> = guardPrivilegeList

    override fun convert(helper: DefaultViewHolder, item: GuardPrivilegeBean) {
        val context = helper.itemView.context
        // privilegeIcon must be a valid drawable resource id, because ContextCompat.getDrawable
        // throws Resources.NotFoundException for an unknown id.
        helper.setImageDrawable(R.id.guard_icon_img, ContextCompat.getDrawable(context, item.privilegeIcon))
        val privilegeNameTXT = helper.getView<TextView>(R.id.guard_name_txt)
        privilegeNameTXT.text = item.privilegeName
        privilegeNameTXT.isSelected = item.isSelect
    }
}
