/*
 * Fills one voice-room list row from a VoiceRoomListBean: name, cover scaled to half the screen
 * width, a type icon picked from room_type_id, an optional corner badge and frame from
 * dress_up_details, a heat label, and lock, red-packet and PK indicators. It then binds the ad
 * layout and its click targets. A null bean changes nothing, so the holder keeps whatever the
 * previous bind set. Most optional views are set in both branches of their check, so a recycled
 * holder does not show another room's badges or animations.
 */
package lantaren

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.VoiceRoomListBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.config2.LottieResources
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import java.text.DecimalFormat
import lottie.LottieLoader
import ui2.GifLoader
import ui2.getResizedUrl
import ui2.isGifUrl

/**
 * Binds VoiceRoomListBean rows into item_voice_room_list with view type 0.
 */
class VoiceRoomListProvider(val layoutStyle: Int) : BaseItemProvider<VoiceRoomListBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_voice_room_list
    }

    override fun viewType(): Int {
        return 0
    }

    override fun convert(helper: DefaultViewHolder, bean: VoiceRoomListBean?, position: Int) {

        val adLayout = helper.getView<ETADLayout>(R.id.ad_layout)

        val ivName = helper.getView<TextView>(R.id.tv_room_name)
        val ivHead = helper.getView<TextView>(R.id.tv_room_heat)
        val ivAvatar = helper.getView<NetImageView>(R.id.iv_room_cover)
        val iv_room_type = helper.getView<NetImageView>(R.id.iv_room_type)
        val iv_lock = helper.getView<View>(R.id.lock_iv)
        val lottie_view = helper.getView<LottieAnimationView>(R.id.lottie_view)
        val voice_room_pk_lott = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)
        if (bean != null) {
            ivName.text = bean.name
            // The cover is requested at half the screen width, for example 540px on a 1080px-wide
            // screen.
            val widthPixels = mContext.resources.displayMetrics.widthPixels
            // Integer division, so an odd width such as 1081 also gives 540.
            val halfScreenWidth = widthPixels / 2

            // The cover is loaded without placeholder or error options, unlike the 80dp cover in
            // RecommendVoiceRoomProvider.
            ImageLoaderHolder.instance.load(
                mContext,
                ivAvatar,
                getResizedUrl(bean.cover, halfScreenWidth))

            // room_type_id arrives as a string. Ids outside this table map to -1.
            val redId = when (bean.room_type_id) {
                "3" -> R.drawable.icon_type_ns
                "4" -> R.drawable.icon_type_yl
                "5" -> R.drawable.icon_type_kl
                "6" -> R.drawable.icon_type_bs
                "7" -> R.drawable.icon_type_dt
                "8" -> R.drawable.icon_type_yy
                "9" -> R.drawable.icon_type_xq
                "13" -> R.drawable.icon_type_dc
                else -> -1
            }
            // -1 clears iv_room_type.
            if (redId != -1) {
                iv_room_type.setImageResource(redId)
            } else {
                // Resource id 0 removes the drawable, and the view's visibility is left as it was.
                iv_room_type.setImageResource(0)
            }
            // Looked up as nullable; ?.let skips the badge when getView returns null.
            val helperView = helper.getView<NetImageView?>(R.id.iv_room_recommend)

            helperView?.let { view ->
                val url = bean.dress_up_details?.right_up_corner_url
                // A null dress_up_details also counts as no badge, through the safe call.
                if (url.isNullOrEmpty()) {
                    view.setBackgroundResource(0)
                    view.visibility = View.GONE
                } else {
                    ImageLoaderHolder.instance.loadWithOptions(
                        view.context,
                        view,
                        url,
                        ImageLoader.LoadOptions(
                            0,
                            0,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    )
                    view.visibility = View.VISIBLE
                }
            }
            val helperFrame = helper.getView<ImageView?>(R.id.room_frame_iv)
            helperFrame?.let { view ->
                val url = bean.dress_up_details?.frame_url
                if (url.isNullOrEmpty()) {
                    view.setImageResource(0)
                    view.visibility = View.GONE
                } else {
                    // GIF frames go through GifLoader, and every other URL goes through the shared
                    // image loader.
                    if (url.isGifUrl()) {
                        GifLoader.loadGif(view, url)
                    } else {
                        ImageLoaderHolder.instance.load(mContext, view, url)
                    }
                    // The view is shown right after the load starts, before the image arrives.
                    view.visibility = View.VISIBLE
                }
            }

            // Values up to 10000 are shown as they are. Larger values are divided by 10000 and
            // shown with up to two decimals plus "W": 12345 gives "1.23W" and 20000 gives "2W".
            // Text that is not a number, or is beyond Long range, is shown as it is.
            val heatShow = bean.heat_show
            // When heat_show is null or empty only the visibility changes; the old text stays but
            // is hidden.
            if (heatShow.isNullOrEmpty()) {
                ivHead.visibility = View.GONE
            }else{
                ivHead.visibility = View.VISIBLE
                // toLongOrNull returns null for text such as 1.5 or 12,345, so that text is shown
                // unchanged.
                val heatValue = heatShow.toLongOrNull()
                if(heatValue == null || heatValue <= 10000){
                    ivHead.text = heatShow
                }else{
                    // DecimalFormat rounds half-even and uses the default locale's decimal
                    // separator, so 12345 may read 1,23W in some locales; 15000 gives 1.5W.
                    ivHead.text = DecimalFormat("0.##").format(heatValue / 10000.0) + "W"
                }
            }

            if (bean.password.isNullOrEmpty()){
                iv_lock.visibility = View.GONE
            }else{
                iv_lock.visibility = View.VISIBLE
            }
            // Only 1 shows the red-packet animation. Other values hide it.
            if (bean.has_red_packet == 1) {
                lottie_view.visibility = View.VISIBLE
                LottieLoader.loadAnimation(lottie_view, LottieResources.lantaRenRedPacketUrl)
            } else {
                lottie_view.visibility = View.GONE
                // cancelAnimation stops an animation still running from the room previously bound
                // to this holder.
                lottie_view.cancelAnimation()
            }
            // matching equal to 1 shows the PK animation. Any other value hides it.
            if(bean.matching == 1){
                voice_room_pk_lott.visibility = View.VISIBLE
                // Only playAnimation is called here and no composition is loaded, unlike the
                // red-packet view.
                voice_room_pk_lott.playAnimation()
            }else{
                voice_room_pk_lott.visibility = View.GONE
                voice_room_pk_lott.cancelAnimation()
            }
            adLayout.setContent(bean.voice_room_id, 21, 0)
            // Both click and long click on ad_layout go to the adapter's child listeners.
            helper.addOnClickListener(R.id.ad_layout)
            // Registering ad_layout on every bind lets the adapter's child click and long-click
            // listeners receive taps for this row.
            helper.addOnLongClickListener(R.id.ad_layout)
        }
    }

}
