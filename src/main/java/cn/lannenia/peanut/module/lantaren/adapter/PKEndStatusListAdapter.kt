/*
 * Shows each seat member's result after a PK, with one outcome status shared by the whole list.
 * The status is fixed in the constructor, so every row gets the same styling. Status 1 shows a
 * victory image with gold text and border. Status 2 plays a failure SVGA animation with muted
 * colours. Status 3 uses the gold colours with neither marker, and any other value uses the muted
 * colours with neither marker.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.adapter.DefaultViewHolder

import app.image.ImageLoaderHolder
import app.config2.AppConfigHolder

/**
 * PK结束之后的成员状态
 */
class PKEndStatusListAdapter(list: List<VoiceRoomSeat>?,
                             private val status: Int) :
        BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder>(R.layout.item_pk_end_status, list) {

    /**
     * A null seat skips binding entirely, so a recycled row would keep whatever it last showed.
     */
    override fun convert(helper: DefaultViewHolder, seat: VoiceRoomSeat?) {
        seat?.run {
            val userAvatarIv = helper.getView<RoundedImageView>(R.id.user_avatar_iv)
            val pkVictory = helper.getView<ImageView>(R.id.pk_victory_iv)
            val pkFailure = helper.getView<SVGAImageView>(R.id.pk_failure_svga)
            val nameTv = helper.getView<TextView>(R.id.user_name_tv)
            // A seat with no user gets an empty name and an empty avatar URL rather than being
            // skipped.
            nameTv.text = user?.nick ?: ""
            ImageLoaderHolder.instance.load(mContext, userAvatarIv, user?.avatar ?: "")
            userAvatarIv.setBorderWidth(2)
            when (status) {
                1 -> {
                    pkVictory.visibility = View.VISIBLE
                    pkFailure.visibility = View.GONE
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fae18d))
                    userAvatarIv.setBorderColor(ContextCompat.getColor(mContext, R.color.color_ffc342))
                }
                2 -> {
                    pkVictory.visibility = View.GONE
                    pkFailure.visibility = View.VISIBLE
                    nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.white_70))
                    userAvatarIv.setBorderColor(ContextCompat.getColor(mContext, R.color.white_20))
                    // The failure animation URL comes from app config and is loaded again on every
                    // bind of a losing row.
                    ImageLoaderHolder.instance.load(pkFailure.context, pkFailure, AppConfigHolder.instance.getFailureSvgaUrl())
                }
                else -> {
                    pkVictory.visibility = View.GONE
                    pkFailure.visibility = View.GONE
                    nameTv.setTextColor(ContextCompat.getColor(mContext, if (status == 3) R.color.color_fae18d else R.color.white_70))
                    userAvatarIv.setBorderColor(ContextCompat.getColor(mContext, if (status == 3) R.color.color_ffc342 else R.color.white_20))
                }
            }
        }
    }
}
