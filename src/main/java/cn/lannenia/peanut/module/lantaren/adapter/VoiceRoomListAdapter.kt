/*
 * Shows the room list through item providers, letting each bean pick its own view type.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.bean.VoiceRoomListBean

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.EmptyRoomProvider
import lantaren.RoomTitleProvider
import lantaren.VoiceRoomListProvider

/**
 * 房间列表的adapter
 */
class VoiceRoomListAdapter(list: MutableList<VoiceRoomListBean>?, private val viewStyle: Int) :
        MultipleItemRvAdapter<VoiceRoomListBean, DefaultViewHolder>(list) {

    init {
        // In the adapter library's MultipleItemRvAdapter, finishInitialize sets up the provider
        // delegate and calls registerItemProvider. Calling it from init means viewStyle is already
        // set.
        finishInitialize()
    }

    override fun getViewType(t: VoiceRoomListBean?): Int {
        // The type comes from the bean's itemType; a null bean uses 0.
        return t?.itemType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(VoiceRoomListProvider(viewStyle))
            registerProvider(EmptyRoomProvider())
            registerProvider(RoomTitleProvider())
        }
    }
}
