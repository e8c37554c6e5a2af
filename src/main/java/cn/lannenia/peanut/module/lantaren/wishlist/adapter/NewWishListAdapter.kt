/*
 * Multi-type wish list that maps each wish's status and type strings to a view type and lets one
 * of five providers render it. The first provider receives the adapter's enableClick flag and
 * reads the adapter's child-click listener on demand, so a listener set after construction still
 * reaches it.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import wish.item.WishAssistanceCompletedItem
import wish.item.WishAssistanceItem
import wish.item.WishCompletedItem
import wish.item.WishListItem
import wish.item.WishUnlockedItem

class NewWishListAdapter(items: ArrayList<NewWishListInfoBean>?, private val enableClick: Boolean) :
    CustomMultipleItemRvAdapter<NewWishListInfoBean, DefaultViewHolder>(items) {

    init {
        finishInitialize()
    }

    // view types: 0 in progress, 1 locked, 2 finished, 3 assistance in progress, 4 assistance finished, -1 invalid
    override fun getViewType(item: NewWishListInfoBean?): Int {
        // For example, status PROGRESS with type DAY_HELP gives 3 and any other type gives 0;
        // FINISHED gives 4 or 2 in the same way; LOCKED gives 1; an unknown status or a null item
        // gives -1.
        item?.apply {
            when (status) {
                "PROGRESS" -> {
                    return if (type.equals("DAY_HELP")) 3 else 0
                }

                "FINISHED" -> {
                    return if (type.equals("DAY_HELP")) 4 else 2
                }

                "LOCKED" -> return 1
                else -> return -1
            }
        }
        return -1
    }

    /**
     * Each view type returned above has to match the type declared by one of these providers.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(object : WishListItem(enableClick) {
            override fun getItemChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
                return this@NewWishListAdapter.getOnItemChildClickListener()
            }
        })
        mProviderDelegate.registerProvider(WishUnlockedItem())
        mProviderDelegate.registerProvider(WishCompletedItem())
        mProviderDelegate.registerProvider(WishAssistanceItem())
        mProviderDelegate.registerProvider(WishAssistanceCompletedItem())
    }
}
