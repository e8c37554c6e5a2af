/*
 * Renders active tasks: each row shows the task name, a strip of reward icons with short labels,
 * and an operate button whose text, colour and background follow the task status. A full bind goes
 * through convert. A partial update carrying the "status" payload only redraws the button through
 * updateOperateButton, so a status change does not rebuild the reward strip. Clicks on the button
 * are reported as child clicks.
 */
package cn.lannenia.peanut.module.lantaren.newer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.ui.binding.ActiveTaskRewardBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.newuser.ActiveTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ActiveTaskAdapter(list: List<ActiveTask>?) :
    BaseQuickAdapter<ActiveTask, BaseViewHolder>(R.layout.item_active_task, list) {

    override fun convert(helper: BaseViewHolder, item: ActiveTask) {
        helper.setText(R.id.task_name_tv, item.name)
        helper.getView<LinearLayoutCompat>(R.id.rewards_list).apply {
            // Rows are recycled, so reward views added on an earlier bind are removed first;
            // without this, rewards would pile up across binds. A null reward_info leaves the
            // strip empty.
            this.removeAllViews()
            item.reward_info?.let { rewards ->
                val layoutInflater = LayoutInflater.from(mContext)
                rewards.forEach {
                    val rewardBinding = ActiveTaskRewardBinding.inflate(layoutInflater)
                    ImageLoaderHolder.getInstance().loadWithOptions(
                        mContext, rewardBinding.rewardIconIv, it.icon,
                        ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
                    )
                    // Uses the second space-separated word when there is one, else the whole name:
                    // "Coin x10" shows "x10", while "Coin" shows "Coin".
                    val names = it.name.split(" ")
                    val name = if (names.size > 1) names[1] else names[0]
                    rewardBinding.rewardCountTv.text = name
                    // Each reward view wraps its width and fills the strip's height.
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    this.addView(rewardBinding.root, layoutParams)
                }
            }
        }
        updateOperateButton(helper, item)
        helper.addOnClickListener(R.id.bt_operate)
    }

    /**
     * After the base call, only a "status" payload redraws the button; other payloads do nothing
     * here.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: ActiveTask, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == "status") {
                updateOperateButton(helper, item)
            }
        }
    }

    /**
     * Chooses the button style from status: "REWARD" gives task_finished, "FINISH" gives
     * task_reward with white text, and any other value, null included, gives task_to_do.
     */
    fun updateOperateButton(holder: BaseViewHolder, task: ActiveTask) {
        val hasReward = task.status == "REWARD"
        val finishedText: Int
        val textColor: Int
        val background: Int
        val finished = task.status == "FINISH"
        // REWARD is tested before FINISH; a status equals at most one of them, so the order only
        // matters for readability.
        if (hasReward) {
            finishedText = R.string.task_finished
            textColor = R.color.color_a079f3
            background = R.drawable.shape_trans_s_efe3ff
        } else if (finished) {
            finishedText = R.string.task_reward
            textColor = R.color.white
            background = R.drawable.shape_ed745b_r14
        } else {
            finishedText = R.string.task_to_do
            textColor = R.color.color_a079f3
            background = R.drawable.shape_efe3ff_r14
        }
        holder.getView<TextView>(R.id.bt_operate)
            .let {
                it.text = mContext.getString(finishedText)
                it.setTextColor(ContextCompat.getColor(mContext, textColor))
                it.setBackgroundResource(background)
            }
    }

    companion object
}
