/*
 * Binds permission categories, each a title above a nested StarPermissionsItemAdapter list of its
 * items. type is forwarded to every nested adapter and the outer child-click listener is copied
 * into it, so taps on a nested switch or checkbox reach the same listener as this list.
 */
package cn.lannenia.peanut.module.qchat.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.Category
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarPermissionsListAdapter(data: MutableList<Category>, val type: String)
    :BaseQuickAdapter<Category, DefaultViewHolder>(R.layout.layout_star_permissions_title_list, data) {

    override fun convert(helper: DefaultViewHolder, item: Category?) {
        item ?: return
        helper.run {
            setText(R.id.star_permissions_tv, item.title)
            // A null or empty items list leaves the nested RecyclerView untouched.
            item.items?.also { list ->
                if (list.isNotEmpty()) {
                    getView<RecyclerView>(R.id.star_permissions_rv)?.run {
                        // The non-scrolling manager is set once per recycled view, so the nested
                        // list sizes to all of its items inside the category row.
                        if (layoutManager == null) {
                            layoutManager = object : LinearLayoutManager(
                                mContext, LinearLayoutManager.VERTICAL, false
                            ) {
                                override fun canScrollVertically(): Boolean = false
                                override fun canScrollHorizontally(): Boolean = false
                            }
                        }
                        StarPermissionsItemAdapter(list, type).also {
                            it.onItemChildClickListener = onItemChildClickListener
                            adapter = it
                        }
                    }
                }
            }
        }
    }
}
