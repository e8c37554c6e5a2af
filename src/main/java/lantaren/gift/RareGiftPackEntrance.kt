/*
 * Shows a countdown entrance for a time-limited gift pack inside a given FrameLayout. showEntrance
 * empties the container, reads the expiry from AudioController, and adds the entrance only while
 * time remains. One file-level CountDownTimer updates the label each second and removes the
 * entrance when it ends. A tap resets the entrance state, opens the dialog and logs a click.
 * cancelCountDown stops and drops that timer, whose callbacks capture the activity and views until
 * then.
 */
package lantaren.gift

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.EventTracker
import app.dialog3.RareGiftPackDialog2
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import audio.AudioController
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity

private var countDownTimer: CountDownTimer? = null

fun cancelCountDown() {
    countDownTimer?.cancel()
    countDownTimer = null
}

fun showEntrance(activity: VoiceRoomActivity, viewGroup: FrameLayout) {
    if (viewGroup.childCount > 0) {
        viewGroup.removeAllViews()
    }

    val expiredTime = AudioController.getExpiredTime() ?: 0L
    val diff = expiredTime - System.currentTimeMillis()
    // A null expiry becomes 0, so a missing or past expiry leaves the container empty.
    if (diff <= 0) {
        return
    }

    val entrance = LayoutInflater.from(activity).inflate(R.layout.layout_rare_gift_pack_entrance, viewGroup, false)
    val ivEntrance = entrance.findViewById<RoundedImageView>(R.id.rare_gift_pack_entrance_iv)
    ImageLoaderHolder.getInstance().load(activity, ivEntrance, ConfigHolder.getRareGiftPackIcon())

    val timeView = entrance.findViewById<TextView>(R.id.time_tv).apply {
        // Shows whole seconds left before the first tick; for example, a diff of 3,725,000 ms
        // gives 3725.
        text = DateTimeUtils.formatHourMinuteSecond(diff / 1000)
    }

    // Stops any timer from an earlier call, so only one ticks into the container.
    countDownTimer?.cancel()

    countDownTimer = object : CountDownTimer(diff, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            timeView.text = DateTimeUtils.formatHourMinuteSecond(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            timeView.text = activity.getString(R.string.txt_init_time)
            if (viewGroup.childCount > 0) {
                viewGroup.removeAllViews()
            }
        }
    }
    countDownTimer?.start()

    ivEntrance.setOnClickListener {
        onEntranceClick(activity, it)
    }

    viewGroup.addView(entrance)
}

private fun onEntranceClick(activity: VoiceRoomActivity, view: View) {
    AudioController.setEntranceState(-1)
    RareGiftPackDialog2.show(activity.supportFragmentManager)
    EventTracker.logClick(activity, -7421L, 25)
}
