/*
 * Binds voice-card feed items into slide cards: duration, nickname with a sex icon, follow button,
 * cover image, and the play state of the voice and its animation. convert does the full bind
 * through updateCardMedia and updateFollowState. convertPayloads maps string payloads to
 * updateVoiceTime, updateCardMedia or updateFollowState, so only one part is rebound. The caller
 * changes playingStatus, currentDuration or attention on the item, then notifies with the matching
 * payload.
 */
package cn.lannenia.peanut.module.home.funny.compoment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import java.util.ArrayList

/**
 * Description:  首页语音卡片推荐
 */
class FunnySlideCardAdapter(dataList: ArrayList<VideoCardFeedBean>?) :
    BaseQuickAdapter<VideoCardFeedBean, DefaultViewHolder>(
        R.layout.item_funny_slide_card,
        dataList
    ) {
    override fun convert(helper: DefaultViewHolder, item: VideoCardFeedBean?) {
        item ?: return
        val mUserNameTv = helper.getView<TextView>(R.id.user_name_tv)
        val mTimeTv = helper.getView<TextView>(R.id.time_tv)
        // duration is read as milliseconds in a decimal string and cut to whole seconds, e.g.
        // "15999" becomes 15 before formatting with funny_card_voice_time; a null or empty
        // duration leaves time_tv as it was.
        if (item.duration != null && !TextUtils.isEmpty(item.duration)) {
            val time = Integer.parseInt(item.duration) / 1000
            mTimeTv.text = mContext.getString(R.string.funny_card_voice_time, time)
        }
        mUserNameTv.text = item.nick_name
        // Any sex value other than 1, null included, keeps the boy icon.
        var drawable = R.drawable.icon_sex_boy
        if (item.sex == 1) {//女生
            drawable = R.drawable.icon_sex_girl
        }
        mUserNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        updateCardMedia(helper, item)
        updateFollowState(helper, item)
        // These ids report taps to the adapter's item child click listener, where the caller tells
        // the targets apart by view id.
        helper.addOnClickListener(
            R.id.say_hello_iv,
            R.id.follow_tv,
            R.id.voice_ll,
            R.id.voice_play_iv,
            R.id.slide_card_fl,
            R.id.video_iv
        )
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: VideoCardFeedBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // Each payload in the list is applied in order; any value other than these three strings
        // is ignored.
        payloads.forEach {
            when (it) {
                "notify_funny_slide_card_voice" -> {
                    updateVoiceTime(helper, item)
                }
                "notify_funny_slide_card_video" -> {
                    updateCardMedia(helper, item)
                }
                "notify_funny_slide_card_follow" -> {
                    updateFollowState(helper, item)
                }
            }
        }
    }

    /**
     * Status 1 (playing) shows currentDuration. Otherwise the duration in seconds is shown, as the
     * full bind does, or 0 when it is null.
     */
    fun updateVoiceTime(holder: DefaultViewHolder, item: VideoCardFeedBean?) {
        item ?: return
        val time = if (item.playingStatus == 1) {
            item.currentDuration
        } else {
            item.duration?.toIntOrNull()?.div(1000) ?: 0
        }
        // Written with a trailing ″ sign rather than through funny_card_voice_time, e.g. a
        // currentDuration of 7 shows 7″.
        holder.setText(R.id.time_tv, "${time}″")
    }

    fun updateFollowState(holder: DefaultViewHolder, item: VideoCardFeedBean?) {
        val mFollowTv = holder.getView<TextView>(R.id.follow_tv)
        // A null item or null attention counts as "0"; only the exact string "1" shows the
        // followed text without a left icon, every other value shows follow with icon_card_follow.
        val attention = item?.attention ?: "0"
        val attent = (attention == "1")
        mFollowTv.setCompoundDrawablesWithIntrinsicBounds(
            if (attent) 0 else R.drawable.icon_card_follow,
            0,
            0,
            0
        )
        mFollowTv.text = mContext.getString(
            if (attent) {
                R.string.followed
            } else {
                R.string.follow
            }
        )
    }

    fun updateCardMedia(
        holder: DefaultViewHolder,
        item: VideoCardFeedBean?
    ) {
        val voicePlayImageView = holder.getView<ImageView>(R.id.voice_play_iv)
        val videoImageView = holder.getView<RoundedImageView>(R.id.video_iv)
        val voicePlayLottieView =
            holder.getView<LottieAnimationView>(R.id.voice_play_lott)
        val slideCardLayout =
            holder.getView<FrameLayout>(R.id.slide_card_fl)

        //封面
        if (item?.cover.isNullOrEmpty()) {
            ImageLoaderHolder.getInstance().clear(mContext, videoImageView)
            videoImageView.setImageResource(R.drawable.icon_slide_card_default)
        } else {
            val cover = item?.cover
            // Only covers starting with "http" go through ImageLoaderHolder; any other non-empty
            // value falls back to the default image like an empty cover. setImageResource(0)
            // blanks the previous item's cover on a reused holder.
            if (cover?.startsWith("http") == true) {
                videoImageView.setImageResource(0)
                ImageLoaderHolder.getInstance().load(mContext, videoImageView, cover)
            } else {
                ImageLoaderHolder.getInstance().clear(mContext, videoImageView)
                videoImageView.setImageResource(R.drawable.icon_slide_card_default)
            }
        }

        //播放状态
        if (item?.url.isNullOrEmpty()) {
            // Without a url the cover stays visible, the slide card is hidden, and the animation
            // is frozen at half progress; the early return skips playingStatus.
            slideCardLayout.visibility = View.GONE
            videoImageView.visibility = View.VISIBLE
            // Lottie changes are posted to the view's message queue, so they run after this bind
            // returns.
            voicePlayLottieView.post {
                voicePlayLottieView.progress = 0.5f
                voicePlayLottieView.pauseAnimation()
            }
            return
        }

        // 0 shows the cover with the play icon; 1 replaces the cover with slide_card_fl, shows the
        // pause icon and loops the animation; any other value, null included, changes none of the
        // views.
        when (item?.playingStatus) {
            0 -> {
                slideCardLayout.visibility = View.GONE
                videoImageView.visibility = View.VISIBLE
                voicePlayImageView.setImageResource(R.drawable.img_audio_play_boy)
                voicePlayLottieView.post {
                    voicePlayLottieView.progress = 0.5f
                    voicePlayLottieView.pauseAnimation()
                }
            }
            1 -> {
                videoImageView.visibility = View.GONE
                slideCardLayout.visibility = View.VISIBLE
                voicePlayImageView.setImageResource(R.drawable.img_audio_pause_boy)
                voicePlayLottieView.post {
                    voicePlayLottieView.repeatCount = LottieDrawable.INFINITE
                    voicePlayLottieView.repeatMode = LottieDrawable.RESTART
                    voicePlayLottieView.playAnimation()
                }
            }
            // 2 shows slide_card_fl like 1, but with the play icon and the animation frozen at
            // half progress.
            2 -> {
                videoImageView.visibility = View.GONE
                slideCardLayout.visibility = View.VISIBLE
                voicePlayImageView.setImageResource(R.drawable.img_audio_play_boy)
                voicePlayLottieView.post {
                    voicePlayLottieView.progress = 0.5f
                    voicePlayLottieView.pauseAnimation()
                }
            }
        }
    }
}
