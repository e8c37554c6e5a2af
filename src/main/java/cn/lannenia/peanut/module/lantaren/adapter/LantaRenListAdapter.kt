package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.bean.LantaRenListBean

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.EmptyRoomProvider
import lantaren.RoomTitleProvider
import lantaren.LantaRenListProvider

/**
 * 房间列表的adapter
 */
class LantaRenListAdapter(list: MutableList<LantaRenListBean>?, private val viewStyle: Int) :
        MultipleItemRvAdapter<LantaRenListBean, DefaultViewHolder>(list) {

    init {
        // Called in init, after viewStyle is set, so registerItemProvider passes the real value to
        // LantaRenListProvider.
        finishInitialize()
    }

    override fun getViewType(t: LantaRenListBean?): Int {
        // The bean carries its own itemType; a null bean uses type 0.
        return t?.itemType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(LantaRenListProvider(viewStyle))
            registerProvider(EmptyRoomProvider())
            registerProvider(RoomTitleProvider())
        }
    }
}
