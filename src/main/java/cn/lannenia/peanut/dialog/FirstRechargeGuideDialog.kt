/*
 * Centered, non-cancelable dialog for a limited-time first-recharge offer with a per-second
 * countdown over a background loaded from a URL. showCountdown calls show first, which runs
 * onCreate and initializes mBinding. It then starts a CountDownTimer and requests the background.
 * The date, recharge and close views become visible only once the image arrives, when the recharge
 * button is rebound to open RechargeDialog. The timer's finish dismisses, and the dismiss listener
 * cancels the timer.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.FloatDialogBean
import app.ui.binding.FirstRechargeGuideBinding
import ui2.blankOptions
import listener.DrawableTarget
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import app.util.ScreenUtils

class FirstRechargeGuideDialog(context: Context) : AbsBaseDialog(context) {

    /**
     * Set in onCreate; onTick and the image callback use it, and both run only after show() in
     * showCountdown.
     */
    private lateinit var mBinding: FirstRechargeGuideBinding
    private var countDownTimer: CountDownTimer? = null

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.CENTER)
    }


    override fun dismiss() {
        // When context fails isContextValid, dismiss does nothing, including dismissals from the
        // timer's onFinish.
        if (!ScreenUtils.isContextValid(context)) {
            return
        }
        super.dismiss()
    }

    fun showCountdown(dialog: FloatDialogBean.FirstChargeDialog?) {
        // A missing offer or zero or negative seconds shows nothing.
        if (dialog == null || dialog.left_seconds <= 0) {
            return
        }
        show()
        // Cancels a timer from an earlier call so that only one is ever running.
        countDownTimer?.cancel()
        // For example, 90 seconds gives 90000 ms, ticking every 1000 ms.
        val millisInFuture = dialog.left_seconds * 1000L
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            // Integer division truncates, so 89500 ms left is shown as formatDuration(89).
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新一次UI
                mBinding.tvDate.text =
                    context.getString(
                        R.string.limited_time_benefit,
                        DateTimeUtils.formatDuration((millisUntilFinished / 1000).toInt())
                    )
            }

            override fun onFinish() {
                dismiss()
            }
        }
        countDownTimer?.start()
        ImageLoaderHolder.getInstance()
            .loadWithCallback(context, dialog.dialog_bg, blankOptions(), object : DrawableTarget() {
                override fun onDrawableReady(resource: Drawable?) {
                    mBinding.ivBg.setImageDrawable(resource)
                    mBinding.tvDate.visibility = View.VISIBLE
                    mBinding.ivRecharge.visibility = View.VISIBLE
                    mBinding.ivClose.visibility = View.VISIBLE
                    // Replaces the onCreate click listener. It opens RechargeDialog only when
                    // context is an AppCompatActivity, and otherwise does nothing.
                    mBinding.ivRecharge.setOnClickListener {
                        if (context is AppCompatActivity) {
                            dismiss()
                            RechargeDialog.show((context as AppCompatActivity).supportFragmentManager)
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FirstRechargeGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setCancelable(false)
        // Until the background loads, this button only dismisses.
        mBinding.ivRecharge.setOnClickListener {
            dismiss()
        }
        setOnShowListener {

        }
        // Runs only when a dismissal actually happens, so the timer keeps running if dismiss
        // returned early on an invalid context.
        setOnDismissListener {
            countDownTimer?.cancel()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }


}
