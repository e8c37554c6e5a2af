/*
 * Fills leaderboard rows, with displayMode choosing the score layout. Mode 0 shows only
 * contribution points. Any other mode also fills the seat record and uses the seat-point text.
 * Mode 1 also sets a red or blue icon, depending on whether the entry belongs to the current room.
 * Avatar taps are reported through the adapter's item-child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 排行榜列表
 */
class ThreeDPkRankAdapter :
    BaseQuickAdapter<ThreeDPkRankBean, DefaultViewHolder>(R.layout.room_pk_3d_dialog_game_list_item_comm) {
    /**
     * This is read during every bind, so set it before notifying the adapter so that visible rows
     * pick up the new mode.
     */
    var displayMode: Int = 0

    @SuppressLint("SetTextI18n")
    override fun convert(helper: DefaultViewHolder, item: ThreeDPkRankBean?) {
        // The shown rank is the adapter position plus 4, so position 0 shows "4" and position 2
        // shows "6".
        helper.setText(R.id.gameListNumTxt, (helper.adapterPosition + 4).toString())
        displayMode.apply {
            val scoreTxt = helper.getView<TextView>(R.id.scoreTxt)
            val scoreText = if (displayMode == 0) {
                scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_contribution_point, item?.score)
            } else {
                // The seat record view is filled only in non-zero modes.
                helper.setText(
                    R.id.scoreSeatTxt,
                    scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_record, item?.seat_score)
                )
                scoreTxt.context.getString(R.string.txt_room_3d_pk_seat_point, item?.score)
            }
            scoreTxt.text = scoreText
            // Only mode 1 touches the icon, so other modes keep the layout's own or earlier image.
            if (displayMode == 1) {
                helper.setImageResource(
                    R.id.userIconIv,
                    if (item != null && CurrentVoiceRoomManager.getInstance().lantaRenId == item.room_id) {
                        R.drawable.room_3d_pk_red
                    } else {
                        R.drawable.room_3d_pk_blue
                    }
                )
            }
            helper.setText(R.id.scoreTxt, scoreText)
            val roundedImageView = helper.getView<RoundedImageView>(R.id.avatarIv)
            ImageLoaderHolder.getInstance().load(roundedImageView.context, roundedImageView, item?.avatar)
            helper.setText(R.id.nikeNameTxt, item?.nick_name)
            // Registers the avatar as a child-click target.
            helper.addOnClickListener(R.id.avatarIv)
        }
    }
}
