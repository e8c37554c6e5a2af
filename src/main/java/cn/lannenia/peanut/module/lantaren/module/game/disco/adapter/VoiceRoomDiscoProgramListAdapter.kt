/*
 * Lists disco program entries and runs a countdown on the entry at the head of the queue. convert
 * fills each row. For position 0, once its start_time has passed, it calls startCountDown. The
 * timer is stored as a view tag on the duration TextView, so a later bind or a recycle can find
 * and cancel it. When a ProgramCountDown reaches zero, it reports the holder's current position to
 * the ProgramFinishListener given to the constructor.
 */
package cn.lannenia.peanut.module.lantaren.module.game.disco.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.DiscoProgramItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class VoiceRoomDiscoProgramListAdapter(
    data: MutableList<DiscoProgramItemBean>?, private val listener: ProgramFinishListener?
) : BaseQuickAdapter<DiscoProgramItemBean, DefaultViewHolder>(R.layout.item_voice_room_disco_program, data) {

    override fun convert(helper: DefaultViewHolder, item: DiscoProgramItemBean?) {
        val userIconIv: RoundedImageView = helper.getView(R.id.program_item_user_avatar_iv)
        val serialNumberTv: TextView = helper.getView(R.id.serial_number_tv)
        val userNameTv: TextView = helper.getView(R.id.program_item_user_name_tv)
        val descTv: TextView = helper.getView(R.id.program_item_desc_tv)
        val durationTv: TextView = helper.getView(R.id.program_item_time_tv)
        if (item != null) {
            //序号
            serialNumberTv.text = (helper.adapterPosition + 1).toString()
            ImageLoaderHolder.getInstance().load(mContext, userIconIv, item.avatar ?: "")
            userNameTv.text = item.nick_name ?: ""
            descTv.text = item.desc_tip ?: ""
            // Only the first row counts down, and only after its start time. A null start_time is
            // treated as 0, so that entry counts as already started. Every other row shows the
            // static total taken from dance_seconds.
            if (helper.adapterPosition == 0 && System.currentTimeMillis() > (item.start_time ?: 0L)) {
                startCountDown(helper, item)
            } else {
                durationTv.visibility = View.VISIBLE
                durationTv.text = mContext.getString(R.string.txt_disco_default_time,
                    item.dance_seconds?.toInt())
            }
        }
    }

    /**
     * Cancels the timer tagged on this row's duration view before the holder is reused, so it
     * stops writing into a view that may now show another item.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        val durationTv: TextView? = holder.getView(R.id.program_item_time_tv)
        val countDownTimer = (durationTv?.getTag(R.id.program_count_down_timer) as? CountDownTimer)
        countDownTimer?.cancel()
        super.onViewRecycled(holder)
    }

    fun startCountDown(holder: DefaultViewHolder, item: DiscoProgramItemBean) {
        val durationTv: TextView = holder.getView(R.id.program_item_time_tv)
        // Shows the full dance_seconds as remaining time at first. The timer's first tick replaces
        // it with the time left until end_time.
        durationTv.text = mContext.getString(R.string.txt_disco_surplus_time,
            item.dance_seconds?.toInt())
        // Milliseconds left until end_time. For example, an end_time 90,000 ms after now gives
        // 90000. A null or past end_time gives zero or less, so no timer starts and the text set
        // above stays.
        val endTime = (item.end_time ?: 0L) - System.currentTimeMillis()
        if (endTime > 0) {
            durationTv.visibility = View.VISIBLE
            val countDownTimer = (durationTv.getTag(
                R.id.program_count_down_timer
            ) as? CountDownTimer)
            // Any timer from an earlier bind of this view is cancelled first, so two timers never
            // write into the same TextView.
            countDownTimer?.cancel()
            val programCountDown = ProgramCountDown(endTime, durationTv, this, holder)
            durationTv.setTag(R.id.program_count_down_timer, programCountDown)
            programCountDown.start()
        }
    }

    fun getListener(): ProgramFinishListener? {
        return listener
    }

    interface ProgramFinishListener {
        fun onPositionFinished(position: Int)
    }

    /**
     * Counts down with a one-second interval, writes the remaining seconds into the given TextView
     * and signals the adapter's listener when it finishes.
     */
    class ProgramCountDown constructor(
        millisInFuture: Long,
        private val durationTv: TextView, private val adapter: VoiceRoomDiscoProgramListAdapter,
        private val holder: DefaultViewHolder
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(surplusTime: Long) {
            // Remaining milliseconds are divided down to whole seconds, so 45,800 ms shows 45.
            durationTv.text = adapter.mContext.getString(R.string.txt_disco_surplus_time, (surplusTime / 1000).toInt())
        }

        override fun onFinish() {
            durationTv.text = adapter.mContext.getString(R.string.txt_disco_surplus_time_0)
            // Reports the holder's position at finish time, which may differ from its position at
            // start if the list changed. RecyclerView gives NO_POSITION (-1) when the holder is no
            // longer bound.
            adapter.getListener()?.onPositionFinished(holder.adapterPosition)
        }

    }
}
