/*
 * Binds a requested-song row with a 1-based position, the title, and a formatted line of singer
 * and requester nicknames, where a missing nickname is formatted as an empty string. A status of 1
 * marks the row that drives the lottie view and the highlighted background.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.SingPickBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Desc: 歌曲点播 item
 */
open class SingPickItemAdapter(layoutId: Int) : BaseQuickAdapter<SingPickBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: SingPickBean) {
        helper
            .setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
            .setText(R.id.music_title, item.title)
            .setText(R.id.singer_picker_tv, mContext.getString(
                R.string.singer_picker_holder,
                item.singer?.nick ?: "",
                item.picker?.nick ?: ""
            ))
        helper.setGone(R.id.view_play_lottie, item.status == 1)
        // Resource 0 removes the background, so rows whose status is not 1 lose any highlight left
        // over from a recycled row.
        helper.itemView.setBackgroundResource(if (item.status == 1) R.drawable.shape_sing_pick_bg else 0)
    }
}
