/*
 * Feeds the new room list through item providers, mapping each bean's type string to a view type.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.bean.VoiceRoomListInfoBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter

import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.EmptyRoomProvider
import lantaren.RecentTopBannerProvider
import lantaren.RecommendVoiceRoomProvider
import lantaren.RoomTitleProvider

/**
 * 新版房间列表的adapter
 */
class NewVoiceRoomListAdapter(list: MutableList<VoiceRoomListInfoBean>?, private val viewStyle: Int) :
        CustomMultipleItemRvAdapter<VoiceRoomListInfoBean, DefaultViewHolder>(list) {

    init {
        // Called in init, where the constructor property viewStyle is already assigned;
        // registerItemProvider passes it to RecommendVoiceRoomProvider.
        finishInitialize()
    }

    override fun getViewType(t: VoiceRoomListInfoBean?): Int {
        // A null bean gets type 2. "ROOM" and any unrecognised type fall back to 0, and "BANNER"
        // maps to 1. Each type is drawn by whichever registered provider declares it.
        if (t == null) {
            return 2
        }
        return when (t.type) {
            "ROOM" -> 0
            "BANNER" -> 1
            else -> 0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(RecommendVoiceRoomProvider(viewStyle))
            registerProvider(RecentTopBannerProvider())
            registerProvider(EmptyRoomProvider())
            registerProvider(RoomTitleProvider())
        }
    }
}
