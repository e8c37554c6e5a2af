/*
 * Binds one permission or privacy setting row, where the type passed in by
 * StarPermissionsListAdapter decides which control is used.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.CategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarPermissionsItemAdapter(data: MutableList<CategoryItem>, val type: String)
    : BaseQuickAdapter<CategoryItem, DefaultViewHolder>(R.layout.layout_star_permissions_item, data) {

    override fun convert(helper: DefaultViewHolder, item: CategoryItem?) {
        if (item != null) {
            helper.run {
                setGone(R.id.view, position != 0)
                setText(R.id.star_permissions_title_tv, item.title)
                setText(R.id.star_permissions_hint_tv, item.desc)
                val isOn = helper.getView<SwitchCompat>(R.id.star_permissions_sc)
                val cbChoose = getView<CheckBox>(R.id.cb_choose)
                // "privacy" uses the checkbox, checked only when status is exactly "OPEN";
                // "permissions" uses the switch, on only for "allow". A status of "allow" under
                // "privacy" therefore shows unchecked. Any other type changes neither control.
                when (type) {
                    "privacy" -> {
                        isOn.visibility = View.GONE
                        cbChoose.visibility = View.VISIBLE
                        cbChoose.isChecked = item.status == "OPEN"
                    }
                    "permissions" -> {
                        cbChoose.visibility = View.GONE
                        isOn.visibility = View.VISIBLE
                        isOn.isChecked = item.status == "allow"
                    }
                }
            }
        }
        // Both controls are registered whatever the type, even for a null item.
        helper.addOnClickListener(R.id.star_permissions_sc, R.id.cb_choose)
    }
}
