/*
 * Binds each room in the list shown when leaving a room to one row: its name, cover, type icon,
 * heat count and an optional animated tag. The adapter also acts as the failure listener for that
 * tag animation. Rows are recycled, so every view is set on both branches of each check. This
 * keeps no state from a previous item on screen. Each bind also sets analytics data on the row's
 * root layout, including the row's adapter position.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cn.ixririo.dbeat.R
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.VoiceRoomListBean

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.image.ImageLoaderHolder
import app.util.JsonBuilder

import java.text.DecimalFormat

import ui2.blankOptions
import ui2.imageOptions

/**
 *  退出房间时的房间列表
 */

class FlowRoomQuitAdapter(data: MutableList<VoiceRoomListBean>) :
        BaseQuickAdapter<VoiceRoomListBean, DefaultViewHolder>(R.layout.item_flow_quit, data), LottieListener<Throwable> {

    /**
     * Called on every bind, including when a recycled row is reused for another room.
     */
    override fun convert(helper: DefaultViewHolder, item: VoiceRoomListBean) {
        helper.run {
            val mNameTv = getView<TextView>(R.id.name_tv)
            val mRoomHeatTv = getView<TextView>(R.id.tv_room_heat)
            val mAvatarIv = getView<NetImageView>(R.id.avatar_iv)
            val mRoomTypeIv: AppCompatImageView = getView<NetImageView>(R.id.iv_room_type)
            val mPKLottieView = getView<LottieAnimationView>(R.id.voice_room_pk_lott)
            mNameTv.text = item.name
            ImageLoaderHolder.instance.loadWithOptions(mContext, mAvatarIv, item.cover, imageOptions(R.drawable.space_room_more_list, R.drawable.space_room_more_list))
            // A null or empty icon falls back to the bundled default type image instead of loading
            // a URL.
            if (item.icon.isNullOrEmpty()) {
                mRoomTypeIv.setImageResource(R.drawable.icon_type_default)
            } else {
                val options = blankOptions().apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                ImageLoaderHolder.instance.loadWithOptions(mContext, mRoomTypeIv, item.icon, options)
            }
            // Heat up to 10000 is shown as a whole number, cut down rather than rounded, so 99.7
            // shows as "99". Larger values are shown in units of ten thousand with a "W" suffix.
            if (item.heat <= 10000f) {
                val str = item.heat.toInt().toString()
                mRoomHeatTv.text = str
            } else {
                // "0.##" keeps at most two decimals and drops trailing zeros. So 12345 gives
                // 1.2345 and shows "1.23W", 15000 shows "1.5W" and 20000 shows "2W".
                val decimalFormat = DecimalFormat("0.##")
                val money = item.heat / 10000f
                mRoomHeatTv.text = "${decimalFormat.format(money)}W"
            }

            // Without a tag URL, the animation is stopped and its drawable cleared, not just
            // hidden. This stops a reused row from keeping the previous room's tag.
            if (item.room_tag_image.isNullOrEmpty()) {
                mPKLottieView.apply {
                    visibility = View.GONE
                    cancelAnimation()
                    setImageDrawable(null)
                }
            } else {
                mPKLottieView.apply {
                    visibility = View.VISIBLE
                    // Load failures from the URL go to onResult below instead of Lottie's default
                    // failure handling.
                    setFailureListener(this@FlowRoomQuitAdapter)
                    setAnimationFromUrl(item.room_tag_image)
                    playAnimation()
                }
            }

            val eTADLayout = this.getView<ETADLayout>(R.id.base_view)
            eTADLayout.setContent(-6201, 25, 0)
            eTADLayout.setExtraInfo("", "", JsonBuilder.create().put("num", adapterPosition).json.toString())
        }
    }

    /**
     * Receives tag animation load failures; the error is not acted on, so the row keeps the view
     * visible with nothing drawn.
     */
    override fun onResult(t: Throwable) {
    }
}
