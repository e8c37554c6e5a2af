/*
 * Binds one shared list-item layout in two modes: a trend post with author, content, voice clip
 * and praise count, or a voice room with cover, name, heat, mic avatars and a tag animation. Each
 * bind method shows its own container and hides the other's, so a holder bound in one mode can be
 * rebound in the other. Both methods give the first two positions extra top padding and register
 * child-view clicks for the adapter to handle.
 */
package app.trend

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.peanut.bean.TrendDetailBean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsRoomAvatarsAdapter
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import app.analytics.EventTracker
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.DensityUtils
import ui2.AppConfig
import ui2.setColorfulNick
import ui2.formatCompactNumber

class TrendItemBinder {

    fun bindTrendDetail(
        context: Context,
        helper: BaseViewHolder,
        bean: TrendDetailBean?,
        isBackLight: Boolean
    ) {
        // A null bean, author or content returns before any view changes, leaving the holder as it
        // was last bound.
        bean ?: return
        val author = bean.author ?: return
        val content = bean.content ?: return

        val rootCl = helper.getView<ConstraintLayout>(R.id.root_cl)
        val trendContentCl = helper.getView<ConstraintLayout>(R.id.trend_content_cl)
        val trendCl = helper.getView<ConstraintLayout>(R.id.trend_cl)
        val roomCl = helper.getView<ConstraintLayout>(R.id.room_cl)
        val inLantaRenLl = helper.getView<LinearLayout>(R.id.in_voice_room_ll)
        val tvName = helper.getView<GradientDazzlingTextView>(R.id.tv_name)
        val avatarView = helper.getView<RoundedImageView>(R.id.avatar_view)
        val innerAvatarDressSvga = helper.getView<SVGAImageView>(R.id.iv_inner_avatar_dress_svga)
        val newContentOneFl = helper.getView<android.widget.FrameLayout>(R.id.new_content_one_fl)
        val newContentTwoFl = helper.getView<android.widget.FrameLayout>(R.id.new_content_two_fl)
        val newContentImgIv = helper.getView<RoundedImageView>(R.id.new_content_img_iv)
        val profileTvPraiseCount = helper.getView<TextView>(R.id.profile_tv_praise_count)
        val voiceFollowIv = helper.getView<ImageView>(R.id.voice_follow_iv)

        // Positions 0 and 1 get 20dp of top padding converted to pixels; all others get none.
        if (helper.position == 0 || helper.position == 1) {
            rootCl.setPadding(0, DensityUtils.dip2px(context, 20f), 0, 0)
        } else {
            rootCl.setPadding(0, 0, 0, 0)
        }

        // Hides the room parts and shows the trend parts, undoing whatever bindLantaRen set on
        // this holder.
        helper.setVisible(R.id.room_group, false)
        roomCl.visibility = View.GONE
        trendCl.visibility = View.VISIBLE

        tvName.text = author.nick_name
        setColorfulNick(tvName, author.colorful_nick)
        ImageLoaderHolder.getInstance().load(context, avatarView, author.avatar)

        if (!TextUtils.isEmpty(author.avatar_dress)) {
            val dressUrl = author.avatar_dress
            // The tag is compared by reference: only the same String object as the last bound URL
            // restarts the animation without reloading, and an equal but distinct string reloads
            // it.
            if (innerAvatarDressSvga.tag === dressUrl) {
                innerAvatarDressSvga.visibility = View.VISIBLE
                innerAvatarDressSvga.startAnimation()
            } else {
                ImageLoaderHolder.getInstance().load(context, innerAvatarDressSvga, dressUrl)
                innerAvatarDressSvga.tag = dressUrl
                innerAvatarDressSvga.visibility = View.VISIBLE
            }
        } else {
            innerAvatarDressSvga.visibility = View.INVISIBLE
        }

        // Only top == 1 shows the pin icon; null or any other value hides it.
        val isTopping = bean.top != null && bean.top == 1
        helper.setVisible(R.id.topping_iv, isTopping)

        val layoutInflater = LayoutInflater.from(context)
        // A new content view is inflated on each bind and both frames are cleared first, so
        // exactly one frame ends up holding it.
        val contentView = layoutInflater.inflate(R.layout.include_new_trend_content, null)
        newContentOneFl.removeAllViews()
        newContentTwoFl.removeAllViews()

        val imagesSize = content.images?.size ?: 0
        // With images, the content sits beside a thumbnail of the first image only, and the
        // container background is cleared. Without images, it sits in the other frame over the
        // gradient background.
        if (imagesSize > 0) {
            trendContentCl.setBackgroundResource(0)
            newContentOneFl.visibility = View.GONE
            newContentTwoFl.visibility = View.VISIBLE
            newContentImgIv.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().load(context, newContentImgIv, content.images?.get(0)?.url)
            newContentTwoFl.addView(contentView)
        } else {
            trendContentCl.setBackgroundResource(R.drawable.shape_fcefec_f8ffdd_r15)
            newContentImgIv.visibility = View.GONE
            newContentTwoFl.visibility = View.GONE
            newContentOneFl.visibility = View.VISIBLE
            newContentOneFl.addView(contentView)
        }

        val newContentTv = contentView.findViewById<TextView>(R.id.new_content_tv)
        val voiceCl = contentView.findViewById<LinearLayout>(R.id.voice_cl)
        val ivAudio = contentView.findViewById<ImageView>(R.id.voice_play_iv)
        val tvAudioTime = contentView.findViewById<TextView>(R.id.time_tv)

        // Null or empty text hides the text view.
        if (content.content.isNullOrEmpty()) {
            newContentTv.visibility = View.GONE
        } else {
            newContentTv.visibility = View.VISIBLE
        }
        newContentTv.text = content.content

        // The play icon's selected state follows voice.isPlay, and the duration is formatted into
        // trend_voice_time.
        if (content.voice != null) {
            ivAudio.isSelected = bean.content.voice?.isPlay == true
            tvAudioTime.text = context.getString(R.string.trend_voice_time, bean.content.voice?.voice_duration)
            voiceCl.visibility = View.VISIBLE
        } else {
            voiceCl.visibility = View.GONE
        }

        // A positive count shows the number, so 12 shows "12", while 0 shows the praise label.
        // praise_status 1 picks the highlighted color and filled icon; any other value picks the
        // grey color and empty icon.
        profileTvPraiseCount.text = if (bean.content.praise_count > 0) {
            bean.content.praise_count.toString()
        } else {
            context.getString(R.string.praise_text)
        }
        val praiseColor =
            if (bean.content.praise_status == 1) R.color.color_ed745b else R.color.color_898989
        profileTvPraiseCount.setTextColor(context.resources.getColor(praiseColor))
        val praiseDrawable =
            if (bean.content.praise_status == 1) R.drawable.icon_trend_praise else
                R.drawable.icon_trend_no_praise
        profileTvPraiseCount.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, 0, 0, 0)

        // The voice chip background and icon selector are set on every bind, whoever the author
        // is.
        voiceCl.setBackgroundResource(R.drawable.shape_fe9882_f7cbbf_r14)
        ivAudio.setImageResource(R.drawable.selector_make_friend_audio_status_boy)

        // The in-room badge and follow icon show only when the author's voice_room_id is positive
        // and AppConfig does not hide the channel.
        if (author.voice_room_id > 0 && !AppConfig.isChannelHidden()) {
            inLantaRenLl.visibility = View.VISIBLE
            voiceFollowIv.visibility = View.VISIBLE
        } else {
            voiceFollowIv.visibility = View.GONE
            inLantaRenLl.visibility = View.GONE
        }
        // The same id new_content_img_iv is also registered by bindLantaRen, so one click handler
        // serves both modes.
        helper.addOnClickListener(
            R.id.root_cl,
            R.id.tv_name,
            R.id.avatar_view,
            R.id.new_content_img_iv,
            R.id.profile_tv_praise_count,
            R.id.voice_cl,
            R.id.voice_play_iv,
            R.id.voice_follow_iv,
        )
    }

    fun bindLantaRen(
        context: Context,
        helper: BaseViewHolder,
        item: VoiceRoomListBean?,
        isBlack: Boolean
    ) {
        // A null item returns with the holder untouched.
        item ?: return
        val rootCl = helper.getView<ConstraintLayout>(R.id.root_cl)
        val trendCl = helper.getView<ConstraintLayout>(R.id.trend_cl)
        val roomCl = helper.getView<ConstraintLayout>(R.id.room_cl)
        val newContentImgIv = helper.getView<RoundedImageView>(R.id.new_content_img_iv)
        val ivRoomType = helper.getView<ImageView>(R.id.iv_room_type)
        val roomNameTv = helper.getView<TextView>(R.id.room_name_tv)
        val roomHeatTv = helper.getView<TextView>(R.id.room_heat_tv)
        val roomDescTv = helper.getView<TextView>(R.id.room_desc_tv)
        val position = helper.position

        if (position == 0 || helper.position == 1) {
            rootCl.setPadding(0, DensityUtils.dip2px(context, 20f), 0, 0)
        } else {
            rootCl.setPadding(0, 0, 0, 0)
        }

        // Mirrors bindTrendDetail's toggles: the room parts show and the trend container hides,
        // while the image view is reused as the room cover.
        helper.setVisible(R.id.room_group, true)
        roomCl.visibility = View.VISIBLE
        trendCl.visibility = View.GONE
        newContentImgIv.visibility = View.VISIBLE
        ImageLoaderHolder.getInstance().load(context, newContentImgIv, item.cover)
        roomNameTv.text = item.name
        // Heat is widened to Long and shortened by formatCompactNumber before going into the
        // string.
        roomHeatTv.text =
            context.getString(R.string.txt_trend_room_heat, item.heat.toLong().formatCompactNumber())
        roomDescTv.text = item.welcome_msg

        // Show room type icon if available
        if (!item.icon.isNullOrEmpty()) {
            ivRoomType.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().loadWithOptions(
                context,
                ivRoomType,
                item.icon,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        } else {
            ivRoomType.visibility = View.GONE
            ivRoomType.setImageResource(0)
        }

        val homeRoomAvatarList = helper.getView<RecyclerView>(R.id.home_room_avatar_list)
        // When the list uses a LinearLayoutManager, its children return to the recycled view pool
        // when the list is detached; any other manager is left as is.
        val layoutManager = homeRoomAvatarList.layoutManager as? LinearLayoutManager
        layoutManager?.setRecycleChildrenOnDetach(true)

        // A fresh adapter is made for each bind that has avatars; with none, the list is only
        // hidden and keeps its previous adapter.
        if (item.mike_avatars.isNullOrEmpty()) {
            homeRoomAvatarList.visibility = View.GONE
        } else {
            val adapter = MakeFriendsRoomAvatarsAdapter(item.mike_avatars)
            homeRoomAvatarList.adapter = adapter
            homeRoomAvatarList.visibility = View.VISIBLE
        }

        val roomPkLott = helper.getView<LottieAnimationView>(R.id.voice_room_pk_lott)
        // Without a tag image, the animation is cancelled so a recycled row stops playing the
        // previous room's tag; otherwise the Lottie file is fetched from the URL and played.
        if (item.room_tag_image.isNullOrEmpty()) {
            roomPkLott.visibility = View.GONE
            roomPkLott.cancelAnimation()
        } else {
            roomPkLott.visibility = View.VISIBLE
            roomPkLott.setAnimationFromUrl(item.room_tag_image)
            roomPkLott.playAnimation()
        }
        // Logs a view event every time a room row is bound, including rebinds of the same row.
        EventTracker.logView(context, -2301L, 20)

        helper.addOnClickListener(
            R.id.room_join_tv,
            R.id.new_content_img_iv,
        )
    }


}
