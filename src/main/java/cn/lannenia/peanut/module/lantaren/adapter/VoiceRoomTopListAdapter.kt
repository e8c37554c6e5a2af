/*
 * Binds the cards of the room top list: cover, name, lock, decorations and animated tags. Each
 * bind also logs a view event tagged with the card's slot, fills the ad layout, and routes clicks
 * and long clicks on it to the child listeners. The adapter acts as its own Lottie failure
 * listener for the tag animation.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.EventTracker
import lottie.LottieLoader
import app.config2.LottieResources
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.JsonBuilder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.VoiceRoomListBean
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.GifLoader
import ui2.getResizedUrl
import ui2.isGifUrl

class VoiceRoomTopListAdapter(data: MutableList<VoiceRoomListBean>?) :
    BaseQuickAdapter<VoiceRoomListBean, DefaultViewHolder>(R.layout.item_voice_room_top_list, data), LottieListener<Throwable> {

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListBean?) {
        val adLayout = helper.getView<ETADLayout>(R.id.ad_layout)
        val tvRoomName = helper.getView<TextView>(R.id.tv_room_name)
        val ivRoomCover = helper.getView<NetImageView>(R.id.iv_room_cover)
        val lockView = helper.getView<View>(R.id.lock_iv)
        val roomListIngTag: View = helper.getView<LottieAnimationView>(R.id.room_list_ing_lottie)
        val lottieView = helper.getView<LottieAnimationView>(R.id.lottie_view)
        val vRoomPkLott = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)

        val csRoot = helper.getView<ConstraintLayout>(R.id.cs_root)
        val comingEffect = helper.getView<ImageView>(R.id.home_room_onlookers_txt)
        val position = helper.position
        // Only the first three positions get a slot name (left, middle, right); later positions
        // are logged with an empty site.
        val site = when (position) {
            0 -> "left"
            1 -> "middle"
            2 -> "right"
            else -> {
                ""
            }
        }

        bean?.run {
            tvRoomName.text = this.name
            // 按屏幕一半宽度请求缩放后的封面
            val targetCover = mContext.resources.displayMetrics.widthPixels / 2
            // The cover is requested at half the screen width, for example 540 px on a screen 1080
            // px wide.
            ImageLoaderHolder.getInstance().load(mContext, ivRoomCover, this.cover.getResizedUrl(targetCover))
            // The lock icon appears whenever the room has a non-empty password.
            lockView.visibility = if (!password.isNullOrEmpty()) View.VISIBLE else View.GONE

            // roomByEffect ends up true only when the home_room_onlookers_txt view exists and the
            // room has no right-corner decoration; it then decides whether room_list_ing_lottie is
            // shown.
            var roomByEffect = false
            if (comingEffect != null) {
                val rightUrl = this.dress_up_details?.right_up_corner_url
                if (!rightUrl.isNullOrEmpty()) {
                    // The right-corner decoration loads with width and height 0 and FIT_CENTER
                    // scaling.
                    ImageLoaderHolder.getInstance().loadWithOptions(
                        comingEffect.context,
                        comingEffect,
                        rightUrl,
                        ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    )
                    comingEffect.visibility = View.VISIBLE
                    roomByEffect = false
                } else {
                    // 复用 holder 时清掉残留的背景
                    comingEffect.setBackgroundResource(0)
                    comingEffect.visibility = View.GONE
                    roomByEffect = true
                }
            }

            val roomFrameIv = helper.getView<ImageView>(R.id.room_frame_iv)
            // GIF frame URLs, as judged by isGifUrl, go through GifLoader and others through the
            // image loader. An empty URL clears the image before hiding it, so a recycled row
            // shows no old frame.
            if (roomFrameIv != null) {
                val frameUrl = this.dress_up_details?.frame_url
                if (TextUtils.isEmpty(frameUrl)) {
                    roomFrameIv.setImageResource(0)
                    roomFrameIv.visibility = View.GONE
                } else {
                    if (frameUrl!!.isGifUrl()) GifLoader.loadGif(roomFrameIv, frameUrl) else ImageLoaderHolder.getInstance().load(mContext, roomFrameIv, frameUrl)
                    roomFrameIv.visibility = View.VISIBLE
                }
            }

            // Because of roomByEffect, the ing tag and the right-corner decoration are never
            // visible together on one card.
            roomListIngTag.visibility = if (roomByEffect) View.VISIBLE else View.GONE
            // The red packet animation runs only when has_red_packet is exactly 1; otherwise it is
            // hidden and stopped, so a recycled row does not keep animating.
            if (has_red_packet == 1) {
                lottieView.visibility = View.VISIBLE
                LottieLoader.loadAnimation(lottieView, LottieResources.lantaRenRedPacketUrl)
            } else {
                lottieView.visibility = View.GONE
                lottieView.cancelAnimation()
            }

            if (room_tag_image.isNullOrEmpty()) {
                vRoomPkLott.visibility = View.GONE
                vRoomPkLott.cancelAnimation()
            } else {
                // The tag animation is fetched from room_tag_image and restarted on every bind;
                // its load failures go to onResult.
                vRoomPkLott.visibility = View.VISIBLE
                vRoomPkLott.setFailureListener(this@VoiceRoomTopListAdapter)
                vRoomPkLott.setAnimationFromUrl(room_tag_image)
                vRoomPkLott.playAnimation()
            }

            // One view event per bind with room_id and site, so binding the same card again logs
            // again.
            val args = JsonBuilder.create().put("room_id", voice_room_id).put("site", site).getJson().toString()
            EventTracker.logView(mContext, -112L, 21, args)
            adLayout.setContent(voice_room_id, 21, 0)
            // Clicks and long clicks on ad_layout are handed to the adapter's item-child
            // listeners.
            helper.addOnClickListener(R.id.ad_layout)
            helper.addOnLongClickListener(R.id.ad_layout)
        }
    }

    /**
     * Receives load failures of the room tag animation. Taking the listener role keeps them from
     * Lottie's default handler, and nothing is done with them here.
     */
    override fun onResult(result: Throwable?) {
    }
}
