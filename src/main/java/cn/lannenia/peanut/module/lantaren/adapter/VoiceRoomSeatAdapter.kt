/*
 * Draws voice room seats through three registered seat providers.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.im.lantaren.model.VoiceRoomSeat

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.seat.VoiceRoomSeatProvider
import app.seat.FiveModeSeatProvider
import app.seat.FiveModeMcSeatProvider

open class VoiceRoomSeatAdapter(list: MutableList<VoiceRoomSeat>? = null) :
        MultipleItemRvAdapter<VoiceRoomSeat, DefaultViewHolder>(list) {
    init {
        // finishInitialize runs in init, so the providers are registered as soon as the adapter is
        // built, including through the default null-list constructor.
        finishInitialize()
    }

    override fun getViewType(bean: VoiceRoomSeat?): Int {
        // Every seat reports view type 0, so all rows go to whichever registered provider declares
        // type 0.
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(VoiceRoomSeatProvider())
            registerProvider(FiveModeSeatProvider())
            registerProvider(FiveModeMcSeatProvider())
        }
    }

    companion object {
    }
}
