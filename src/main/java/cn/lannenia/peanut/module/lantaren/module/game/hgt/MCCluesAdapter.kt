/*
 * Binds each Clue to the same item_clue layout, and always shows the full clue text whether or not
 * it is public. The public flag sets both text colors and the label's text and background.
 * public_tv is registered as a child click target, so the adapter's item-child-click listener
 * receives taps on it.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt

import lantaren.seat.Clue
import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui2.getColor

class MCCluesAdapter : BaseQuickAdapter<Clue, BaseViewHolder>(R.layout.item_clue, null) {

    override fun convert(helper: BaseViewHolder, item: Clue) {
        helper.setText(R.id.clue_tv, item.clue)
            .setTextColor(
                R.id.clue_tv,
                getColor(mContext, if (item.`public`) R.color.color_90735f else R.color.color_372321)
            )
            .setTextColor(
                R.id.public_tv,
                getColor(mContext, if (item.`public`) R.color.color_785943 else R.color.color_926e54)
            )
            .setText(R.id.public_tv, if (item.`public`) R.string.published else R.string.outward)
            .setBackgroundRes(R.id.public_tv, if (item.`public`) 0 else R.drawable.shape_a68771_r12)
            .addOnClickListener(R.id.public_tv)

    }

}
