/*
 * Binds each RoomBean into an item_hot_voice_room card: the cover, name, type icon, interacting
 * avatars, uppercase heat text, a tinted rounded background and an optional Lottie tag loaded from
 * a URL. Every bind also logs a view event whose id depends on the roomType given at construction.
 * The adapter is its own Lottie failure listener.
 */
package cn.lannenia.peanut.module.home.recommend.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.makefriend.RoomBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.util.JsonBuilder
import ui2.blankOptions
import ui2.parseColorOrZero
import java.util.Locale

/**
 * @Description: 热门房间适配器
 */
class HotRoomAdapter(
    data: List<RoomBean>,
    private val roomType: Int
) : BaseQuickAdapter<RoomBean, BaseViewHolder>(R.layout.item_hot_voice_room,
    data
), LottieListener<Throwable> {

    /**
     * Five background colours cycled by row position in convert.
     */
    private val mColorArray: ArrayList<String> = arrayListOf("#FEF5FA", "#F2F9FD", "#FFF9F0", "#F3F2FD", "#F1FCF2")
    private val borderArray: ArrayList<Int> = arrayListOf(
        R.drawable.img_room_border_fef5fa, R.drawable.img_room_border_f2f9fd, R.drawable.img_room_border_fff9f0,
        R.drawable.img_room_border_f3f2fd, R.drawable.img_room_border_f1fcf2
    )

    override fun convert(helper: BaseViewHolder, bean: RoomBean?) {
        if (bean == null) return
        // Builds the event payload as a JSON string holding only room_id.
        val data = JsonBuilder.create()
            .put("room_id", bean.voice_room_id)
            .getJson().toString()
        // Only roomType 1 and 2 log anything, and they use different id and label pairs. The event
        // fires on every bind, so a row scrolled back into view logs again.
        when (roomType) {
            1 -> {
                //默认房间
                EventTracker.logView(mContext, EVENT_ID_DEFAULT_HOT_ROOM, EVENT_LABEL_DEFAULT_HOT_ROOM, data)
            }
            2 -> {
                EventTracker.logView(mContext, EVENT_ID_ALL_HOT_ROOM, EVENT_LABEL_ALL_HOT_ROOM, data)
            }
        }

        //房间封面
        val ivCover = helper.getView<RoundedImageView>(R.id.hot_room_cover_iv)
        ImageLoaderHolder.getInstance().load(ivCover.context, ivCover, bean.cover)
        helper.setText(R.id.hot_room_name_txt, bean.name)
        //是否是最受欢迎等标识
        val ivRoomType = helper.getView<ImageView>(R.id.hot_room_type_iv)
        ImageLoaderHolder.getInstance().loadWithOptions(
            ivRoomType.context, ivRoomType, bean.room_type_icon, blankOptions()
        )
        //房间在线人数头像
        val rv = helper.getView<RecyclerView>(R.id.hot_room_online_avatar_rv)
        // The avatar adapter is replaced on every bind, and cleared when interact_avatars is null.
        rv.adapter = bean.interact_avatars?.let { MakeFriendsRoomAvatarsAdapter(it) }
        //房间热度
        helper.setText(R.id.hot_room_heat_txt, bean.heat_show?.uppercase(Locale.getDefault()))
        val consLayout = helper.getView<ConstraintLayout>(R.id.hot_room_parent)
        // The colour is picked by layoutPosition modulo the five entries; for example, position 7
        // gives 7 % 5 = 2, which is "#FFF9F0". The same colour is passed as both gradient ends.
        val colorValue = mColorArray[helper.layoutPosition % 5]
        consLayout.background = createGradientDrawable(colorValue, colorValue)
        val lottieAnimationView = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)
        // Failures from loading the animation URL go to onResult below.
        lottieAnimationView.setFailureListener(this)
        // An empty room_tag_Image hides the view and cancels the animation, so a recycled row does
        // not keep playing the previous tag.
        if (bean.room_tag_Image.isNullOrEmpty()) {
            lottieAnimationView.visibility = View.GONE
            lottieAnimationView.cancelAnimation()
        } else {
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.setAnimationFromUrl(bean.room_tag_Image)
            lottieAnimationView.playAnimation()
        }
    }

    private fun createGradientDrawable(startColor: String, endColor: String): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        // GradientDrawable takes cornerRadius in pixels, so the rounding is 34 px whatever the
        // screen density.
        gradientDrawable.cornerRadius = 34f
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
        gradientDrawable.colors = intArrayOf(startColor.parseColorOrZero(), endColor.parseColorOrZero())
        return gradientDrawable
    }

    /**
     * Receives Lottie load failures for every row and leaves them unhandled, so a failed tag
     * simply shows nothing.
     */
    override fun onResult(result: Throwable?) {

    }

    /**
     * Event ids and labels passed to EventTracker.logView, with one pair for each roomType.
     */
    companion object {
        private const val EVENT_ID_DEFAULT_HOT_ROOM = -211L
        private const val EVENT_LABEL_DEFAULT_HOT_ROOM = 26
        private const val EVENT_ID_ALL_HOT_ROOM = -102L
        private const val EVENT_LABEL_ALL_HOT_ROOM = 31
    }
}
