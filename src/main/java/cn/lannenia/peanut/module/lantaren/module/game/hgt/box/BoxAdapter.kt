/*
 * Renders BoxBean boxes, each with an icon and one button whose look follows the box's status. A
 * full bind runs updateItemView, which styles the button for status 0 (disabled, minutes left), 1
 * (openable), 3 (disabled, formatted countdown) or 2 (disabled, reward count and reward icon), and
 * otherwise falls back to an egg icon. Partial binds in convertPayloads handle "time" by
 * refreshing only the countdown text. They handle "gift" by clearing the button and arming the
 * Lottie view, so the reward icon and count appear around its animation.
 */
package cn.lannenia.peanut.module.lantaren.module.game.hgt.box

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.BoxBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.image.ImageLoaderHolder
import time.CountdownFormatter

/**
 * 宝箱
 */
class BoxAdapter :
    BaseQuickAdapter<BoxBean, DefaultViewHolder>(R.layout.item_box) {

    companion object

    /**
     * Registering button_tv as a child click target routes button taps to the adapter's
     * item-child-click listener, whatever the status.
     */
    override fun convert(helper: DefaultViewHolder, item: BoxBean) {
        updateItemView(helper, item)
        helper.addOnClickListener(R.id.button_tv)
    }

    private fun updateItemView(helper: DefaultViewHolder, item: BoxBean) {
        // Only status 1 marks the row selected. The "gift" payload path repeats this rule so that
        // partial binds stay consistent with full ones.
        helper.itemView.isSelected = item.status == 1
        val iconGift = helper.getView<NetImageView>(R.id.icon_gift)
        val buttonTv = helper.getView<TextView>(R.id.button_tv)
        // Becomes true only when status 2 loads the reward icon. Every other status, including
        // values outside 0 to 3, leaves it false, so the egg icon is set below.
        var setIcon = false
        buttonTv?.apply {
            when (item.status) {
                0 -> {
                    isEnabled = false
                    // countdown is divided by 60000, so it is read as milliseconds and truncated
                    // to whole minutes: 150000 gives 2, and anything under 60000 gives 0.
                    text = mContext.getString(R.string.minute_holder, item.countdown / 60000)
                    setBackgroundResource(R.drawable.shape_white_20_r12)
                    setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                }
                1 -> {
                    isEnabled = true
                    text = mContext.getString(R.string.open_box)
                    setBackgroundResource(R.drawable.shape_ff8000_r12)
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
                3 -> {
                    isEnabled = false
                    text = CountdownFormatter.format(item.countdown)
                    setBackgroundResource(R.drawable.shape_white_20_r12)
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
                2 -> {
                    isEnabled = false
                    // A missing reward or count shows as x1.
                    text = "x${item.reward?.count ?: 1}"
                    setBackgroundResource(0)
                    setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                    ImageLoaderHolder.getInstance()
                        .load(mContext, iconGift, item.reward?.icon)
                    setIcon = true
                }
            }
        }
        // Holders are reused, so rows without a reward reset the icon here. item.max chooses the
        // high or the normal egg.
        if (!setIcon) {
            iconGift.setImageResource(if (item.max) R.drawable.icon_egg_high else R.drawable.icon_egg_normal)
        }
    }

    /**
     * Each payload string is handled on its own. Unknown payloads are ignored, and if several
     * arrive they are applied in list order.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: BoxBean, payloads: MutableList<Any>) {
        payloads.forEach {
            when (it) {
                "gift" -> {
                    helper.itemView.isSelected = item.status == 1
                    val view = helper.getView<TextView>(R.id.button_tv)
                    view.isEnabled = false
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
                    view.setBackgroundResource(0)
                    // The text stays empty until the animation ends, when the reward count is
                    // written.
                    view.text = ""
                    var imageView = helper.getView<NetImageView>(
                        R.id.icon_gift
                    )
                    val lottieView = helper.getView<LottieAnimationView>(R.id.icon_got_anim)
                    // Clearing old listeners first stops a reused holder from stacking listeners
                    // from earlier "gift" payloads on the same Lottie view.
                    lottieView.removeAllAnimatorListeners()
                    lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            imageView.visibility = View.VISIBLE
                            view.text = "x${item.reward?.count ?: 1}"
                        }

                        // At animation start the icon is hidden and the reward image is loaded. It
                        // is shown again only in onAnimationEnd.
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            imageView.setImageResource(0)
                            imageView.visibility = View.GONE
                            ImageLoaderHolder.getInstance().load(mContext, imageView, item.reward?.icon)
                        }
                    })
                }

                "time" -> {
                    // Only the countdown text changes here. The enabled state, colors and
                    // background from the last full bind stay as they were.
                    helper.getView<TextView>(R.id.button_tv).text = CountdownFormatter.format(item.countdown)
                }
            }
        }
    }

}
