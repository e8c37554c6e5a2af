/*
 * Picks a provider per feed item by view type, 0 for cards, 1 for rooms and 2 for empty. The view
 * types must match those that the three registered providers declare. finishInitialize in init
 * registers them before any binding.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import makefriendcard.MakeFriendCardProvider
import makefriendcard.MakeFriendEmptyProvider
import makefriendcard.MakeFriendRoomProvider

class MakeFriendsListAdapter(cards: MutableList<FeedsBean>?) :
    MultipleItemRvAdapter<FeedsBean, DefaultViewHolder>(cards) {

    init {
        finishInitialize()
    }

    override fun getViewType(item: FeedsBean?): Int {
        // 0: card, 1: room, 2: empty
        item ?: return 2
        // Unknown types, like "CARD", map to 0, so an unrecognised item is drawn as a card.
        return when (item.type) {
            "CARD" -> {
                0
            }
            "ROOM" -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MakeFriendCardProvider())
        mProviderDelegate.registerProvider(MakeFriendRoomProvider())
        mProviderDelegate.registerProvider(MakeFriendEmptyProvider())
    }
}
