/*
 * Lists the users shown when a voice room PK ends, each with a name and an avatar. The first three
 * rows also get a rank badge. Rank comes only from row order, so the caller must supply the list
 * already sorted from first place down.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.VoiceRoomPkOverUserBean
import app.image.ImageLoaderHolder

class VoiceRoomPkEndStatusListAdapter(list: List<VoiceRoomPkOverUserBean>?) : BaseQuickAdapter<VoiceRoomPkOverUserBean, DefaultViewHolder>(R.layout.item_voice_room_pk_end_status, list) {

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomPkOverUserBean?) {
        if (bean != null) {
            val avatarView = helper.getView<RoundedImageView>(R.id.user_avatar_iv)
            val victoryView = helper.getView<ImageView>(R.id.pk_victory_iv)
            val nameView = helper.getView<TextView>(R.id.user_name_tv)
            // A null name or avatar falls back to an empty string.
            nameView.text = bean.n ?: ""
            ImageLoaderHolder.getInstance().load(mContext, avatarView, bean.a ?: "")
            // Every row gets a border of width 1, and only its color changes with rank.
            avatarView.setBorderWidth(1)
            // Rank comes from the holder position. Only positions 0, 1 and 2 receive a badge and a
            // border color: champion, runner-up and third place. Other rows are cleared.
            when(helper.position) {
                0 -> {
                    victoryView.setImageResource(R.drawable.icon_pk_champion)
                    avatarView.setBorderColor(R.color.color_ffc56a)
                }
                1 -> {
                    victoryView.setImageResource(R.drawable.icon_pk_runner_up)
                    avatarView.setBorderColor(R.color.color_c1cddc)
                }
                2 -> {
                    victoryView.setImageResource(R.drawable.icon_pk_third_place)
                    avatarView.setBorderColor(R.color.color_cc8a66)
                }
                else -> {
                    // Clearing both the badge and the border keeps a recycled top-three row from
                    // passing its look on to a lower row.
                    victoryView.setImageDrawable(null)
                    avatarView.setBorderColor(Color.TRANSPARENT)
                }
            }
        }
    }
}
