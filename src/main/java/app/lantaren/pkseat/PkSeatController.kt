/*
 * Implements SeatLayout for PK rooms. It delegates seat placement and rendering to a
 * PkSeatAdapter, and drives the score bars, win/lose badges and a punishment countdown itself.
 * updatePk picks a winner from the group heart-rate totals and stores the win flags and animation
 * url. It then replays the seat animation and starts the countdown. While the countdown runs,
 * replaceSeat reuses those stored values. The timer writes back into the controller and ends the
 * PK through pkListener.
 */
package app.lantaren.pkseat

import android.os.CountDownTimer
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.pk2.PkListener
import app.ui.binding.PkSeatBinding
import app.timeutil.DateTimeUtils
import app.lantaren.mike.SeatClickListener
import app.lantaren.mike.SeatFaceHelper
import app.lantaren.mike.SeatLayout
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import ui2.AppConfig
import ui2.dpToPx

/**
 * PK 麦位布局
 */
open class PkSeatController(
    private val activity: VoiceRoomActivity, private val parent: ViewGroup,
    private val info: VRBaseInfo?, private val isHost: Boolean = false,
    private val pkListener: PkListener? = null
) : SeatLayout {

    /**
     * Kept so that updateSeats rebinds with the click handler given to bindSeats.
     */
    private var seatAction: SeatClickListener? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining punishment time from the last tick; replaceSeat replays the PK animation only
     * while this is above zero.
     */
    private var punishTimeMillis = 0L
    private val binding by lazy { PkSeatBinding.inflate(activity.layoutInflater) }
    private val seatAdapter = PkSeatAdapter()
    private var leftWin = false
    private var rightWin = false
    private var pkAnimator: SeatFaceHelper? = null
    private var pkAnimationText: String = ""

    override fun bindSeats(list: List<VoiceRoomSeat>?, seatAction: SeatClickListener): View {
        this.seatAction = seatAction
        seatAdapter.bindSeats(activity, list, binding.root, seatAction, isHost)
        parent.addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // STEP 初始化的时候判断回显
        CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room_dynamic_data?.group_heart_rates?.run {
            // Shows the current totals at once if the room info already holds group heart rates.
            updateScores(left_all, right_all)
        }
        binding.pkRedResultIv.visibility = View.GONE
        binding.pkBlueResultIv.visibility = View.GONE
        binding.pkTimeTv.visibility = View.GONE
        // Cancelling does not run onFinish, so onPkEnd is not called from here.
        countDownTimer?.cancel()
        return binding.root
    }

    override fun setSeatTitle(index: Int, payload: String) {
        when (payload) {
            "SINGER" -> seatAdapter.refreshSinger(index)
            "REFRESH_VOLUME" -> seatAdapter.refreshVolume(activity, index)
            "GIFT_TITLE" -> seatAdapter.refreshGiftTitle(activity, index)
        }
    }

    override fun getSeatView(index: Int): View? {
        return seatAdapter.getItemView(index)
    }

    override fun getSeatUser(index: Int): VoiceRoomUser? {
        return seatAdapter.getUser(index)
    }

    override fun updateSeats(seatList: List<VoiceRoomSeat>?) {
        seatAdapter.bindSeats(activity, seatList, binding.root, seatAction, isHost)
        getAnimator()?.resume()
    }

    override fun replaceSeat(
        seat: VoiceRoomSeat, isNeedResetBg: Boolean, pkSeat: VoiceRoomSeat?
    ) {
        // For example, a seat replaced with 90000 ms of punishment left replays the stored
        // animation, and after onFinish it does not.
        seatAdapter.updateSeat(activity, seat, pkAnimationText, punishTimeMillis > 0, leftWin, rightWin)
    }

    override fun refreshLayout() {
        seatAdapter.resetSeats()
    }

    override fun showSeatFrames() {
        getAnimator()?.requestUpdate()
    }

    override fun clear() {
        countDownTimer?.cancel()
    }

    private fun getAnimator(): SeatFaceHelper? {
        // Created on first use and cached, so later calls get the same helper.
        return pkAnimator ?: SeatFaceHelper(activity, binding.root, this).also { pkAnimator = it }
    }

    override fun recycleSeats() {
        seatAdapter.refreshSeats()
    }

    override fun getSeats(): List<VoiceRoomSeat?> {
        return seatAdapter.seats
    }

    /**
     * 根据分数为View设置不同宽度
     */
    private fun buildScoreParams(view: TextView, score: Long): LinearLayout.LayoutParams {
        // Measures the text already on the view, so updateScores sets the score text before
        // calling this.
        val textWidth = view.paint.measureText(view.text.toString())
        val width = if (textWidth <= dpToPx(28)) dpToPx(28) else textWidth.toInt()
        // The width is at least 28dp and the height 14dp. The weight follows the score: totals of
        // 300 and 100 give weights 300 and 100, and a score of 0 or less gets 0.1.
        return LinearLayout.LayoutParams(width, dpToPx(14), if (score <= 0) 0.1f else score.toFloat())
    }

    /**
     * STEP 更新Pk动画
     */
    fun updatePk(bean: GroupHeartRatesBean?) {
        bean?.run {
            binding.pkRedResultIv.visibility = View.VISIBLE
            binding.pkBlueResultIv.visibility = View.VISIBLE
            binding.pkTimeTv.visibility = View.VISIBLE
            // On a tie neither branch runs, so the badges and the win flags keep their previous
            // values.
            when {
                // A higher left total sets rightWin, so the adapter animates positions 3, 4, 7 and
                // 8.
                left_all > right_all -> {
                    binding.pkRedResultIv.setImageResource(R.drawable.icon_home_img_pk_victory)
                    binding.pkBlueResultIv.setImageResource(R.drawable.icon_home_img_pk_failure)
                    leftWin = false
                    rightWin = true
                }
                right_all > left_all -> {
                    binding.pkBlueResultIv.setImageResource(R.drawable.icon_home_img_pk_victory)
                    binding.pkRedResultIv.setImageResource(R.drawable.icon_home_img_pk_failure)
                    leftWin = true
                    rightWin = false
                }
            }
            // The animation url depends only on the combined total of both sides.
            this@PkSeatController.pkAnimationText = AppConfig.getPkAnimation(left_all + right_all)
            seatAdapter.playSvga(activity,this@PkSeatController.pkAnimationText,leftWin,rightWin)
            // The punish time is treated as minutes, so 5 gives 5 * 1000 * 60 = 300000 ms.
            startCountdown(AppConfig.getPkPunishTime() * 1000 * 60)
        }
    }

    /**
     * 倒计时
     */
    private fun startCountdown(milliseconds: Long) {
        // Any running countdown is cancelled first, so only one timer writes to the view.
        countDownTimer?.cancel()
        countDownTimer = PkCountdownTimer(milliseconds, this).apply {
            start()
        }
    }

    open fun updateScores(left: Long, right: Long) {
        // A score of zero or below is shown as "0".
        binding.pkRedHeartScoreTxt.text = if (left > 0) left.toString() else "0"
        binding.pkRedProgressV.layoutParams = buildScoreParams(binding.pkRedHeartScoreTxt, left)
        binding.pkBlueHeartScoreTxt.text = if (right > 0) right.toString() else "0"
        binding.pkBlueProgressV.layoutParams = buildScoreParams(binding.pkBlueHeartScoreTxt, right)
    }

    /**
     * Ticks once per second. As a nested class it reaches the controller's private members through
     * the reference passed in.
     */
    class PkCountdownTimer(milliseconds: Long, private val controller: PkSeatController) :
        CountDownTimer(milliseconds, 1000) {
        override fun onFinish() {
            // Resetting to 0 stops replaceSeat from replaying the animation once the punishment
            // ends.
            controller.punishTimeMillis = 0L
            controller.binding.pkTimeTv.text = "00:00"
            controller.pkListener?.onPkEnd()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Stores the remaining time for replaceSeat and shows it in whole seconds, so 125400
            // ms becomes 125.
            controller.punishTimeMillis = millisUntilFinished
            controller.binding.pkTimeTv.text =
                controller.activity.getString(R.string.txt_voice_room_pk_punish_time,
                    DateTimeUtils.formatDuration((millisUntilFinished / 1000).toInt()))
        }
    }
}
