/*
 * Binds each ranking entry into an item_attack_rank row, taking the rank number and its styling
 * from the row's adapter position, not from any field of the entry. Positions 0, 1 and 2 each get
 * their own text colour and badge background. Positions 3 to 10 share one style, and later rows
 * get white text with no background. The nickname, avatar and score come straight from the entry.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder

class AttackRankAdapter :
    BaseQuickAdapter<RankListBean, BaseViewHolder>(R.layout.item_attack_rank) {
    override fun convert(helper: BaseViewHolder, item: RankListBean) {
        val tvRank = helper.getView<TextView>(R.id.rank_tv)
        // The shown rank is the zero-based position plus one, so list order is the ranking; for
        // example, position 7 shows "8" with the icon_jlbd_10 style.
        val position = helper.bindingAdapterPosition
        var textColor = 0
        var background = 0
        when (position) {
            0 -> {
                textColor = R.color.color_984616
                background = R.drawable.icon_jlbd_1
            }
            1 -> {
                textColor = R.color.color_2d4959
                background = R.drawable.icon_jlbd_2
            }
            2 -> {
                textColor = R.color.color_7c4550
                background = R.drawable.icon_jlbd_3
            }
            else -> {
                if (position < 11) {
                    textColor = R.color.color_6d4545
                    background = R.drawable.icon_jlbd_10
                } else {
                    textColor = R.color.white
                    // Resource id 0 clears any background left over from a recycled row.
                    background = 0
                }
            }
        }
        tvRank.text = (position + 1).toString()
        tvRank.setBackgroundResource(background)
        tvRank.setTextColor(ContextCompat.getColor(mContext, textColor))
        helper.setText(R.id.nick_tv, item.nick_name)
        val ivAvatar = helper.getView<NetImageView>(R.id.avatar_iv)
        ImageLoaderHolder.getInstance().load(mContext, ivAvatar, item.avatar)

        helper.setText(R.id.score_tv, item.score.toString())

    }
}
