/*
 * Binds daily sign-in reward cards. Each card's look depends on its day number, which is the
 * adapter position plus one, compared with currentPosition. The current day gets highlight
 * styling. Earlier days show signed or missed styling with a status badge. Day 8 stays dimmed
 * unless lastDayEnabled is true, and later days use neutral styling. The alphas and the status
 * image are reset at the start of every bind because only some branches change them and rows are
 * recycled.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder

class SignInAdapter : BaseQuickAdapter<Rewards, BaseViewHolder>(R.layout.item_sign_in) {

    /**
     * At -1 no day matches, so every card takes the day-8 or later-day branch until this is set.
     */
    var currentPosition: Int = -1
    var lastDayEnabled: Boolean = false
    override fun convert(helper: BaseViewHolder, item: Rewards) {
        val iv = helper.getView<ImageView>(R.id.iv_reward)
        ImageLoaderHolder.getInstance().load(mContext, iv, item.getIcon())
        iv.alpha = 1f
        helper.getView<View>(R.id.sign_cs).alpha = 1f
        helper.setImageResource(R.id.iv_sign_in_status, 0)
        // A name with no space gives an empty description; only the first two words are used.
        val split = item.name.split(" ")
        val name = split[0]
        val des = if (split.size > 1) {
            split[1]
        } else ""
        helper.setText(R.id.tv_reward_name, name)
            .setText(R.id.tv_reward_desc, des)
            .setText(R.id.tv_day, item.getTitle())
        // Days are 1-based. For example, with currentPosition 3, position 2 (day 3) is the current
        // day and positions 0 and 1 are past days.
        val currentDay: Int = helper.getAdapterPosition() + 1
        val isCurrent = currentPosition == currentDay
        val cs = helper.getView<View>(R.id.item_bg_view)
        val day = helper.getView<View>(R.id.tv_day)
        val rewardName = helper.getView<TextView>(R.id.tv_reward_name)
        val rewardDes = helper.getView<TextView>(R.id.tv_reward_desc)
        if (isCurrent) {
            cs.setBackgroundResource(R.drawable.shape_sign_in_bg_current)
            day.setBackgroundResource(R.drawable.shape_day_sign_in_current)
            val textColor = ContextCompat.getColor(mContext, R.color.color_774aa2)
            rewardName.setTextColor(textColor)
            rewardDes.setTextColor(textColor)
            // The current day shows the signed badge only when status is 1; otherwise it shows no
            // badge.
            helper.setImageResource(
                R.id.iv_sign_in_status,
                if (item.getStatus() == 1) R.drawable.pop_sign_in else 0
            )
        } else if (currentPosition > currentDay) {
            // On a past day, status 1 fades the whole card to half opacity, while a missed day
            // fades only the reward icon.
            if (item.getStatus() == 1) {
                cs.setBackgroundResource(R.drawable.shape_sign_in_bg_other)
                day.setBackgroundResource(R.drawable.shape_day_sign_in_other)
                val textColor = ContextCompat.getColor(mContext, R.color.color_7877da)
                rewardName.setTextColor(textColor)
                rewardDes.setTextColor(textColor)
                val view = helper.getView<View>(R.id.sign_cs)
                view.alpha = 0.5f
            } else {
                cs.setBackgroundResource(R.drawable.shape_sign_in_bg_no)
                day.setBackgroundResource(R.drawable.shape_day_sign_in_no)
                val textColor = ContextCompat.getColor(mContext, R.color.color_9a96af)
                rewardName.setTextColor(textColor)
                rewardDes.setTextColor(textColor)
                iv.alpha = 0.6f
            }
            // Past days always show a badge, either signed or unsigned, depending on status.
            helper.setImageResource(
                R.id.iv_sign_in_status, if (item.getStatus() == 1) R.drawable.pop_sign_in
                else R.drawable.pop_un_sign_in
            )
        } else if (currentDay == 8 && !lastDayEnabled) {
            //当前为第八天，且 lastDayEnabled 为 false
            cs.setBackgroundResource(R.drawable.shape_sign_in_bg_no)
            day.setBackgroundResource(R.drawable.shape_day_sign_in_no)
            val textColor = ContextCompat.getColor(mContext, R.color.color_9a96af)
            rewardName.setTextColor(textColor)
            rewardDes.setTextColor(textColor)
            iv.alpha = 0.6f
        } else {
            // Covers days after the current one, and day 8 when lastDayEnabled is true; no badge
            // is shown because of the reset above.
            cs.setBackgroundResource(R.drawable.shape_sign_in_bg_other)
            day.setBackgroundResource(R.drawable.shape_day_sign_in_other)
            val textColor = ContextCompat.getColor(mContext, R.color.color_7877da)
            rewardName.setTextColor(textColor)
            rewardDes.setTextColor(textColor)
        }
    }
}
