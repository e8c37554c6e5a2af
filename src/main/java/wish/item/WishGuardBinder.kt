/*
 * Fills a row's helper RecyclerView as a grid with one column per slot. The bean's own helper list
 * is padded in place with empty HelperBean entries up to four or five. A new
 * WishGuardUserItemAdapter then receives that list and the vague flag.
 */
package wish.item

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.HelperBean
import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.WishGuardUserItemAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 助力用户
 */
class WishGuardBinder {

    fun bindGuardUsers(
        mContext: Context,
        helper: DefaultViewHolder,
        bean: NewWishListInfoBean?,
        position: Int,
        fourSlots: Boolean = false
    ) {

        val recyclerView = helper.getView<RecyclerView>(R.id.wish_guard_user_rv)
        // 决定目标元素个数：四个元素或五个元素
        val targetCount = if (fourSlots) 4 else 5

        if (bean?.helpers.isNullOrEmpty()) {
            val defaultHelpers = mutableListOf<HelperBean>()
            for (i in 0 until targetCount) {
                defaultHelpers.add(HelperBean())
            }
            // An empty list gets all targetCount placeholders. A null helpers list stays null,
            // because addAll is only called on a non-null receiver.
            bean?.helpers?.addAll(defaultHelpers)
        } else {
            // 如果助力用户不足目标数量，补齐到目标数量
            val currentSize = bean?.helpers?.size ?: 0
            // For example, with 2 helpers and 5 slots, needToAdd is 3. A list already at or above
            // the target is left as is, and the grid then wraps the extra entries onto further
            // rows.
            val needToAdd = targetCount - currentSize

            if (needToAdd > 0) {
                for (i in 0 until needToAdd) {
                    bean?.helpers?.add(HelperBean())
                }
            }
        }

        recyclerView.layoutManager = GridLayoutManager(mContext, targetCount)

        val adapter = WishGuardUserItemAdapter(bean?.helpers, bean?.vague == true)
        recyclerView.adapter = adapter
    }

}
