/*
 * Lists stay-task reward stages; each row shows its reward icon and a state badge set by
 * updateTimer. The shared stayTaskResult decides which row is the running stage. The stage's
 * remaining time is redrawn through a "cown_down" payload, which reruns updateTimer without
 * reloading the icon. stayTaskResult is a var, so a newer result can replace it, and rows read it
 * when they bind.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.newuser.StayTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.timeutil.DateTimeUtils

internal class StayTaskAdapter(list: List<StayTask>?, stayTaskResult: StayTaskResult?) :
    BaseQuickAdapter<StayTask, BaseViewHolder>(R.layout.item_stay_task, list) {

    var stayTaskResult = stayTaskResult

    override fun convert(helper: BaseViewHolder, item: StayTask) {
        helper.getView<ImageView>(R.id.reward_icon_iv).let {
            ImageLoaderHolder.getInstance().loadWithOptions(
                mContext, it, item.reward_info.icon,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
            )
        }
        updateTimer(helper, item)
    }

    /**
     * Each row takes one of three states, tested in this order: claimed, running, locked.
     */
    fun updateTimer(helper: BaseViewHolder, item: StayTask) {
        val rewardGet = helper.getView<ImageView>(R.id.reward_get_iv)
        val rewardTimer = helper.getView<TextView>(R.id.reward_timer_tv)
        val rewardLock = helper.getView<ImageView>(R.id.reward_lock_iv)
        //如果已经领取,则显示已领取
        when {
            // reward == 1 marks a claimed stage and wins over the running check; the label is the
            // second word of the reward name, so "Coin x10" gives "x10".
            item.reward == 1 -> {
                rewardGet.visibility = View.VISIBLE
                rewardGet.setImageResource(R.drawable.mxzs_tag_yff)
                rewardTimer.visibility = View.VISIBLE
                rewardLock.visibility = View.GONE
                val rewards = item.reward_info.name.split(" ")
                rewardTimer.text = if (rewards.size > 1) rewards[1] else rewards[0]
                rewardTimer.setTextColor(Color.WHITE)
                rewardTimer.setBackgroundResource(R.drawable.shape_f5c444_fbec5a_r8)
            }

            // The running stage is the row whose adapter position equals the result's reward
            // count. A null result never matches, so every unclaimed row then shows as locked.
            stayTaskResult?.reward == helper.adapterPosition -> {
                rewardGet.visibility = View.GONE
                rewardGet.setImageResource(0)
                rewardTimer.visibility = View.VISIBLE
                rewardLock.visibility = View.GONE
                rewardTimer.setTextColor(Color.WHITE)
                rewardTimer.setBackgroundResource(R.drawable.shape_black20_r8)
                // The result is non-null because this branch matched. remaining_time is truncated
                // to whole seconds, so 90500 is formatted as 90.
                rewardTimer.text = DateTimeUtils.formatDuration((stayTaskResult!!.remaining_time / 1000).toInt())
            }

            else -> {
                // Any stage that is neither claimed nor running is shown locked, with the timer
                // hidden.
                rewardGet.visibility = View.GONE
                rewardGet.setImageResource(0)
                rewardLock.visibility = View.VISIBLE
                rewardLock.setImageResource(R.drawable.mxzs_tag_sd)
                rewardTimer.visibility = View.GONE
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: StayTask, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // Only the exact "cown_down" payload redraws the badge; any other payload is ignored
            // here.
            if (it == "cown_down") {
                updateTimer(helper, item)
            }
        }
    }

    companion object
}
