package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.im.lantaren.model.LantaRenSeat

import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.seat.LantaRenSeatProvider
import app.seat.FiveModeSeatProvider
import app.seat.FiveModeMcSeatProvider

open class LantaRenSeatAdapter(list: MutableList<LantaRenSeat>? = null) :
        MultipleItemRvAdapter<LantaRenSeat, DefaultViewHolder>(list) {
    /**
     * Builds the provider registry through registerItemProvider; no provider can be picked for a
     * row before this runs.
     */
    init {
        finishInitialize()
    }

    override fun getViewType(bean: LantaRenSeat?): Int {
        // Every seat maps to type 0, so rows are drawn by whichever registered provider declares
        // 0.
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(LantaRenSeatProvider())
            registerProvider(FiveModeSeatProvider())
            registerProvider(FiveModeMcSeatProvider())
        }
    }

    companion object {
    }
}
