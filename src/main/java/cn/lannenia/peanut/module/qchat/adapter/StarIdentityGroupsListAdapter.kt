/*
 * Binds identity group rows. Only rows of type "CUSTOM" can be deleted or reordered, and isEdit
 * switches those rows between editing and display.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.IdentifyItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarIdentityGroupsListAdapter(data: MutableList<IdentifyItemBean>) :
    BaseQuickAdapter<IdentifyItemBean, DefaultViewHolder>(R.layout.layout_star_identity_groups_item, data) {

    override fun convert(helper: DefaultViewHolder, item: IdentifyItemBean?) {
        item ?: return
        helper.run {
            // The divider view is shown on every row except position 0.
            setGone(R.id.view, position != 0)
            setText(R.id.name_tv, item.name)
            if ("CUSTOM" == item.type) {
                // In edit mode the delete and move icons replace number_tv; outside edit mode
                // number_tv shows and both icons are hidden.
                if (item.isEdit) {
                    setGone(R.id.delete_iv, true)
                    setGone(R.id.move_iv, true)
                    setGone(R.id.number_tv, false)
                } else {
                    setGone(R.id.delete_iv, false)
                    setGone(R.id.move_iv, false)
                    setGone(R.id.number_tv, true)
                }
                addOnClickListener(R.id.delete_iv)
            } else {
                setGone(R.id.delete_iv, false)
                setGone(R.id.move_iv, false)
            }
        }
    }
}
