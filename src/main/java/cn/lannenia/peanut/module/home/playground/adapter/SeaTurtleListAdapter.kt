/*
 * Fills one row of the list from a TurtleBean: the background image, the title, the score and
 * rating bar, the tag list, the question text, the first player's avatar and nickname, and the
 * state text with its looping Lottie wave. convert stores the row's holder in a field, and every
 * private bind helper reads that field instead of taking it as a parameter. So the helpers act
 * only on the row currently being converted, and they must run after that field is set.
 * bindContent runs all the content helpers, and convert then registers the item view for child
 * clicks.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.playground.TurtleBean
import cn.lannenia.peanut.view.RatingBar
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import ui2.defaultAvatarOptions
import ui2.getAppColor
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description: 乌龟汤列表适配器
 */
class SeaTurtleListAdapter protected constructor() : BaseQuickAdapter<TurtleBean, DefaultViewHolder>(0) {

    /**
     * Set at the start of every convert and read by all the bind helpers, so it always points at
     * the most recently converted row; calling a helper outside convert would write into that row.
     */
    private var holder: DefaultViewHolder? = null

    override fun convert(helper: DefaultViewHolder, bean: TurtleBean?) {
        holder = helper
        // The holder is already stored when a null bean returns here, and the row keeps whatever
        // its recycled views showed before.
        if (bean == null) return
        bindContent(bean)
        bindClickListener()
    }

    /**
     * @Description 绑定背景
     */
    private fun bindBackground(bean: TurtleBean) {
        holder?.let {
            val image = it.getView<RoundedImageView>(R.id.item_sea_turtle_background_img) ?: return
            // With no bg_img, the else branch clears the drawable and falls back to the background
            // resource, so a recycled row does not keep the previous item's picture.
            if (!bean.bg_img.isNullOrEmpty())
                ImageLoaderHolder.getInstance().loadWithOptions(
                    mContext,
                    image,
                    bean.bg_img,
                    ImageLoader.LoadOptions(
                        R.drawable.bg_sea_turtle_item_list,
                        R.drawable.bg_sea_turtle_item_list,
                    )
                )
            else {
                image.setImageDrawable(null)
                image.setBackgroundResource(R.drawable.bg_sea_turtle_item_list)
            }
        }
    }

    /**
     * @Description 绑定问题
     */
    private fun bindQuestion(bean: TurtleBean) {
        // A null or empty conundrum falls back to the hgt_introduce string resource.
        val question = if (bean.conundrum.isNullOrEmpty()) mContext.resources.getString(R.string.hgt_introduce)
        else bean.conundrum
        holder?.setText(R.id.item_sea_turtle_question_txt, question)
    }

    /**
     * @Description 绑定评分
     */
    private fun bindScore(score: Double) {
        // Both the score and its truncated integer must be nonzero, so 0.5 counts as no score: it
        // shows the no-score text at 11dp in white_70. A score of 3.7 shows "3.7" at 16dp in
        // color_ed9142.
        val has = score != 0.0 && score.toInt() != 0
        val content = if (has) score.toString() else mContext.resources.getString(R.string.sea_turtle_no_score_txt)
        holder?.let {
            val color = if (has) R.color.color_ed9142 else R.color.white_70
            it.setText(R.id.item_sea_turtle_score_txt, content)
            it.setTextColor(R.id.item_sea_turtle_score_txt, getAppColor(color))
            it.getView<TextView>(R.id.item_sea_turtle_score_txt)?.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (has) 16f else 11f
            )
            val rating = it.getView<RatingBar>(R.id.item_sea_turtle_rating_bar) ?: return
            // This check uses the raw score, not has, so 0.5 still shows the bar with
            // setSelectedNumber(0), and 3.7 selects 3 because toInt truncates.
            if (score == 0.0) rating.visibility = View.GONE
            else {
                rating.setSelectedNumber(score.toInt())
                rating.setIsIndicator(true)
                rating.visibility = View.VISIBLE
            }
        }
    }

    /**
     * @Description 绑定状态
     */
    private fun bindState(bean: TurtleBean) {
        holder?.let {
            // If the state text view is missing, the whole block is skipped, including the wave
            // animation change.
            val stateText = it.getView<TextView>(R.id.item_sea_turtle_state_txt) ?: return@let
            // Statuses -1, 0 and any unknown value all give the green ready text and the
            // non-looping-colour wave resource. Status 1 gives elapsed minutes and status 2 gives
            // the wait text, both in white with the other wave.
            val (stateValue, color) = when (bean.status) {
                -1, 0 -> {//准备中
                    setWaveAnimation(false)
                    Pair(
                        mContext.resources.getString(R.string.sea_turtle_state_ready),
                        getAppColor(R.color.color_66cb20)
                    )
                }
                1 -> {
                    //开播
                    //判断当前时间计算开播时间
                    setWaveAnimation(true)
                    val startTime = bean.start_time
                    // start_time is parsed with toLong and subtracted from currentTimeMillis, so
                    // it must be a numeric millisecond string. For example, a start 150000 ms ago
                    // gives 150000 / 60000 = 2 minutes, because Long division truncates. A missing
                    // start_time shows "0".
                    val minute =
                        if (!startTime.isNullOrEmpty()) "${((System.currentTimeMillis() - startTime.toLong()) / 60000)}"
                        else "0"
                    Pair(
                        mContext.resources.getString(R.string.sea_turtle_state_start, minute),
                        getAppColor(R.color.white)
                    )
                }
                2 -> {//等待中
                    setWaveAnimation(true)
                    Pair(
                        mContext.resources.getString(R.string.sea_turtle_state_wait),
                        getAppColor(R.color.white)
                    )
                }
                else -> {
                    setWaveAnimation(false)
                    Pair(
                        mContext.resources.getString(R.string.sea_turtle_state_ready),
                        getAppColor(R.color.color_66cb20)
                    )
                }
            }
            stateText.text = stateValue
            stateText.setTextColor(color)
        }
    }

    /**
     * @Description 设置波纹动画
     */
    private fun setWaveAnimation(state: Boolean) {
        holder?.let { holder ->
            val iv = holder.getView<LottieAnimationView>(R.id.sea_turtle_state_lottie_view) ?: return
            // The view is captured now, but the resource swap and playback are posted to its
            // message queue, so they run after the current bind returns. The animation repeats
            // forever, restarting from the first frame each time.
            iv.post {
                iv.setAnimation(if (state) R.raw.wave_sound else R.raw.wave_sound_66cb20)
                iv.repeatCount = LottieDrawable.INFINITE
                iv.repeatMode = LottieDrawable.RESTART
                iv.playAnimation()
            }
        }
    }

    /**
     * @Description 绑定标签
     */
    private fun bindTags(labels: List<String>?) {
        val recyclerView = holder?.getView<RecyclerView>(R.id.item_sea_turtle_tags_rv) ?: return
        // A null or empty list hides the tag RecyclerView. Otherwise a new
        // SeaTurtleListTypesAdapter is attached on every bind.
        if (labels == null || labels.isEmpty()) recyclerView.visibility = View.GONE
        else {
            recyclerView.adapter = SeaTurtleListTypesAdapter(labels)
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * @Description 绑定标题
     */
    private fun bindTitle(bean: TurtleBean) {
        // An empty name uses the default title string; otherwise the name is formatted into
        // sea_turtle_name_txt.
        val title = if (bean.name.isNullOrEmpty()) mContext.getString(R.string.sea_turtle_name_def_txt)
        else mContext.getString(R.string.sea_turtle_name_txt, bean.name)
        holder?.setText(R.id.item_sea_turtle_title_txt, title)
    }

    /**
     * @Description 绑定内容
     */
    private fun bindContent(bean: TurtleBean) {
        holder?.apply {
            bindBackground(bean)
            bindTitle(bean)
            bindScore(bean.score)
            bindTags(bean.labels)
            bindQuestion(bean)
            //绑定头像
            val player = bean.players?.firstOrNull()
            val imageView = getView<RoundedImageView>(R.id.item_sea_turtle_avatar_image)
            val visibility: Int
            if (player != null && !player.avatar.isNullOrEmpty()) {
                visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().loadWithOptions(
                    mContext,
                    imageView,
                    player.avatar,
                    defaultAvatarOptions(),
                )
                setText(R.id.item_sea_turtle_nike_name_txt, player.name)
            } else {
                visibility = View.INVISIBLE
                setText(R.id.item_sea_turtle_nike_name_txt, "")
            }
            imageView.visibility = visibility
            // bindState runs last, after the avatar block.
            bindState(bean)
        }
    }

    /**
     * @Description 绑定点击事件
     */
    private fun bindClickListener() {
        // The id is registered with BaseQuickAdapter's child-click mechanism, so taps reach the
        // adapter's item-child click listener rather than a listener set here.
        holder?.addOnClickListener(R.id.item_sea_turtle_view)
    }
}
