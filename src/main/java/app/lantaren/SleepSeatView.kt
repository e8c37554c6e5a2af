/*
 * Shows the sleep-mode seat layout: a seat row drawn by SeatViewHelper, a clock, a rotating music
 * disc with the current background music name, and a sign-in (unpack) button. bindSeats inflates
 * and attaches the layout, starts the once-a-minute clock loop and the rotation, and wires the
 * buttons; the other SeatLayout calls forward to the helper, and clear stops the animator and the
 * clock. Music and sign-in state is read from CurrentVoiceRoomManager, and the music toggle only
 * sends a queue update rather than changing the view.
 */
package app.lantaren

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.analytics.EventTracker
import app.timeutil.DateTimeUtils
import app.ui.binding.VoiceRoomSleepSeatBinding
import app.util.JsonBuilder
import app.lantaren.dialog2.DescriptionDialog
import app.lantaren.mike.SeatClickListener
import app.lantaren.mike.SeatLayout
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.SleepUnpackBean
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import callback.ResponseCallback2
import exception.ApiException
import ui2.showToast

class SleepSeatView(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    private val info: VRBaseInfo?,
    private val compactMode: Boolean = false
) : SeatLayout {
    private val seatBinding by lazy { VoiceRoomSleepSeatBinding.inflate(activity.layoutInflater) }
    override fun getSeats(): List<VoiceRoomSeat> = seatHelper.getSeats()
    private val seatHelper = SeatViewHelper()
    private var firstRun = true
    private var seatAnimator: ObjectAnimator? = null
    private var seatAction: SeatClickListener? = null

    override fun bindSeats(
        newSeats: List<VoiceRoomSeat>?,
        seatAction: SeatClickListener
    ): View {
        this.seatAction = seatAction
        // The last argument turns on the heartbeat icon for this first bind; updateSeats leaves it
        // at the helper's default of false.
        seatHelper.bindSeats(activity, newSeats, seatBinding.root, seatAction, compactMode, true)
        parent.addView(seatBinding.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        // Draws the current time now and schedules message 1 in 60 seconds, starting the minute
        // loop; ticks follow this call's time, not minute boundaries.
        clockTask.run()
        seatBinding.run {
            sleepUnpackImage.let {
                // sign_status 0 shows the unpack icon and the rewards image; any other value, or a
                // missing sleep object, shows the finished icon and hides rewards.
                val isUnpack = CurrentVoiceRoomManager.getInstance().roomInfo?.sleep?.sign_status == 0
                it.setImageResource(if (isUnpack) R.drawable.icon_sleep_unpack else R.drawable.icon_sleep_unpack_end)
                sleepRewardsImage.visibility = if (CurrentVoiceRoomManager.getInstance().roomInfo?.sleep?.sign_status == 0) View.VISIBLE else View.GONE
                it.setOnClickListener(::onSleepUnpackClick)
            }
            startRotation()
            sleepMusicStopImage.setOnClickListener(::onSleepMusicClick)
        }
        return seatBinding.root
    }

    override fun replaceSeat(seat: VoiceRoomSeat, hideGift: Boolean, showSeat: VoiceRoomSeat?) {
        seatHelper.updateSeat(activity, seat)
    }

    override fun setSeatTitle(index: Int, payload: String) {
        when(payload) {
            "REFRESH_VOLUME" -> seatHelper.refreshVolumeAt(activity, index)
            "GIFT_TITLE" -> seatHelper.refreshSeatAt(activity, index)
        }
    }

    override fun getSeatView(index: Int): View? = seatHelper.getItemViewAt(index)

    override fun getSeatUser(index: Int): VoiceRoomUser? = seatHelper.getUserAt(index)

    override fun clear() {
        seatAnimator?.cancel()
        seatAnimator = null
        // Removing every message and callback ends the clock loop, since each tick reschedules
        // itself.
        clockHandler.removeCallbacksAndMessages(null)
        CurrentVoiceRoomManager.getInstance().setRoomMode(0)
    }

    override fun showSeatFrames() {

    }

    override fun refreshLayout() {
        seatHelper.refreshHeartRates()
    }

    override fun updateSeats(newSeats: List<VoiceRoomSeat>?) {
        // Rebinding reattaches the cached seat views but does not touch the clock, disc or
        // buttons.
        seatHelper.bindSeats(activity, newSeats, seatBinding.root, seatAction, compact = compactMode)
    }

    override fun recycleSeats() {
        seatHelper.updateSeatStates()
    }

    /**
     * 显示背景音乐名并开始旋转
     */
    fun startRotation() {
        val info: Pair<String, String> = CurrentVoiceRoomManager.getInstance().bgMusicInfo
        // Runs before seatAnimator is reassigned below, so its pause or resume reaches only an
        // earlier animator, if there is one; the new animator is paused below for a non-zero status.
        updateSleepMusicState()
        seatBinding.sleepMusicNameText.apply {
            text = info.second
            isSelected = true
        }
        // One full turn every 6000 ms at constant speed, restarting at 0 degrees forever; it is
        // started and then paused at once when the status is non-zero.
        seatAnimator = ObjectAnimator.ofFloat(seatBinding.sleepMusicBgImage, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            this.duration = 6000
            start()
            if (CurrentVoiceRoomManager.getInstance().getStatus() != 0) pause()
        }
    }

    private fun updateSleepMusicState() {
        val isSpecial = CurrentVoiceRoomManager.getInstance().isSpecialRoom()
        // The stop/play control is shown only in a special room.
        if (isSpecial) {
            seatBinding.sleepMusicStopImage.visibility = View.VISIBLE
        } else {
            seatBinding.sleepMusicStopImage.visibility = View.GONE
        }
        // Status 0 is treated as playing: the stop icon shows and rotation resumes; any other
        // value shows the play icon and pauses.
        val status = CurrentVoiceRoomManager.getInstance().getStatus()
        seatBinding.sleepMusicStopImage.setImageResource(if (status == 0) R.drawable.icon_sleep_music_stop else R.drawable.icon_sleep_music_play)
        if (status == 0) {
            seatAnimator?.resume()
        } else {
            seatAnimator?.pause()
        }
    }

    private fun refreshClock() {
        if (!firstRun) {
            return
        }
        clockTask.run()
        firstRun = false
    }

    @SuppressLint("HandlerLeak")
    private var clockHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // Setting the flag right before refreshClock makes every tick pass its guard, so
                // the clock redraws and reschedules once per message.
                firstRun = true
                refreshClock()
            }
        }
    }
    private val clockTask = object : Runnable {
        override fun run() {
            val timeList =
                DateTimeUtils.formatDateWithPattern(System.currentTimeMillis(), "HH:mm").split(":")
            // Splitting on the colon gives hours and minutes, e.g. "23:05" becomes "23" and "05";
            // an unexpected format leaves the text unchanged but still reschedules.
            if (timeList.size > 1) {
                seatBinding.sleepTimeLeftText.text = timeList[0]
                seatBinding.sleepTimeRightText.text = timeList[1]
            }
            clockHandler.sendMessageDelayed(clockHandler.obtainMessage(1), (1000 * 60).toLong())
        }
    }

    companion object {
        /**
         * 睡美人播放/暂停
         */
        private fun onSleepMusicClick(view: View) {
            // Sends the opposite of the current status: 0 becomes 1 and any other value becomes 0.
            val jData = JsonBuilder.create()
                .put("status", if (CurrentVoiceRoomManager.getInstance().getStatus() == 0) 1 else 0)
                .json.toString()
            // Only the queue value is sent; the icon and disc are left unchanged here.
            CurrentVoiceRoomManager.getInstance().updateQueueValue("sleep_music_status", jData)
        }
    }

    private fun onSleepUnpackClick(view: View) {
        val isUnpack = CurrentVoiceRoomManager.getInstance().roomInfo?.sleep?.sign_status == 0
        // Clicks after signing (status not 0) do nothing.
        if (isUnpack) {
            VoiceRoomApi().signSleep(activity, object : ResponseCallback2<SleepUnpackBean>() {
                override fun onSuccess(t: SleepUnpackBean?) {
                    super.onSuccess(t)
                    DescriptionDialog.show(t?.desc, activity.supportFragmentManager)
                    seatBinding.sleepUnpackImage.setImageResource(R.drawable.icon_sleep_unpack_end)
                    seatBinding.sleepRewardsImage.visibility = View.GONE
                    // Updating the cached status locally makes later clicks skip the request.
                    CurrentVoiceRoomManager.getInstance().roomInfo?.sleep?.sign_status = 1
                    EventTracker.logClick(activity, -7204L, 25)
                }

                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    // Falls back to the generic server error string when the exception or its
                    // message is null.
                    showToast(exception?.message ?: activity.getString(R.string.server_error))
                }
            })
        }
    }

}
