/*
 * Binds each Clue to an item_clue row for audience members. A clue's text is shown only when it is
 * public, and a placeholder string stands in otherwise. The public flag also picks the text color
 * and the label text and background. It switches public_tv and lock_iv to opposite visibility, so
 * exactly one of the two is shown per row.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt

import lantaren.seat.Clue
import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui2.getColor

class AudienceCluesAdapter : BaseQuickAdapter<Clue, BaseViewHolder>(R.layout.item_clue, null) {
    override fun convert(helper: BaseViewHolder, item: Clue) {
        helper.setText(R.id.clue_tv, if (item.`public`) item.clue else mContext.getString(R.string.no_published_tip))
            .setTextColor(
                R.id.clue_tv,
                getColor(mContext, if (item.`public`) R.color.color_372321 else R.color.color_846651)
            )
            .setTextColor(R.id.public_tv, getColor(mContext, R.color.color_785943))
            .setText(R.id.public_tv, if (item.`public`) R.string.published else R.string.outward)
            .setBackgroundRes(R.id.public_tv, if (item.`public`) 0 else R.drawable.shape_a68771_r12)
            .setGone(R.id.public_tv, item.`public`)
            .setGone(R.id.lock_iv, !item.`public`)
            .setImageResource(R.id.lock_iv, if (item.`public`) 0 else R.drawable.lock)
    }
}
