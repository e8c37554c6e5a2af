/*
 * Binds WelreRaBean cards with an avatar, an optional voice clip row, a sex and age badge,
 * nickname, text and a greet button, and registers clicks on four child views. Full binds go
 * through convert, while convertPayloads handles partial refreshes keyed by four payload strings:
 * play state, play progress, greet state and the gain label. While recordHolders is true, each
 * bound holder is appended to the public holders list.
 */
package cn.lannenia.peanut.module.message.welrera.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.snote.WelreRaBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.config2.LottieResources
import app.image.ImageLoaderHolder
import image.ImageLoader
import ui2.defaultAvatarOptions

class WelreRaAdapter(welreRaList: List<WelreRaBean>) : BaseQuickAdapter<WelreRaBean, DefaultViewHolder>(R.layout.item_small_note, welreRaList) {

    /**
     * Filled from convert only; the adapter itself never reads or clears it.
     */
    val holders = arrayListOf<DefaultViewHolder>()
    var recordHolders = true

    override fun convert(helper: DefaultViewHolder, bean: WelreRaBean?) {
        // The card at position 0 lies flat and every other card is tilted 3.5 degrees; both values
        // are set on each bind because holders are recycled.
        helper.itemView.rotation = if (helper.layoutPosition == 0) 0f else 3.5f
        // Appended on every bind with no duplicate check, so a holder that is bound twice appears
        // twice.
        if (recordHolders) holders.add(helper)
        bindContent(helper, bean)
        addClickListeners(helper)
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: WelreRaBean?,
                                 payloads: MutableList<Any>) {
        // Every payload needs the bean, so a null bean drops all of them.
        if (bean == null) return
        payloads.forEach {
            when (it) {
                "payload_small_note_player_status" -> {
                    refreshPlayState(helper, bean)
                }
                "payload_small_note_player_progress" -> {
                    // Shows the current progress followed by a double quote, e.g. 12 becomes 12".
                    helper.setText(R.id.comm_voice_time_txt, bean.currentPlayProgress.toString() + "\"")
                }
                "payload_small_note_greet_status" -> {
                    bindGreetState(helper, bean)
                }
                "payload_small_note_has_get" -> {
                    // The gain label is shown only when hasLastWelreRa is true.
                    helper.setGone(R.id.small_note_gain_txt, !bean.hasLastWelreRa)
                }
            }
        }
    }

    private fun addClickListeners(holder: DefaultViewHolder) {
        holder.addOnClickListener(R.id.small_note_avatar_img, R.id.comm_voice_cl, R.id.small_note_gain_txt, R.id.small_note_greet_txt)
    }

    private fun bindContent(holder: DefaultViewHolder, bean: WelreRaBean?) {
        val context = holder.itemView.context
        val avatarView = holder.getView<RoundedImageView>(R.id.small_note_avatar_img)
        ImageLoaderHolder.getInstance().loadWithOptions(context, avatarView, bean?.avatar, defaultAvatarOptions())
        // The row is hidden when voice_url is null or empty; otherwise the duration label is
        // filled before the row is shown.
        holder.getView<ConstraintLayout>(R.id.comm_voice_cl).visibility = if (bean?.voice_url.isNullOrEmpty()) {
            View.GONE
        } else {
            holder.setText(R.id.comm_voice_time_txt, bean?.voice_duration.toString() + "\"")
            View.VISIBLE
        }
        with(holder.getView<TextView>(R.id.small_note_sex_age_txt)) {
            text = bean?.age.toString()
            // A sex of 0 shows the girl icon; any other value, or a null bean, shows the boy icon.
            setStartDrawable(this, if (bean?.sex == 0) R.drawable.icon_profile_girl else R.drawable.icon_profile_boy)
        }
        holder.setText(R.id.small_note_nikename_txt, bean?.nick_name)
        holder.setText(R.id.small_note_content_txt, bean?.text_content)
        bindGreetState(holder, bean)
    }

    private fun bindGreetState(holder: DefaultViewHolder, bean: WelreRaBean?) {
        if (bean == null) return
        holder.getView<TextView>(R.id.small_note_greet_txt).apply {
            isSelected = bean.hasGreetSuccess
            // After a successful greeting the button is selected and can no longer be clicked; a
            // null bean leaves the view's previous state.
            isClickable = !bean.hasGreetSuccess
            isEnabled = !bean.hasGreetSuccess
        }
    }

    /**
     * When playback stops, the time label is reset to the full duration, overwriting any text set
     * by the progress payload.
     */
    fun refreshPlayState(holder: DefaultViewHolder, bean: WelreRaBean?) {
        if (bean == null) return
        val view: ImageView = holder.getView(R.id.comm_card_play_img)
        view.background = if (bean.isPlaying) {
            ContextCompat.getDrawable(view.context, R.drawable.icon_pause_yellow)
        } else {
            holder.setText(R.id.comm_voice_time_txt, "${bean.voice_duration}\"")
            ContextCompat.getDrawable(view.context, R.drawable.icon_play_yellow)
        }

        val progressView: LottieAnimationView = holder.getView(R.id.comm_play_progress_img)
        //在 view 的消息队列中切换进度动画
        progressView.post {
            // isPlaying is read when the posted block runs, not when it is posted, so a change
            // made in between takes effect.
            if (bean.isPlaying) {
                ImageLoader.loadLottie(progressView, LottieResources.lottieCardVoicePlayUrl)
            } else {
                progressView.cancelAnimation()
            }
        }
    }

    private fun setStartDrawable(view: TextView, drawableId: Int) {
        val drawable = ContextCompat.getDrawable(view.context, drawableId)
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing without them.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }
}
